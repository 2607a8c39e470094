package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * Weatherbit hourly forecast (v2.0/forecast/hourly), metric units: °C, m/s, km, mm; epoch times in
 * seconds (UTC).
 */
public final class _JsonHourly {
    public String city_name;
    public String country_code;
    public String timezone;
    public List<_OData> data;

    public static final class _OData {
        /**
         * Local time, "yyyy-MM-dd'T'HH:mm:ss".
         */
        public String timestamp_local;
        public long ts;
        public double temp;
        public double app_temp;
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
        /**
         * "d" by day, "n" by night.
         */
        public String pod;
        public _JsonWeather weather;
    }
}
