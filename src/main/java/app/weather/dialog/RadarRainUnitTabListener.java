package app.weather.dialog;

import android.util.Log;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

public final class RadarRainUnitTabListener implements TabLayout.d_2 {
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
        // Stored as an int preference.
        WeatherHelper.setIntPreference(AppSettings.app, "setting_rain_unit", tab.d);
        // The preference is saved before the listener runs; notifyOnDismiss is not set here,
        // unlike the wind or visibility listeners.
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onSettingsClicked();
        }

    }
    public RadarRainUnitTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
