package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * Felt temperatures over a day, in the unit of the answer.
 */
public final class _JsonFeelsLike {
    public double day;
    public double night;
    public double eve;
    public double morn;
}
