package app.ui.radar;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

/**
 * The map callback of a FullscreenRadarFragment: the map's exit button reaches the fragment
 * through outer.
 */
public final class GoWeatherMapHost implements _GoWeatherMapView.MapCallback {
    public final FullscreenRadarFragment outer;

    public GoWeatherMapHost(FullscreenRadarFragment outer) {
        this.outer = outer;
    }
}
