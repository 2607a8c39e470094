/*
 * Keeps the radar layer tabs in step with the go_layer preference. Selecting a tab saves the layer
 * key for its position, sets the title to the radar label with the layer name in parentheses,
 * tints the tab's icon and calls the owner's listener through onLayerChanged. Unselecting a tab
 * gives its icon the other tint.
 */
package app.weather.dialog;

import android.graphics.drawable.Drawable;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout.LayerChangeListener;
import com.google.android.material.tabs.TabLayout;

import forecast.weather.live.R;

public final class RadarLayerTabListener implements TabLayout.OnTabSelectedListener {
    public final RadarSettingDialog owner;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // The tab is looked up again by position in the owner's layerTabLayout; a null result or a
        // tab without an icon simply skips the tint.
        TabLayout.Tab layerTab = owner.binding.layerTabLayout.getTabAt(tab.getPosition());
        if (layerTab != null) {
            Drawable icon = layerTab.getIcon();
            if (icon != null) {
                icon.setTint(-16777216);
            }
        }

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        String layerKey = AppSettings.getLayerKey(position);
        WeatherHelper.setStringPreference(AppSettings.app, "go_layer", layerKey);
        // Title example: if Accu_Radar reads "Radar" and the layer name reads "Rain", the text
        // becomes "Radar (Rain)".
        StringBuilder sb = new StringBuilder();
        sb.append(this.owner.getString(R.string.Accu_Radar));
        sb.append(" (");
        sb.append(this.owner.getString(AppSettings.getLayerNameRes(position)));
        sb.append(')');

        this.owner.binding.layerTitle.setText(sb.toString());
        TabLayout.Tab layerTab = this.owner.binding.layerTabLayout.getTabAt(position);
        if (layerTab != null) {
            Drawable icon = layerTab.getIcon();
            if (icon != null) {
                icon.setTint(-1);
            }
        }

        // The preference, title and icon are all updated before this call, so go_layer already
        // holds the new key when the listener runs.
        RadarSettingDialog.RadarSettingListener listener = this.owner.listener;
        if (listener != null) {
            ((LayerChangeListener) listener).onLayerChanged();
        }
    }
    public RadarLayerTabListener(RadarSettingDialog owner) {
        this.owner = owner;
    }
}
