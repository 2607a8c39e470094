/*
 * Stores the selected tab's position as the setting_visibility_unit int preference. It then asks
 * the owner's listener to refresh through onSettingsClicked and marks the owner's notifyOnDismiss.
 */
package app.weather.dialog;

import android.util.Log;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

public final class RadarVisibilityUnitTabListener implements TabLayout.OnTabSelectedListener {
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
        // The raw position is stored without a range check: the first tab saves 0 and the third
        // saves 2.
        WeatherHelper.setIntPreference(AppSettings.app, "setting_visibility_unit", tab.getPosition());
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onSettingsClicked();
        }

        // This is set on every selection, even when the listener is null.
        this.owner.notifyOnDismiss = true;
    }
    public RadarVisibilityUnitTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
