package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * The place an OpenWeather forecast list is for.
 */
public final class _JsonCity {
    public String name;
    public String country;
    /**
     * Seconds from UTC.
     */
    public int timezone;
    public long sunrise;
    public long sunset;
}
