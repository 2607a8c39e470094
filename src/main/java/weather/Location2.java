/*
 * Describes a place identified by a string key, with coordinates, elevation, time zone and ranking
 * values, and measures its flat-earth distance to a CityData. Equality and hash depend on key
 * alone.
 */
package weather;

import java.util.Objects;

final public class Location2 {
    final public String key;
    final public long locationId;
    final public String cityName;
    final public String countryName;
    final public double latitude;
    final public double longitude;
    final public double altitude;
    final public long timestamp;
    final public double elevation;
    final public String timezoneName;
    final public int rank;
    final public int scale;

    public Location2(String key, long locationId, String cityName, String countryName, double latitude, double longitude, double altitude, long timestamp, double elevation, String timezoneName, int rank, int scale) {
        this.key = key;
        this.locationId = locationId;
        this.cityName = cityName;
        this.countryName = countryName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.elevation = elevation;
        this.timezoneName = timezoneName;
        this.rank = rank;
        this.scale = scale;
    }

    // Approximate distance in meters (equirectangular projection on the WGS84 equatorial radius).
    public double distanceTo(CityData city) {
        double x = (city.longitude - this.longitude) * Math.PI * 6378137.0d;
        // Longitude spacing is scaled by the cosine of the mean latitude: 6378137 × π / 180 is
        // about 111,319 m per degree, so one degree of longitude at latitude 60 gives about 55,660
        // m, while one degree of latitude gives about 111,319 m anywhere.
        double dx = Math.cos(((this.latitude + city.latitude) / 2.0d) * Math.PI / 180.0d) * x / 180.0d;
        double dy = (((city.latitude - this.latitude) * Math.PI) * 6378137.0d) / 180.0d;
        return Math.hypot(dx, dy);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Location2 other = (Location2) obj;
        // Locations with the same key are equal even if their coordinates or names differ.
        return this.key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key);
    }
}
