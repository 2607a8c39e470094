/*
 * Holds one parsed location: its key, names, region, country and administrative area, time zone
 * and coordinates. Nested parts stay null when the answer omits them.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * An AccuWeather location (search, geoposition and city-key answers).
 */
public final class _JsonCityBean {
    public String Key;
    public String LocalizedName;
    public String EnglishName;
    public OName Region;
    public OName Country;
    public OName AdministrativeArea;
    public OTimeZone TimeZone;
    public OGeoPosition GeoPosition;

    public static final class OName {
        public String ID;
        public String LocalizedName;
        public String EnglishName;
    }

    /**
     * GmtOffset is in hours and may be fractional: 5.5 is 19800 seconds (5.5 × 3600).
     */
    public static final class OTimeZone {
        public String Name;
        /**
         * Hours from UTC.
         */
        public double GmtOffset;
    }

    public static final class OGeoPosition {
        public double Latitude;
        public double Longitude;
    }
}
