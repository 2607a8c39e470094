/*
 * Runs a WorkManager job that asks VipManager to refresh. It uses the singleton that
 * QuavitiaVipInitializer assigns at startup.
 */
package fenvaro.iab.lib.vip.utils.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker
import manager.VipManager

class QuavitiaVipWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context,
    params) {
    override suspend fun doWork(): ListenableWorker.Result {
        VipManager.instance.refresh()
        // Success is reported once refresh returns, so no retry is requested.
        return ListenableWorker.Result.success()
    }
}
