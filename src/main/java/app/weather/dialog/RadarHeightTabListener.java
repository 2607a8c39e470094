package app.weather.dialog;

import android.util.Log;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

public final class RadarHeightTabListener implements TabLayout.d_2 {
    public final RadarSettingDialog owner;

    @Override
    public final void a() {
    }

    @Override
    public final void c(TabLayout.Tab tab) {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        Log.d("DialogRadarSetting", "onTabSelected: " + tab.d);
        // tab.b must hold a String, or this cast throws.
        String height = (String)tab.b;
        // Written before the listener runs; notifyOnDismiss is not set here, unlike the wind or
        // visibility listeners.
        WeatherHelper.setStringPreference(AppSettings.app, "go_height", height);
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onSettingsClicked();
        }

    }
    public RadarHeightTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
