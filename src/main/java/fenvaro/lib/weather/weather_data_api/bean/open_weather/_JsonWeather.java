package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * A weather condition of OpenWeather: id is the condition code (2xx thunderstorm ... 804
 * overcast), icon ends in "d" by day and "n" by night.
 */
public final class _JsonWeather {
    public int id;
    public String main;
    public String description;
    public String icon;
}
