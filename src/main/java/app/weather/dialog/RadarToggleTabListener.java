/*
 * Maps the selected tab to the 24-hour time setting. It then calls the owner's listener through
 * onSettingsClicked and sets notifyOnDismiss on the owner.
 */
package app.weather.dialog;

import app.settings.AppSettings;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

public final class RadarToggleTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog owner;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Stores true only when tab.getPosition() equals 1; any other value stores false.
        AppSettings.setTimeFormat24(tab.getPosition() == 1);
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onSettingsClicked();
        }

        // This is set whether or not a listener exists, and after the listener has already run.
        this.owner.notifyOnDismiss = true;
    }
    public RadarToggleTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
