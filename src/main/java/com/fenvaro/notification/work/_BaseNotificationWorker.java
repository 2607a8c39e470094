/*
 * Shared base for the notification workers; it adds a helper that logs when WorkManager will next
 * run a request.
 */
package com.fenvaro.notification.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import format.LocalizedNumbers;

import java.text.Format;
import java.text.SimpleDateFormat;

public abstract class _BaseNotificationWorker extends Worker {

    public _BaseNotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @SuppressLint("RestrictedApi")
    public static void logNextExecTime(String tag, WorkRequest request) {
        if (request == null) {
            return;
        }
        Format format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Log.i("NotifiWorker-work", LocalizedNumbers.builderOf(tag, " next exe time = ")
                .append(format.format(request.getWorkSpec().calculateNextRunTime())).toString());
    }

}
