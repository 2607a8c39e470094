/*
 * Daily weather worker that reschedules itself. Each run posts a DailyNotifyRunnable when a
 * NotifyCallback is registered. It then asks DailyWeatherWorkFactory for the next one-time request
 * and enqueues it. The chain continues only as long as the factory returns a request.
 */
package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.notify2.DailyNotifyRunnable;
import app.notify2.DailyWeatherWorkFactory;
import app.notify2.NotifyCallback;
import app.notify2.NotifyHolder;

public class _NotifyDailyWeatherWork extends _BaseNotificationWorker {

    public _NotifyDailyWeatherWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {

        Context context = getApplicationContext();
        NotifyCallback callBack = NotifyHolder.callback;
        if (callBack != null) {
            // The notification work is handed to the holder's handler rather than run on this
            // worker's background thread.
            NotifyHolder.handler.post(new DailyNotifyRunnable(context));
        }
        Log.i("NotifiWorker-work", "exeDailyWeatherCallBack");
        OneTimeWorkRequest request = DailyWeatherWorkFactory.buildDailyWeatherRequest(true);
        if (request != null) {
            logNextExecTime("DailyWeatherWork", request);
            // REPLACE under the unique name "tag_daily_weather" keeps at most one pending daily
            // run, so scheduling again never stacks duplicate notifications.
            WorkManager.getInstance(getApplicationContext())
                    .enqueueUniqueWork("tag_daily_weather", ExistingWorkPolicy.REPLACE, request);
        }
        return new ListenableWorker.Result.Success();
    }
}
