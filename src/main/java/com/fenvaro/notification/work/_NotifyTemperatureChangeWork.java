/*
 * Posts a temperature-change notification and, while that preference is on, chains its own next
 * run for the coming 20:00. It reads an optional test flag from its input data. It posts a
 * TemperatureChangeNotifier only when a NotifyCallback is registered. The follow-up is appended to
 * the unique "tag_temperature" work that the main periodic worker inspects.
 */
package com.fenvaro.notification.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.notify.NotificationUtil;
import app.notify2.NotifyCallback;
import app.notify2.NotifyHolder;
import app.notify2.TemperatureChangeNotifier;

import prefs.AppPrefs;

import java.util.concurrent.TimeUnit;

public class _NotifyTemperatureChangeWork extends _BaseNotificationWorker {

    public _NotifyTemperatureChangeWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        boolean isTest = false;
        // An absent or non-Boolean value leaves isTest false.
        Object value = getInputData().getKeyValueMap().get("DATA_IS_TEST");
        if (value instanceof Boolean) {
            isTest = (boolean) value;
        }
        Context context = getApplicationContext();
        NotifyCallback callBack = NotifyHolder.callback;
        if (callBack != null) {
            NotifyHolder.handler.post(new TemperatureChangeNotifier(context, isTest));
        }
        if (AppPrefs.isWeatherNotifyEnabled()) {
            //延迟到下一个20:00执行
            long todayTime;
            long timeOfDayMillis = NotificationUtil.timeOfDayMillis(20, 0);
            // A 20:00 value at or before now is pushed a day ahead. If it is today's 20:00 and now
            // is 21:00, the target becomes tomorrow 20:00 and the delay about 23 hours; at 15:00
            // the delay is 5 hours.
            if (timeOfDayMillis <= System.currentTimeMillis()) {
                todayTime = timeOfDayMillis + 24 * 60 * 60 * 1000L;
            } else {
                todayTime = timeOfDayMillis;
            }
            // The clock is read again here, so the delay comes out a few milliseconds shorter than
            // the comparison above implies.
            long interval = todayTime - System.currentTimeMillis();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(_NotifyTemperatureChangeWork.class)
                    .setInitialDelay(interval, TimeUnit.MILLISECONDS)
                    .build();
            // APPEND queues this request after the existing "tag_temperature" work instead of
            // replacing it. While this worker is still running, the new request waits for it to
            // finish.
            WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("tag_temperature",
                    ExistingWorkPolicy.APPEND, request);
            logNextExecTime("TemperatureWorker ", request);
        }
        // Success is reported whether or not a notification was posted or a follow-up was
        // enqueued.
        return new ListenableWorker.Result.Success();
    }
}
