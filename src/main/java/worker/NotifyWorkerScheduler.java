package worker;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.fenvaro.notification.work._NotifyAlertWeatherWork;

import app.notify.ForegroundTracker;
import app.notify2.WeatherNotifyManager;

import java.util.concurrent.TimeUnit;

/**
 * Starts the notification workers of the main process: foreground tracking (the weather bar
 * keeps quiet at night only in the background), the weather bar and daily forecast, and the
 * alert check, queued after the first scheduling cleared the old work.
 */
public final class NotifyWorkerScheduler {

    /** The context must be the Application. */
    public static void schedule(Context context) {
        ForegroundTracker.register(context);
        WeatherNotifyManager.schedulePeriodicNotify(context);
        scheduleAlert(context);
    }

    /**
     * Queues the alert check unless it is queued already; the weather bar's first scheduling,
     * which clears all work, queues it again.
     */
    public static void scheduleAlert(Context context) {
        // Same period as the weather bar: 35 minutes above API 23, otherwise 60.
        long interval = Build.VERSION.SDK_INT > 23 ? 35 : 60;
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(_NotifyAlertWeatherWork.class, interval, TimeUnit.MINUTES)
                .addTag("tag_alert")
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("tag_alert", ExistingPeriodicWorkPolicy.KEEP, request);
        Log.i("NotifiWorker-manager", "createAlertNotify");
    }
}
