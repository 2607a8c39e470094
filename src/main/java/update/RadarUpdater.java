package update;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

/**
 * Brings the radar page of a layout up to the settings: kind 0 sends the unit settings, kind 1
 * switches the page to the saved layer and shows its units.
 */
public final class RadarUpdater implements Runnable {
    public final GoWeatherRadarLayout layout;
    public final int kind;

    public RadarUpdater(GoWeatherRadarLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            layout.refreshUnit();
        } else {
            layout.layerChangeListener.onLayerChanged();
        }
    }
}
