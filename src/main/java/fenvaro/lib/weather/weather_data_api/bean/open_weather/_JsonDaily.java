/*
 * Holds a parsed daily forecast: a list of days plus the place it covers. Temperatures are in
 * kelvin under standard units.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * OpenWeather daily forecast for sixteen days (data/2.5/forecast/daily), standard units.
 */
public final class _JsonDaily {
    public List<_daily> list;
    public _JsonCity city;

    /**
     * Rain and snow are plain doubles here, defaulting to 0 when absent.
     */
    public static final class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        /**
         * Subtract 273.15 for °C: 293.15 K is 20 °C.
         */
        public _JsonTemp temp;
        public _JsonFeelsLike feels_like;
        public double pressure;
        public double humidity;
        public List<_JsonWeather> weather;
        /**
         * Wind speed in m/s.
         */
        public double speed;
        public double deg;
        public double gust;
        public double clouds;
        public double pop;
        public double rain;
        public double snow;
    }
}
