package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

/**
 * Static helpers for time of day and notification state.
 */
public final class NotificationUtil {

    /** Milliseconds for {@code hour}:{@code minute} on today. */
    public static long timeOfDayMillis(int hour, int minute) {
        // Keeps today's date in the default time zone. At 15:00, (8, 30) gives today 08:30, an
        // instant already in the past.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * Probe whether a notification channel is muted. Returns true when
     * notifications are disabled for the app, the notification manager
     * is unavailable, or the channel is at importance NONE.
     */
    public static boolean isChannelMuted(Context context, int channelCode) {
        if (isNotificationDisabled(context)) {
            return true;
        }

        // channel id is the package name followed by the code
        String channelId = context.getPackageName() + channelCode;
        // Channels exist only from API 26; below that, only the app-wide switch checked above
        // applies.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return true;
            }

            // With package "a.b" and code 2, the id looked up is "a.b2".
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // A channel that does not exist yet counts as not muted.
            return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
        }

        return false;
    }

    /** Returns true when notifications are disabled for this app. */
    public static boolean isNotificationDisabled(Context context) {
        // A new checker is built on every call; nothing is cached.
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        Log.i("NotificationUtil", "isNotificationEnable = " + enabled);
        return !enabled;
    }
}
