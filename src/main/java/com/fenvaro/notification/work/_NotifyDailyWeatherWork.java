package com.fenvaro.notification.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import work.OneTimeRequest;
import work.WorkPolicy;

import workimpl.WorkManagerHolder;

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
            NotifyHolder.handler.post(new DailyNotifyRunnable(context));
        }
        Log.i("NotifiWorker-work", "exeDailyWeatherCallBack");
        // The job reschedules itself. The next run is enqueued under one unique name with REPLACE,
        // which keeps at most one pending daily job. A null request ends the chain.
        OneTimeRequest request = DailyWeatherWorkFactory.buildDailyWeatherRequest(true);
        if (request != null) {
            logNextExecTime("DailyWeatherWork", request);
            WorkManagerHolder.getInstance(getApplicationContext())
                    .enqueueUnique("tag_daily_weather", WorkPolicy.REPLACE, request);
        }
        return new ListenableWorker.Result.Success();
    }
}
