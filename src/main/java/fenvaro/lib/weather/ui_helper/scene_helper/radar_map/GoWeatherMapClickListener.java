package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.View;

import app.weather.pages.AppGlobals;

import app.ui.radar.GoWeatherMapHost;

/**
 * Forwards a click to the host's handleMapClick with both flags false. The callback has to be a
 * GoWeatherMapHost, or the cast throws.
 */
public final class GoWeatherMapClickListener implements View.OnClickListener {
    public final fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MapCallback listener;

    public GoWeatherMapClickListener(fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MapCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (AppGlobals.shouldThrottle()) return;
        GoWeatherMapHost host = (GoWeatherMapHost) listener;
        host.outer.handleMapClick(false, false);
    }
}
