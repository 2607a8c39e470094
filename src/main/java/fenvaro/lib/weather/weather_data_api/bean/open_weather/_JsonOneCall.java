/*
 * Holds a parsed One Call answer: coordinates, time zone, and lists of hourly and daily entries.
 * Hourly precipitation comes as nested objects, while daily rain and snow are plain doubles.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * OpenWeather One Call answer (data/3.0/onecall), standard units: temperatures in kelvin, wind in
 * m/s, visibility in metres, times in epoch seconds (UTC).
 */
public final class _JsonOneCall {
    public double lat;
    public double lon;
    /**
     * timezone holds a zone name, while timezone_offset holds the offset in seconds.
     */
    public String timezone;
    /**
     * Seconds from UTC.
     */
    public int timezone_offset;
    /**
     * Either list is null, not empty, when the answer leaves it out.
     */
    public List<_hourly> hourly;
    public List<_daily> daily;

    public static final class _hourly {
        /**
         * Adding timezone_offset to dt gives local epoch seconds: dt 1700000000 with offset 32400
         * gives 1700032400, nine hours ahead.
         */
        public long dt;
        /**
         * Temperatures are in kelvin; 273.15 K is 0 °C.
         */
        public double temp;
        public double feels_like;
        public double pressure;
        public double humidity;
        public double dew_point;
        public double uvi;
        public double clouds;
        public double visibility;
        /**
         * wind_speed is in m/s; multiply by 3.6 for km/h, so 5 m/s is 18 km/h.
         */
        public double wind_speed;
        public double wind_deg;
        public double wind_gust;
        public List<_JsonWeather> weather;
        /**
         * Probability of precipitation, 0 to 1.
         */
        public double pop;
        public _JsonPrecipitation rain;
        public _JsonPrecipitation snow;
    }

    public static final class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        public long moonrise;
        public long moonset;
        public double moon_phase;
        public _JsonTemp temp;
        public _JsonFeelsLike feels_like;
        public double pressure;
        public double humidity;
        public double dew_point;
        public double wind_speed;
        public double wind_deg;
        public double wind_gust;
        public List<_JsonWeather> weather;
        public double clouds;
        /**
         * Like hourly pop, a 0 to 1 fraction; 0.35 means 35%.
         */
        public double pop;
        /**
         * Millimetres over the day.
         */
        public double rain;
        /**
         * A plain double like rain, so a day without snow reads 0.
         */
        public double snow;
        public double uvi;
    }
}
