package app.aqi2;

import android.content.Context;

import app.air.util.PreferenceHelper;
import app.weather.WeatherHub;
import app.weather.util.WeatherHelper;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.Reference;

/**
 * The selected tab's d value is saved as the air map style. The map is then restyled and the
 * settings are dismissed.
 */
public final class AqiMapTabListener implements TabLayout.d_2 {
    public final AqiFullMapHolder holder;

    public AqiMapTabListener(AqiFullMapHolder holder) { this.holder = holder; }

    @Override public void a() {}

    @Override public void b(TabLayout.g_2 tab) {
        // Reselecting the current style skips the preference write, the restyle and the dismiss.
        if (WeatherHelper.getAirMapStyle() == tab.d) {
            return;
        }
        Reference<?> contextRef = WeatherHelper.contextRef;
        PreferenceHelper.setIntPref(contextRef == null ? WeatherHub.appContext : (Context) contextRef.get(), "air_map_style", tab.d);
        holder.updateMapStyle();
        holder.dismissSettingsLater();
    }

    @Override public void c(TabLayout.g_2 tab) {}
}
