package feed;

import fenvaro.lib.weather.weather_data_api.ApiHttp;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.model.Snapshot;

/**
 * One WAQI monitoring station of a map/bounds answer: where it is, its AQI (-1 when it has no
 * current reading) and its name.
 */
public final class AirQualityPoint {
    public double latitude;
    public double longitude;
    public int value;
    public String info;

    /** The map/bounds address for the box between two corners. */
    public static String buildUrl(double lat1, double lon1, double lat2, double lon2) {
        return ApiHttp.base("https://api.waqi.info")
                + "/map/bounds/?token=YOUR_AIR_API_TOKEN&latlng=" + lat1 + "," + lon1 + "," + lat2 + "," + lon2;
    }

    /** The stations of a map/bounds answer; an answer without data gives an empty list. */
    public static ArrayList<AirQualityPoint> parse(InputStream inputStream) {
        Snapshot snapshot = new Gson().fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), Snapshot.class);
        ArrayList<AirQualityPoint> points = new ArrayList<>();
        if (snapshot == null || snapshot.data == null) return points;
        for (Snapshot.Station station : snapshot.data) {
            if (station == null) continue;
            AirQualityPoint point = new AirQualityPoint();
            point.latitude = station.lat;
            point.longitude = station.lon;
            try {
                point.value = Integer.parseInt(station.aqi == null ? "-" : station.aqi.trim());
            } catch (NumberFormatException e) {
                point.value = -1;
            }
            point.info = station.station != null && station.station.name != null ? station.station.name : "";
            points.add(point);
        }
        return points;
    }
}
