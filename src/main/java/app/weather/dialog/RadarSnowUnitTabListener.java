/*
 * Stores the selected tab's position as the setting_snow_unit int preference. It then asks the
 * owner's listener to refresh through onSettingsClicked.
 */
package app.weather.dialog;

import android.util.Log;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

public final class RadarSnowUnitTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog owner;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Log.d("DialogRadarSetting", "onTabSelected: " + tab.getPosition());
        // The raw position is saved, so the tab order defines the stored unit values: the first
        // tab stores 0 and the second stores 1. Unlike several sibling listeners, this one leaves
        // notifyOnDismiss untouched.
        WeatherHelper.setIntPreference(AppSettings.app, "setting_snow_unit", tab.getPosition());
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onSettingsClicked();
        }

    }
    public RadarSnowUnitTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
