/*
 * Static facade over the app's preferences. Nearly each accessor reads or writes one key through
 * WeatherHelper, passing the shared app and a default that applies when nothing is stored. Getters
 * and setters pair up only by matching key strings. Some defaults are derived: isDarkTheme builds
 * on getTheme, getTheme falls back to defaultTheme, and getTemperatureUnit and getRadarType choose
 * defaults from the locale and the API level. The layer helpers translate between positions 0 to
 * 6, the LAYER_KEYS strings and string resources without touching preferences.
 */
package app.settings;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import app.weather.util.WeatherHelper;

import forecast.weather.live.R;

import java.util.Locale;

public final class AppSettings {

    /**
     * An entry's position in this array is its layer index for indexOfLayer. getLayerKey and
     * getLayerNameRes hard-code the same order, so reordering or adding keys means updating all
     * three and the loop bound in indexOfLayer.
     */
    public static final String[] LAYER_KEYS = new String[]{
            "temp-layout", "wind-layout", "rain-layout", "snow-layout",
            "humidity-layout", "clouds-layout", "pressure-layout"};
    /**
     * Must be assigned before any preference accessor runs, because each of them hands it to
     * WeatherHelper as the context.
     */
    public static Application app;
    /**
     * Fallback for getTheme when no setting_theme value is stored; it stays 0 unless assigned.
     */
    public static int defaultTheme;

    /**
     * A stored theme of 1 forces dark and 2 forces not dark. Any other value, including the
     * defaultTheme fallback, defers to the is_light flag, which defaults to true. getTheme is
     * called twice, so two preference reads happen.
     */
    public static boolean isDarkTheme() {
        if (getTheme() == 1) {
            return true;
        } else {
            return getTheme() != 2 && WeatherHelper.getBooleanPreference(app, "is_light", true);
        }
    }

