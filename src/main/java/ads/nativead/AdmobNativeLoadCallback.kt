package ads.nativead

import android.os.RemoteException
import m8.c_2
import m8.k_2
import ads.internal.i20

class AdmobNativeLoadCallback(
    private val counts: Array<Int>,
    private val loader: AdmobNativeLoader,
    private val total: Int,
    private val listener: (error: String, i2: Int) -> Unit
) : c_2() {
    override fun b(error: k_2) {
        // Reports the ads still missing. With total 3 and 1 loaded, the listener receives 2.
        counts[1] = total - counts[0]//fail
        listener(error.toString(), counts[1])
    }

    override fun h() {
        counts[0]++//success
        val adLoader = loader.adLoader
        val loading = if (adLoader != null) {
            try {
                adLoader.c.H()
            } catch (e: RemoteException) {
                i20.h("Failed to check if ad is loading.", e)
                false
            }
        } else {
            false
        }
        // Reports the remainder only when loading has ended or cannot be queried, and only if it
        // is positive. With total 3 and 3 loaded it stays silent.
        if (!loading) {
            val i = total - counts[0]
            if (i > 0) listener("", i)
        }
    }
}
