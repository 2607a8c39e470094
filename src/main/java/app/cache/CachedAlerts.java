package app.cache;

import java.util.ArrayList;

import weather.WeatherAlert;

/**
 * The alerts read from a cache file, with the file's modification time (0 when there was no file).
 * alerts is null when the file named none.
 */
public final class CachedAlerts {
    public final ArrayList<WeatherAlert> alerts;
    public final long timestamp;

    public CachedAlerts(ArrayList<WeatherAlert> alerts, long timestamp) {
        this.alerts = alerts;
        this.timestamp = timestamp;
    }
}
