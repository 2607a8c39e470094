package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

/**
 * A Weatherbit condition: code 200-233 thunderstorm ... 804 overcast; icon ends in "d" by day and
 * "n" by night.
 */
public final class _JsonWeather {
    public String icon;
    public int code;
    public String description;
}
