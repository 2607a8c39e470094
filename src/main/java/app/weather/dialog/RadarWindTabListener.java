/*
 * Passes the selected tab's position to AppSettings.setWindUnit. It then calls the owner's
 * listener through onSettingsClicked and marks notifyOnDismiss on the owner.
 */
package app.weather.dialog;

import android.util.Log;

import app.settings.AppSettings;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

public final class RadarWindTabListener implements TabLayout.OnTabSelectedListener {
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
        // Position 2 stores the same value that SettingsOkClickListener writes for a checked wind
        // switch, and position 0 the value for an unchecked one.
        AppSettings.setWindUnit(tab.getPosition());
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onSettingsClicked();
        }

        this.owner.notifyOnDismiss = true;
    }
    public RadarWindTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
