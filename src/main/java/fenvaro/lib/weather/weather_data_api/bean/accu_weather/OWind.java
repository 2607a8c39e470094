package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * Wind or gust of an AccuWeather forecast.
 */
public final class OWind {
    public OValue Speed;
    public ODirection Direction;

    public static final class ODirection {
        public int Degrees;
        public String Localized;
        public String English;
    }
}
