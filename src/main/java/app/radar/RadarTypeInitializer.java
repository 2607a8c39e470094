/*
 * Runs a one-time preference setup: on the first run it stores radar type 2 and sets a marker flag
 * so that later runs leave the stored value alone. Any failure is printed and swallowed.
 */
package app.radar;

import app.weather.holder.WindyHolder;

import app.weather.pages.AppGlobals;

public final class RadarTypeInitializer implements Runnable {
    @Override
    public final void run() {
        int defaultState = WindyHolder.DEFAULT_STATE;
        try {
            if (!AppGlobals.preferences.getBoolean("is_init_radar_type" , false)) {
                // Two separate apply calls are made, so the type is written before the marker.
                AppGlobals.preferences.edit().putInt("_RadarWebView_radar" , 2).apply();
                AppGlobals.preferences.edit().putBoolean("is_init_radar_type" , true).apply();
            }
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
