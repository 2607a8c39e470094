/*
 * Saves the tab position picked in a TabLayout as the air map style preference, then asks the map
 * holder to restyle the map and later dismiss its settings. Picking the tab that matches the
 * stored style does nothing.
 */
package app.aqi2;

import android.content.Context;

import com.fenvaro.air.ui.AqiMapHolder;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.Reference;

import app.weather.WeatherHub;
import app.air.util.PreferenceHelper;
import app.weather.util.WeatherHelper;

public final class AirMapTabListener implements TabLayout.OnTabSelectedListener {
    public final AqiMapHolder holder;

    public AirMapTabListener(AqiMapHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab activity2) {
        // If the stored style is 2 and tab 2 is selected, nothing is written or redrawn.
        if (WeatherHelper.getAirMapStyle() == activity2.getPosition()) {
            return;
        }
        // A null contextRef falls back to the application context. Otherwise the referenced
        // context is used, and a cleared reference gives null.
        Reference<?> contextRef = WeatherHelper.contextRef;
        PreferenceHelper.setIntPref(contextRef == null ? WeatherHub.appContext : (Context) contextRef.get(), "air_map_style", activity2.getPosition());
        holder.updateMapStyle();
        holder.dismissSettingsLater();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab activity2) {
    }
}
