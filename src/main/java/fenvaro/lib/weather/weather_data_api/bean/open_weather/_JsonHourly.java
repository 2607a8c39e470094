/*
 * Holds a parsed hourly forecast: a list of hours plus the place it covers. Values use standard
 * units, so temperatures are in kelvin.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * OpenWeather hourly forecast for four days (data/2.5/forecast/hourly), standard units.
 */
public final class _JsonHourly {
    public List<_hourly> list;
    public _JsonCity city;

    /**
     * rain and snow are nested objects here and stay null for hours without them.
     */
    public static final class _hourly {
        public long dt;
        public _main main;
        public List<_JsonWeather> weather;
        public _clouds clouds;
        public _wind wind;
        public double visibility;
        public double pop;
        public _JsonPrecipitation rain;
        public _JsonPrecipitation snow;
        public _sys sys;
    }

    public static final class _main {
        /**
         * Subtract 273.15 for °C: 283.15 K is 10 °C.
         */
        public double temp;
        public double feels_like;
        public double pressure;
        public double humidity;
    }

    public static final class _clouds {
        /**
         * all is the cloud figure; the wrapper object is null if the answer lacks clouds.
         */
        public double all;
    }

    public static final class _wind {
        public double speed;
        public double deg;
        public double gust;
    }

    /**
     * pod is "d" by day and "n" by night.
     */
    public static final class _sys {
        public String pod;
    }
}
