package push;

import android.content.Context;

import app.notify.NotificationUtil;
import appcontext.AppContextHolder;
import prefs.AppPrefs;

/**
 * Turns the notification module's notifications on and off, and tells whether the system lets
 * each of them show: the weather bar (channel 4113), the temperature change (4114) and the
 * alerts (4116).
 */
public final class PushPreferences {

    public static boolean hasNotificationPermission() {
        return !NotificationUtil.isChannelMuted(context(), 4113);
    }

    public static boolean hasTempPushPermission() {
        return !NotificationUtil.isChannelMuted(context(), 4114);
    }

    public static boolean hasAlertPushPermission() {
        return !NotificationUtil.isChannelMuted(context(), 4116);
    }

    public static void setNotificationPushEnabled(boolean enabled) {
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_NOTIFICATION, enabled).apply();
    }

    public static void setTempPushEnabled(boolean enabled) {
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_TEMPERATURE, enabled).apply();
    }

    public static void setAlertPushEnabled(boolean enabled) {
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_ALERT, enabled).apply();
    }

    /**
     * "HH:mm", or empty for no daily weather notification. Read when the daily work is next
     * scheduled.
     */
    public static void applyDailyPushTime(String time) {
        AppPrefs.getPreferences().edit().putString(AppPrefs.KEY_DAILY_PUSH_TIME, time).apply();
    }

    private static Context context() {
        return AppContextHolder.context;
    }
}
