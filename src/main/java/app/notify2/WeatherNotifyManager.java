/*
 * Static helpers that set up and tear down the WorkManager jobs behind the weather notifications,
 * plus cancelling the alert notification. The process-wide flag periodicScheduled makes the first
 * schedulePeriodicNotify call clear all pending work and then queue the periodic main-bar job,
 * daily weather, and the alert check. Later calls only refresh the current notification. Daily
 * weather and temperature-change jobs are unique work, replaced each time they are scheduled, and
 * their timing comes from DailyWeatherWorkFactory.
 */
package app.notify2;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.fenvaro.notification.work._BaseNotificationWorker;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;

import prefs.AppPrefs;

import worker.NotifyWorkerScheduler;

import notification2.NotificationArgs;

import java.util.concurrent.TimeUnit;

public final class WeatherNotifyManager {
    /**
     * Static, so it resets only when the process restarts; until then the full reschedule runs at
     * most once.
     */
    public static boolean periodicScheduled;

    /**
     * Nothing happens unless both the argument and the shared callback are non-null; the cancel
     * uses the callback's own context, not the argument.
     */
    public static void cancelAlertNotification(Context context) {
        NotifyCallback notifyCallback;
        if (context != null && (notifyCallback = NotifyHolder.callback) != null) {
            ((NotificationArgs) notifyCallback).notifier.cancelNotification(((NotificationArgs) notifyCallback).context);
        }
    }

    public static void schedulePeriodicNotify(Context context) {
        // Skipped entirely when notifications are disabled in preferences; no pending work is
        // cancelled in that case.
        if (context != null && AppPrefs.isNotificationEnabled()) {
            boolean scheduled = periodicScheduled;
            if (scheduled) {
                NotifyCallback notifyCallback = NotifyHolder.callback;
                if (notifyCallback != null) {
                    ((NotificationArgs) notifyCallback).notifier.updateWeatherNotification(context);
                }
            } else if (!scheduled) {
                periodicScheduled = true;
                // cancelAllWork also drops any pending temperature-change job, and this path does
                // not queue it again.
                WorkManager.getInstance(context).cancelAllWork();
                WorkManager.getInstance(context).pruneWork();
                Log.i("NotifiWorker-manager", "createPeriodicNotify");
                // The period is 35 minutes above API 23 and 60 minutes otherwise.
                long interval = ((long) (Build.VERSION.SDK_INT > 23 ? 35 : 60)) * 1;
                WorkManager.getInstance(context).cancelAllWorkByTag("tag_main_bar");
                TimeUnit timeUnit = TimeUnit.MINUTES;
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(_NotifyMainPeriodicWork.class, interval, timeUnit);
                builder.addTag("tag_main_bar");
                PeriodicWorkRequest periodicRequest = builder.build();
                // With the UPDATE policy, an existing periodic job under this name is updated in
                // place rather than queued a second time.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("tag_main_bar", ExistingPeriodicWorkPolicy.UPDATE, periodicRequest);
                // Daily weather is scheduled from here only on the first pass, and the alert check
                // cleared above is queued again.
                scheduleDailyWeather(context);
                NotifyWorkerScheduler.scheduleAlert(context);
            }
        }
    }

    public static void scheduleDailyWeather(Context context) {
        if (context != null) {
            String tag = "tag_daily_weather";
            // The old job is cancelled first, so when no valid push time is stored, the request is
            // null and the daily push stops altogether.
            WorkManager.getInstance(context).cancelUniqueWork(tag);
            OneTimeWorkRequest dailyWeatherRequest = DailyWeatherWorkFactory.buildDailyWeatherRequest(false);
            if (dailyWeatherRequest != null) {
                WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, dailyWeatherRequest);
                _BaseNotificationWorker.logNextExecTime("DailyWeather ", dailyWeatherRequest);
            }
        }
    }

    public static void scheduleTemperatureChange(Context context) {
        if (context != null) {
            String tag = "tag_temperature";
            // Turning the setting off removes any pending temperature job instead of leaving it to
            // fire.
            if (!AppPrefs.isTemperatureNotifyEnabled()) {
                WorkManager.getInstance(context).cancelUniqueWork(tag);
                return;
            }
            // With isTest false, the factory builds a delayed request that targets 20:00, and on
            // the shown paths it never returns null.
            OneTimeWorkRequest temperatureRequest = DailyWeatherWorkFactory.buildTemperatureRequest(false);
            WorkManager.getInstance(context).enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, temperatureRequest);
            _BaseNotificationWorker.logNextExecTime("Temperature", temperatureRequest);
        }
    }
}
