package app.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.air.util.PreferenceHelper;
import app.settings.AppSettings;
import app.settings.PrefsCache;

import com.fenvaro.weather.base.DatePatternProvider;

import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;

import forecast.weather.live.R;

import java.lang.ref.Reference;
import java.util.Locale;
import java.util.TimeZone;

import weather.CityInfo2;

/**
 * Preferences, unit formatting and view attributes shared by the settings screens, the
 * air-quality views and the widget and notification renderers.
 */
public final class WeatherHelper {

    /** The application context, set in the application's onCreate. */
    public static Reference<Context> contextRef;

    /** The unit and date settings of the widget and notification texts, set by the application. */
    public static DatePatternProvider dataSource;

    /** DualAqiArcView attributes: 0 arc, 1 description, 2 dots, 3 AQI text, 4 value text colours. */
    public static final int[] dualArcStyleable = R.styleable.DualAqiArcView;
    /**
     * GradualDualAqiArcView attributes: 0 arc and 1 description colours, 2 padding, 3 scale shown,
     * 4 scale, 5 AQI text and 6 value colours, 7 stroke width.
     */
    public static final int[] gradualArcStyleable = R.styleable.GradualAqiArcView;
    /** SingleCurveView attributes: 0 background, 2 item width, 3 curve height, 4 text size. */
    public static final int[] lineChartStyleable = R.styleable.SingleCurveView;
    /** AqiProgressLineBar attributes, from 0 progress and 1 max to 9 unreached colour. */
    public static final int[] progressStyleable = R.styleable.AqiProgressLineBar;

    private WeatherHelper() {
    }

    // ---- settings in the default preferences ----

    /** Ints go through the shared int cache, so readers of PrefsCache see these writes. */
    public static int getIntPreference(Context context, String key, int defaultValue) {
        return PrefsCache.SingletonHolder.INSTANCE.getInt2(context, key, defaultValue);
    }

    public static boolean setIntPreference(Context context, String key, int value) {
        return PrefsCache.SingletonHolder.INSTANCE.putInt(context, key, value);
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setStringPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static float getFloatPreference(Context context, String key, float defaultValue) {
        return preferences(context).getFloat(key, defaultValue);
    }

    public static void setFloatPreference(Context context, String key, float value) {
        preferences(context).edit().putFloat(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // ---- air-quality map settings, in the preferences of PreferenceHelper ----

    /** The map style tab of the air-quality map (0 when unset). */
    public static int getAirMapStyle() {
        return PreferenceHelper.getIntPref(airContext(), "air_map_style");
    }

    /** Whether the AQI level tips show; true when unset. */
    public static boolean isAirLevelTipsEnabled() {
        return PreferenceHelper.getBooleanPref(airContext(), "tips_air_level");
    }

    /** 0 for the first marker style, 1 for the second (0 when unset). */
    public static int getMapMarkerStyle() {
        return PreferenceHelper.getIntPref(airContext(), "air_map_marker_style");
    }

    public static void setMapMarkerStyle(int style) {
        PreferenceHelper.setIntPref(airContext(), "air_map_marker_style", style);
    }

    /** The referent of contextRef; the application while no reference is set. */
    private static Context airContext() {
        Reference<Context> ref = contextRef;
        return ref == null ? AppSettings.app : ref.get();
    }

    // ---- widget and notification texts ----

    /** The user's date pattern without the year, for example "MM/dd". */
    public static String getDateFormatPattern() {
        return dataSource.getDatePatternNoYear();
    }

    /**
     * A Celsius value in the chosen unit, rounded, with a degree sign and ASCII digits: 21.5
     * gives "22°", or "71°" in Fahrenheit.
     */
    public static String formatTemperature(double celsius) {
        double value = dataSource.isMetric() ? celsius : celsius * 1.8 + 32.0;
        return Math.round(value) + "°";
    }

    /** Maximum and minimum as "max°/min°". */
    public static String formatTemperatureRange(double max, double min) {
        return formatTemperature(max) + "/" + formatTemperature(min);
    }

    /** A km/h value in the chosen unit, rounded: 20 gives "20km/h", "12mph" or "6m/s". */
    public static String formatWindSpeed(double kmh) {
        switch (dataSource.getWindUnitIndex()) {
            case 1:
                return Math.round(kmh * 0.621371192237) + "mph";
            case 2:
                return Math.round(kmh / 3.6) + "m/s";
            default:
                return Math.round(kmh) + "km/h";
        }
    }

    /**
     * A city of the bundled lists. Its key is made from its coordinates, as the lists give none; its
     * offset is the zone's offset now.
     */
    public static CityInfo2 toCityModel(_JsonLocalTopCityBean bean) {
        CityInfo2 city = new CityInfo2();
        city.cityName = bean.name;
        if (bean.name != null) {
            city.searchName = bean.name.toLowerCase().replaceAll("\\s", "");
        }
        city.countryCode = bean.countryCode;
        city.countryName = bean.countryName;
        city.adminArea = bean.adminAreaName;
        city.regionName = bean.adminAreaName;
        city.timeZoneId = bean.timeZoneName;
        city.utcOffset = TimeZone.getTimeZone(bean.timeZoneName).getOffset(System.currentTimeMillis()) / 3600000.0;
        city.latitude = bean.latitude;
        city.longitude = bean.longitude;
        city.cityKey = "Top-" + String.format(Locale.US, "%.4f,%.4f", bean.latitude, bean.longitude);
        return city;
    }
}
