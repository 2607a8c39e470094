/*
 * Periodic worker that refreshes the ongoing weather notification and keeps the temperature-change
 * job alive. In the background it exits between the 23:00 and 06:00 boundaries. Otherwise it waits
 * on WeatherDataModule and updates the main notification if that is enabled. It then reschedules
 * the "tag_temperature" work if enabled and not already enqueued or running. Every path, including
 * a failed status lookup, reports success.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.notify.ForegroundTracker;
import app.notify.NotificationUtil;
import app.notify2.NotifyCallback;
import app.notify2.NotifyHolder;
import app.notify2.WeatherNotifyManager;

import notification2.NotificationArgs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import prefs.AppPrefs;

import weather2.WeatherDataModule;

public class _NotifyMainPeriodicWork extends _BaseNotificationWorker {


    public _NotifyMainPeriodicWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        Log.i("NotifiWorker-work", "work start ");
        // The quiet-hours skip applies only in the background; with the app in the foreground, the
        // work runs at any hour.
        if (!ForegroundTracker.inForeground) {
            //在23:00到第二天的6:00时间过程中停止工作
            long startWorkTime = NotificationUtil.timeOfDayMillis(23, 0);
            long endWorkTime = NotificationUtil.timeOfDayMillis(6, 0);
            long currentTime = System.currentTimeMillis();
            // Either condition skips the run. With both boundaries on the same day, 23:30 is past
            // the 23:00 value and 05:00 is before the 06:00 value, while 12:00 passes both checks
            // and continues.
            if (currentTime > startWorkTime || currentTime < endWorkTime) {
                //当前时间在23:00到第二天的6:00之间
                Log.i("NotifiWorker-work", "not allow work at night(23:00-6:00) ");
                return new ListenableWorker.Result.Success();
            }
        }
        // Runs before either notification step.
        WeatherDataModule.waitForRenew();
        if (AppPrefs.isMainNotifyEnabled()) {
            Log.i("NotifiWorker-work", "exeMainNotificationCallback");
            Context context = getApplicationContext();
            NotifyCallback callBack = NotifyHolder.callback;
            // The registered callback is cast to NotificationArgs to reach its notifier.
            if (callBack != null) {
                ((NotificationArgs) callBack).notifier.updateWeatherNotification(context);
            }
        }
        if (AppPrefs.isWeatherNotifyEnabled()) {
            try {
                // Blocks for at most 2 seconds on the status of the unique "tag_temperature" work.
                // A timeout or interruption lands in the catch below and skips rescheduling for
                // this run.
                List<WorkInfo> infoItems = WorkManager.getInstance(getApplicationContext())
                        .getWorkInfosForUniqueWork("tag_temperature").get(2, TimeUnit.SECONDS);
                if (infoItems != null && infoItems.size() != 0) {
                    WorkInfo.State state = infoItems.get(0).getState();
                    // Only the first entry's state is checked. SUCCEEDED, FAILED, CANCELLED or
                    // BLOCKED reschedules the job, while RUNNING or ENQUEUED leaves the existing
                    // job alone.
                    if (state != WorkInfo.State.RUNNING && state != WorkInfo.State.ENQUEUED) {
                        WeatherNotifyManager.scheduleTemperatureChange(this.getApplicationContext());
                    }
                    Log.i("NotifiWorker-work", "list " + infoItems.size());
                } else {
                    // No record under the name means the job was never scheduled or its finished
                    // records were pruned, so it is started fresh.
                    WeatherNotifyManager.scheduleTemperatureChange(this.getApplicationContext());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.i("NotifiWorker-work", "work end");
        return new ListenableWorker.Result.Success();
    }
}
