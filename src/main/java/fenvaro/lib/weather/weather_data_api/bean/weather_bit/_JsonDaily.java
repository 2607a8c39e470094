/*
 * Holds a Weatherbit daily forecast as plain public fields: the city and its time zone at the top,
 * then one _OData per day in data, each with its readings and its condition. Nothing here converts
 * or checks values.
 */
package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * Weatherbit daily forecast (v2.0/forecast/daily), metric units: °C, m/s, km, mm; epoch times in
 * seconds (UTC).
 */
public final class _JsonDaily {
    public String city_name;
    public String country_code;
    public String timezone;
    /**
     * An unset list stays null, so readers check it before looping over the days.
     */
    public List<_OData> data;

    public static final class _OData {
        /**
         * Local date, "yyyy-MM-dd".
         */
        public String valid_date;
        public long ts;
        public double temp;
        public double max_temp;
        public double min_temp;
        public double app_max_temp;
        public double app_min_temp;
        public double rh;
        public double dewpt;
        public double clouds;
        public double pres;
        public double wind_spd;
        public double wind_gust_spd;
        public double wind_dir;
        public String wind_cdir;
        public double vis;
        public double pop;
        public double precip;
        public double snow;
        public double uv;
        public long sunrise_ts;
        public long sunset_ts;
        public long moonrise_ts;
        public long moonset_ts;
        public double moon_phase;
        /**
         * This is the weather_bit package's own _JsonWeather, with an int code, not the
         * OpenWeather class of the same name.
         */
        public _JsonWeather weather;
    }
}
