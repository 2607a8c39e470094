/*
 * Relays one native request's outcome: a failure passes the error code as text with the stored
 * count to onError, and a load calls onShow on the listener.
 */
package ads.nativead

import com.google.android.gms.ads.AdListener
import adresult.AdsResult
import callback.DialogActionListener

class NativeAdLoadCallback(
    private val listener: DialogActionListener<AdsResult>?,
    private val onError: (error: String, i2: Int) -> Unit,
    private val count: Int
) : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        onError(errorCode.toString(), count)
    }

    override fun onAdLoaded() {
        listener?.onShow()
    }
}
