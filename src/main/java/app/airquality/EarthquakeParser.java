package app.airquality;

import android.util.Log;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

import forecast.weather.live.R;

import java.util.ArrayList;

import weather.Location2;

/**
 * Turns the USGS feed into the app's quake entries: magnitude, depth (km), time (epoch ms), place,
 * and the USGS magnitude class as text and colour. A null feed or feature list gives null.
 */
public final class EarthquakeParser {

    public static ArrayList<Location2> parseEarthquakes(_JsonEarthquakeList source, long readTime) {
        if (source == null || source.features == null) {
            return null;
        }
        ArrayList<Location2> result = new ArrayList<>();
        for (_JsonEarthquakeList.OFeature feature : source.features) {
            try {
                double longitude = feature.geometry.coordinates.get(0);
                double latitude = feature.geometry.coordinates.get(1);
                double depth = feature.geometry.coordinates.size() > 2 ? feature.geometry.coordinates.get(2) : 0;
                double magnitude = feature.properties.mag;
                result.add(new Location2(feature.id, readTime, feature.properties.place, feature.properties.title,
                        latitude, longitude, depth, feature.properties.time, magnitude, feature.properties.title,
                        levelText(magnitude), levelColor(magnitude)));
            } catch (Exception e) {
                Log.w("c", "EarthquakeParser.parseEarthquakes: ", e);
            }
        }
        return result;
    }

    /**
     * USGS classes: minor below 4, light 4 to 4.9, moderate 5, strong 6, major 7, great 8 and up.
     */
    public static int levelText(double magnitude) {
        if (magnitude >= 8) return R.string.earthquake_level_great;
        if (magnitude >= 7) return R.string.earthquake_level_major;
        if (magnitude >= 6) return R.string.earthquake_level_strong;
        if (magnitude >= 5) return R.string.earthquake_level_moderate;
        if (magnitude >= 4) return R.string.earthquake_level_light;
        return R.string.earthquake_level_minor;
    }

    public static int levelColor(double magnitude) {
        if (magnitude >= 7) return 0xff8e0000;
        if (magnitude >= 6) return 0xffd32f2f;
        if (magnitude >= 5) return 0xfff57c00;
        if (magnitude >= 4) return 0xfffbc02d;
        return 0xff43a047;
    }
}
