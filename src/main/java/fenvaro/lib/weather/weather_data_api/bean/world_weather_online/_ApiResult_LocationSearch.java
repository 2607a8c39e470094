package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/**
 * Answer of WorldWeatherOnline's location search (search.ashx, format=json, timezone=yes).
 */
public final class _ApiResult_LocationSearch {
    public _SearchApi search_api;

    public static final class _SearchApi {
        public List<_Result> result;
    }

    public static final class _Result {
        public List<_Value> areaName;
        public List<_Value> country;
        public List<_Value> region;
        public String latitude;
        public String longitude;
        public _Timezone timezone;
    }

    public static final class _Timezone {
        /**
         * Hours from UTC as text, e.g. "5.5".
         */
        public String offset;
        /**
         * IANA zone id, e.g. "Asia/Kolkata".
         */
        public String zone;
    }

    public static final class _Value {
        public String value;
    }
}
