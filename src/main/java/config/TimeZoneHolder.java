package config;

import javax.inject.Provider;

/**
 * A time-zone value, supplied through instance; ForecastUtils.get() hands it on as an int. Whoever
 * supplies the value sets instance.
 */
public abstract class TimeZoneHolder {
    public static Provider<TimeZoneHolder> instance;

    public abstract long getValue();
}
