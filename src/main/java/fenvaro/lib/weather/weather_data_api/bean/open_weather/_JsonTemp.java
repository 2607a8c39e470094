package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * Temperatures over a day, in the unit of the answer.
 */
public final class _JsonTemp {
    public double day;
    public double min;
    public double max;
    public double night;
    public double eve;
    public double morn;
}
