/*
 * Counts a batch of native ads against total and reports how many are missing through listener.
 */
package ads.nativead

import com.google.android.gms.ads.AdListener

class AdmobNativeLoadCallback(
    private val counts: Array<Int>,
    private val loader: AdmobNativeLoader,
    private val total: Int,
    private val listener: (error: String, i2: Int) -> Unit
) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        // Everything not yet loaded counts as failed.
        counts[1] = total - counts[0]//fail
        listener(errorCode.toString(), counts[1])
    }

    override fun onAdLoaded() {
        counts[0]++//success
        val loading = loader.adLoader?.isLoading ?: false
        if (!loading) {
            // After loading ends, total 3 with 2 loaded calls listener("", 1); a full batch
            // reports nothing.
            val i = total - counts[0]
            if (i > 0) listener("", i)
        }
    }
}
