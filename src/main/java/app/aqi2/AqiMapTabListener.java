/*
 * Saves the selected tab position as the air map style preference, then has the holder restyle the
 * map and dismiss its settings.
 */
package app.aqi2;

import android.content.Context;

import app.air.util.PreferenceHelper;
import app.weather.WeatherHub;
import app.weather.util.WeatherHelper;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.Reference;

/**
 * The selected tab's position is saved as the air map style. The map is then restyled and the
 * settings are dismissed.
 */
public final class AqiMapTabListener implements TabLayout.OnTabSelectedListener {
    public final AqiFullMapHolder holder;

    public AqiMapTabListener(AqiFullMapHolder holder) { this.holder = holder; }

    @Override public void onTabReselected(TabLayout.Tab tab) {}

    @Override public void onTabSelected(TabLayout.Tab tab) {
        // Selecting the tab that equals the stored style returns at once, e.g. stored 1 and tab 1
        // does nothing, tab 2 stores 2 and restyles.
        if (WeatherHelper.getAirMapStyle() == tab.getPosition()) {
            return;
        }
        // The preference is written through WeatherHelper's context when it has a reference, else
        // the app context; a cleared reference passes null from get().
        Reference<?> contextRef = WeatherHelper.contextRef;
        PreferenceHelper.setIntPref(contextRef == null ? WeatherHub.appContext : (Context) contextRef.get(), "air_map_style", tab.getPosition());
        holder.updateMapStyle();
        holder.dismissSettingsLater();
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {}
}
