package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * A measured value of an AccuWeather forecast; metric answers give °C, km/h, km and mm.
 */
public final class OValue {
    public double Value;
}
