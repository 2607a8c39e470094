package app.weather.dialog;

import app.settings.AppSettings;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

public final class RadarToggleTabListener implements TabLayout.d_2 {
    public final RadarSettingDialog owner;

    @Override
    public final void a() {
    }

    @Override
    public final void c(TabLayout.Tab tab) {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        // Stores true only when tab.d equals 1; any other value stores false.
        AppSettings.setFlag(tab.d == 1);
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onSettingsClicked();
        }

        // Signals the owner that a setting changed; the rain, snow and height listeners don't set
        // it.
        this.owner.notifyOnDismiss = true;
    }
    public RadarToggleTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
