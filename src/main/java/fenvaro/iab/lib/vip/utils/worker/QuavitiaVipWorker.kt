package fenvaro.iab.lib.vip.utils.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.c_2
import manager.VipManager

class QuavitiaVipWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context,
    params) {
    override suspend fun a(): c_2.a_2 {
        // If refresh throws, the return below is never reached.
        VipManager.instance.refresh()
        return c_2.a_2.c_3()
    }
}
