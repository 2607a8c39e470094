package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * AccuWeather satellite images of a location (imagery/v1/maps/radsat).
 */
public final class _JsonCloudMapBean {
    public OImageSet Satellite;

    public static final class OImageSet {
        public List<OImages> Images;
    }

    public static final class OImages {
        /**
         * ISO 8601 with zone.
         */
        public String Date;
        public String Url;
    }
}
