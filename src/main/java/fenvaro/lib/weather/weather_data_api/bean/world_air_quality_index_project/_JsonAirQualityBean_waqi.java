package fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project;

import java.util.List;

/**
 * The World Air Quality Index feed of a place (feed/geo:lat;lon/). The index and the pollutant
 * values are read as text because the feed gives "-" when a station has none.
 */
public final class _JsonAirQualityBean_waqi {
    /**
     * "ok" or "error".
     */
    public String status;
    public OData data;

    public static final class OData {
        public String aqi;
        public OTime time;
        public OIaqi iaqi;
        public OForecast forecast;
    }

    public static final class OTime {
        /**
         * Local time, "yyyy-MM-dd HH:mm:ss".
         */
        public String s;
        /**
         * Epoch seconds.
         */
        public long v;
        /**
         * ISO 8601 with zone.
         */
        public String iso;
    }

    public static final class OIaqi {
        public OValue pm25;
        public OValue pm10;
        public OValue so2;
        public OValue co;
        public OValue no2;
        public OValue o3;
    }

    public static final class OValue {
        public String v;
    }

    public static final class OForecast {
        public ODaily daily;
    }

    public static final class ODaily {
        public List<ODailyAqi> o3;
        public List<ODailyAqi> pm10;
        public List<ODailyAqi> pm25;
    }

    public static final class ODailyAqi {
        /**
         * "yyyy-MM-dd".
         */
        public String day;
        public int avg;
        public int max;
        public int min;
    }
}
