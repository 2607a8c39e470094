package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * Settings of the notification module: which notifications are on, the daily push time
 * ("HH:mm", empty for none), the temperature-change range and the last alert shown.
 */
public final class AppPrefs {

    public static final String KEY_NOTIFICATION = "key_data_notification_enabled";
    public static final String KEY_TEMPERATURE = "key_data_temperature_enabled";
    public static final String KEY_ALERT = "key_data_alert_enabled";
    public static final String KEY_DAILY_PUSH_TIME = "key_data_daily_weather_push_hh_mm";

    public static SharedPreferences getPreferences() {
        return AppContextHolder.context.getSharedPreferences("NotifySettings", Context.MODE_PRIVATE);
    }

    /** The weather bar in the status area; on until turned off, as the settings switch shows it. */
    public static boolean isNotificationEnabled() {
        return getPreferences().getBoolean(KEY_NOTIFICATION, true);
    }

    public static boolean isMainNotifyEnabled() {
        return isNotificationEnabled();
    }

    /** The temperature-change notification at 20:00; off until turned on. */
    public static boolean isTemperatureNotifyEnabled() {
        return getPreferences().getBoolean(KEY_TEMPERATURE, false);
    }

    public static boolean isWeatherNotifyEnabled() {
        return isTemperatureNotifyEnabled();
    }
}
