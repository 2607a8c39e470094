package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.View;

import app.weather.pages.AppGlobals;

import app.ui.radar.GoWeatherMapHost;

/**
 * Closes the host's fullscreen dialog on a click. The callback has to be a
 * GoWeatherMapHost, or the cast throws.
 */
public final class GoWeatherMapClickListener implements View.OnClickListener {
    public final _GoWeatherMapView.MapCallback listener;

    public GoWeatherMapClickListener(_GoWeatherMapView.MapCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (AppGlobals.shouldThrottle()) return;
        GoWeatherMapHost host = (GoWeatherMapHost) listener;
        host.outer.dismiss();
    }
}
