/*
 * Raises a weather alert notification. It reads an optional test flag from its input data and
 * posts an AlertNotifier to the shared handler, but only while a NotifyCallback is registered.
 */
package com.fenvaro.notification.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.notify2.AlertNotifier;
import app.notify2.NotifyCallback;
import app.notify2.NotifyHolder;

public class _NotifyAlertWeatherWork extends _BaseNotificationWorker {

    public _NotifyAlertWeatherWork(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        boolean isTest = false;
        // The key is read from the raw map, so an absent or non-Boolean value leaves isTest false.
        Object value = getInputData().getKeyValueMap().get("DATA_IS_TEST");
        if (value instanceof Boolean) {
            isTest = (boolean) value;
        }
        Context context = getApplicationContext();
        NotifyCallback callBack = NotifyHolder.callback;
        if (callBack != null) {
            NotifyHolder.handler.post(new AlertNotifier(context, isTest));
        }
        // Success is returned even when nothing was posted, so WorkManager does not retry this
        // run.
        return new ListenableWorker.Result.Success();
    }
}
