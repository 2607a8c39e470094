// Stand-in for the statistics SDK's upload worker (the SDK's event store and upload service are
// not rebuilt here). AppHelper.scheduleStatisticsWorker queues it; it sends nothing and ends as a
// success.
package com.fenvaro.promotion.statistics.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * One-time work that AppHelper.scheduleStatisticsWorker enqueues with a network constraint, for
 * sending the recorded statistics events. The event store and the upload API that it sends
 * through are not in this tree, so nothing is sent yet and the work ends as a success, which
 * keeps WorkManager from retrying it.
 */
public final class StatisticsEventWorker extends Worker {

    public StatisticsEventWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}
