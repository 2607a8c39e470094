package weatherstub;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * WAQI's {@code map/bounds/?token=&latlng=lat1,lng1,lat2,lng2}: the monitoring stations inside the
 * requested box. Stations sit on a lattice in absolute coordinates (so panning keeps them in
 * place), one per cell, moved inside it by a hash of the cell; the lattice step follows the size
 * of the box (about five cells across). Each station's index comes from the same air model as the
 * geo feed ({@link WeatherStubServer.Waqi#pm25}) at the station's place and the current hour, and
 * some stations have no current reading ("-"), changing by the hour.
 *
 * <p>Registered in {@link WeatherStubServer#route} for paths starting with {@code /map/bounds}.
 */
public final class WaqiMapBounds {
    /** At most this many stations in one answer. */
    public static final int MAX_STATIONS = 80;

    public static Object answer(Map<String, String> q, long now) {
        double[] box;
        try {
            String[] parts = q.get("latlng").split(",");
            box = new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    Double.parseDouble(parts[2].trim()), Double.parseDouble(parts[3].trim())};
        } catch (RuntimeException e) {
            return WeatherStubServer.map("status", "error", "data", "Invalid geo position");
        }
        double south = Math.min(box[0], box[2]), north = Math.max(box[0], box[2]);
        double west = Math.min(box[1], box[3]), east = Math.max(box[1], box[3]);
        double span = Math.max(Math.max(north - south, east - west), 1e-4);
        // A power-of-two step in degrees, so the lattice is the same for boxes of similar size.
        int level = (int) Math.round(Math.log(span / 5) / Math.log(2));
        double step = Math.pow(2, level);
        long hour = WeatherStubServer.hourStart(now);
        List<Object> stations = new ArrayList<>();
        for (long i = (long) Math.floor(south / step); i * step <= north && stations.size() < MAX_STATIONS; i++) {
            for (long j = (long) Math.floor(west / step); j * step <= east && stations.size() < MAX_STATIONS; j++) {
                double cellLat = i * step, cellLon = j * step;
                double lat = cellLat + step * (WeatherStubServer.hash(cellLat, cellLon, 31, level) + 1) / 2;
                double lon = cellLon + step * (WeatherStubServer.hash(cellLat, cellLon, 32, level) + 1) / 2;
                if (lat < south || lat > north || lon < west || lon > east || Math.abs(lat) > 85) continue;
                stations.add(station(lat, lon, level, hour));
            }
        }
        return WeatherStubServer.map("status", "ok", "data", stations);
    }

    static Object station(double lat, double lon, int level, long hour) {
        WeatherStubServer.Place p = new WeatherStubServer.Place(lat, lon);
        double size = WeatherStubServer.distance(lat, lon, p.city.lat, p.city.lon) < 100 ? p.city.size : 0.2;
        boolean reading = WeatherStubServer.hash(lat, lon, 33, hour / 3600000L) < 0.7;
        String aqi = reading ? Long.toString(Math.round(WeatherStubServer.Waqi.pm25(p, size, hour))) : "-";
        int uid = (int) (Math.abs(Math.round(lat * 1e4) * 73856093L ^ Math.round(lon * 1e4) * 19349663L ^ level) % 1_000_000L);
        String name = String.format(Locale.US, "%s %.3f, %.3f", p.city.name, lat, lon);
        String time = Instant.ofEpochMilli(hour).atZone(p.zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        return WeatherStubServer.map("lat", lat, "lon", lon, "uid", uid, "aqi", aqi,
                "station", WeatherStubServer.map("name", name, "time", time));
    }
}