    /**
     * Linear search over the seven LAYER_KEYS. An unknown or null key returns 0, the temp-layout
     * position, so a miss looks the same as a real match at 0. For each i from 0 to 6,
     * indexOfLayer(getLayerKey(i)) gives back i.
     */
    public static int indexOfLayer(String key) {
        for (int i = 0; i < 7; i++) {
            if (LAYER_KEYS[i].equals(key)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A stored radar_type always wins; only the default changes, 0 on API 23 and lower and 1 on
     * newer releases.
     */
    public static int getRadarType() {
        if (Build.VERSION.SDK_INT <= 23) {
            return WeatherHelper.getIntPreference(app, "radar_type", 0);
        } else {
            return WeatherHelper.getIntPreference(app, "radar_type", 1);
        }
    }

    /**
     * The default is 1 when the configuration locale's country lowercases to us, and 0 otherwise;
     * a stored setting_temperature_unit overrides it. An exception while reading the locale is
     * printed and leaves the default at 0, and the stored value is still read.
     */
    public static int getTemperatureUnit() {
        int defaultValue = 0;
        try {
            Resources resources = app.getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = configuration.locale;
            locale.getLanguage().toLowerCase();
            String s = locale.getCountry().toLowerCase();
            if ("us".equals(s)) {
                defaultValue = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WeatherHelper.getIntPreference(app, "setting_temperature_unit", defaultValue);
    }

    public static boolean isBringUmbrella() {
        return WeatherHelper.getBooleanPreference(app, "setting_bring_umbrella", true);
    }

    public static boolean hasSavedCities() {
        return WeatherHelper.getBooleanPreference(app, "is_exist_cities", false);
    }

    public static void setHasSavedCities(boolean is) {
        WeatherHelper.setBooleanPreference(app, "is_exist_cities", is);
    }

    public static boolean isFirstOpenApp() {
        return WeatherHelper.getBooleanPreference(app, "first_open_app", true);
    }

    public static boolean isNotifySwitchOn() {
        return WeatherHelper.getBooleanPreference(app, "setting_notify_switch", true);
    }

    public static boolean isWeatherPro() {
        return WeatherHelper.getBooleanPreference(app, "weather_pro_v", false);
    }

    /**
     * The key is upper case here and in setTimeFormat24, and the two must match exactly.
     */
    public static boolean isTimeFormat24() {
        return WeatherHelper.getBooleanPreference(app, "SETTING_TIME_FORMAT_24", true);
    }

    public static boolean isVip() {
        return WeatherHelper.getBooleanPreference(app, "app_vip", false);
    }

    public static void setAlertPushType(int v) {
        WeatherHelper.setIntPreference(app, "setting_alert_push_type", v);
    }

    public static void setCoastProb(float v) {
        WeatherHelper.setFloatPreference(app, "setting_coast_prob", v);
    }

    public static void setDailyPushTime(String v) {
        WeatherHelper.setStringPreference(app, "setting_daily_push_time", v);
    }

    public static void setDateFormat(String v) {
        WeatherHelper.setStringPreference(app, "setting_date_format", v);
    }

    public static void setLastLocationPosition(int v) {
        WeatherHelper.setIntPreference(app, "last_location_position", v);
    }

    public static void setNotifyCityId(int v) {
        WeatherHelper.setIntPreference(app, "setting_notify_city_id", v);
    }

    public static void setPressureUnit(int v) {
        WeatherHelper.setIntPreference(app, "setting_pressure_unit", v);
    }

    /**
     * Uses the same key as getTemperatureUnit, so once this has been written the locale-based
     * default no longer applies.
     */
    public static void setTemperatureUnit(int v) {
        WeatherHelper.setIntPreference(app, "setting_temperature_unit", v);
    }

    public static void setTimeFormat24(boolean v) {
        WeatherHelper.setBooleanPreference(app, "SETTING_TIME_FORMAT_24", v);
    }

    public static void setWindUnit(int v) {
        WeatherHelper.setIntPreference(app, "setting_wind_unit", v);
    }

    public static void setNotifySwitch(boolean b) {
        WeatherHelper.setBooleanPreference(app, "setting_notify_switch", b);
    }

    public static int getAlertPushType() {
        return WeatherHelper.getIntPreference(app, "setting_alert_push_type", 0);
    }

    public static int getAppOpenTimes() {
        return WeatherHelper.getIntPreference(app, "KEY_APP_OPEN_TIMES", 0);
    }

    public static float getBackgroundAlpha() {
        return WeatherHelper.getFloatPreference(app, "setting_background_alpha", 0.5f);
    }

    public static float getCoastProb() {
        return WeatherHelper.getFloatPreference(app, "setting_coast_prob", 15.0f);
    }

    /**
     * Returns -1 when no id is stored; getLocationCityId and getNotifyCityId use the same
     * fallback.
     */
    public static int getCurrentCityId() {
        return WeatherHelper.getIntPreference(app, "current_city_id", -1);
    }

    public static String getDailyPushTime() {
        return WeatherHelper.getStringPreference(app, "setting_daily_push_time", "");
    }

    public static String getDateFormat() {
        return WeatherHelper.getStringPreference(app, "setting_date_format", "yyyy/MM/dd");
    }

    public static float getFontScale() {
        return WeatherHelper.getFloatPreference(app, "setting_font_scale", -1);
    }

    /**
     * Inverse of indexOfLayer for positions 0 to 6, returning the same strings as LAYER_KEYS. Any
     * other position gives humidity-layout, the entry at position 4.
     */
    public static String getLayerKey(int position) {
        switch (position) {
            case 0:
                return "temp-layout";
            case 1:
                return "wind-layout";
            case 2:
                return "rain-layout";
            case 3:
                return "snow-layout";
            case 4:
                return "humidity-layout";
            case 5:
                return "clouds-layout";
            case 6:
                return "pressure-layout";
            default:
                return "humidity-layout";
        }
    }

    /**
     * Position 4 has no case of its own and shares the default with out-of-range values, so both
     * yield the humidity string.
     */
    public static int getLayerNameRes(int layerType) {
        switch (layerType) {
            case 0:
                return R.string.Accu_Temperature;
            case 1:
                return R.string.Wech_wind;
            case 2:
                return R.string.Accu_Rain;
            case 3:
                return R.string.Accu_Snow;
            case 5:
                return R.string.Accu_CloudCover;
            case 6:
                return R.string.Accu_Pressure;
            default:
                return R.string.co_humidity;
        }
    }

    /**
     * The default temp-layout is LAYER_KEYS[0], so indexOfLayer on an unset value returns 0.
     */
    public static String getGoLayer() {
        return WeatherHelper.getStringPreference(app, "go_layer", "temp-layout");
    }

    public static int getLocationCityId() {
        return WeatherHelper.getIntPreference(app, "location_city_id", -1);
    }

    /**
     * The default wind is not one of the LAYER_KEYS strings, so indexOfLayer maps it to 0 rather
     * than to position 1.
     */
    public static String getMsnLayer() {
        return WeatherHelper.getStringPreference(app, "msn_layer", "wind");
    }

    public static int getNotifyCityId() {
        return WeatherHelper.getIntPreference(app, "setting_notify_city_id", -1);
    }

    public static int getRainfallUnit() {
        return WeatherHelper.getIntPreference(app, "setting_rainfall_unit", 0);
    }

    public static int getPressureUnit() {
        return WeatherHelper.getIntPreference(app, "setting_pressure_unit", 0);
    }

    public static int getTemperaturePush() {
        return WeatherHelper.getIntPreference(app, "setting_temperature_push", 0);
    }

    public static int getTheme() {
        return WeatherHelper.getIntPreference(app, "setting_theme", defaultTheme);
    }

    public static int getVisibilityUnit() {
        return WeatherHelper.getIntPreference(app, "setting_visibility_unit", 0);
    }

    public static int getWindUnit() {
        return WeatherHelper.getIntPreference(app, "setting_wind_unit", 0);
    }

    public static boolean hasMarsWeather() {
        return WeatherHelper.getBooleanPreference(app, "has_mars_weather", true);
    }

    public static boolean isBringCoast() {
        return WeatherHelper.getBooleanPreference(app, "setting_bring_coast", true);
    }

    public static boolean isBringSunscreen() {
        return WeatherHelper.getBooleanPreference(app, "setting_bring_sunscreen", true);
    }

}
