package fenvaro.lib.weather.weather_data_api.bean.usgs;

import java.util.List;

/**
 * A USGS earthquake summary feed (GeoJSON FeatureCollection).
 */
public final class _JsonEarthquakeList {
    public List<OFeature> features;

    public static final class OFeature {
        public String id;
        public OProperties properties;
        public OGeometry geometry;
    }

    public static final class OProperties {
        public double mag;
        public String place;
        /**
         * Epoch milliseconds of the quake.
         */
        public long time;
        public String title;
    }

    /**
     * coordinates: longitude, latitude, depth in km.
     */
    public static final class OGeometry {
        public List<Double> coordinates;
    }
}
