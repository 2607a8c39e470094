/*
 * Passes the selected tab's position to AppSettings.setPressureUnit. It then calls
 * onSettingsClicked on the owner's listener, if one is set, and marks the owner's notifyOnDismiss.
 */
package app.weather.dialog;

import android.util.Log;

import app.settings.AppSettings;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

public final class RadarTemperatureTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog owner;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Logs the tab's text, whereas the sibling listeners log its position.
        Log.d("DialogRadarSetting", "onTabSelected: " + tab.getText());
        AppSettings.setPressureUnit(tab.getPosition());
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onSettingsClicked();
        }

        // This is set after the listener call, on every selection, whether or not a listener
        // exists.
        this.owner.notifyOnDismiss = true;
    }
    public RadarTemperatureTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
