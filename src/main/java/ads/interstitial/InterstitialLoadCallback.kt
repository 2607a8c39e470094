/*
 * Handles one interstitial request: success stores ad in the loader, resets loaded and sends Unit
 * to callback; failure passes the numeric error code as text to onError.
 */
package ads.interstitial

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import adapi.AdLoadCallback

class InterstitialLoadCallback(
    private val onError: (String) -> Unit,
    private val loader: BaseInterstitialLoader,
    private val callback: AdLoadCallback<Unit>?,
    private val ad: InterstitialAd
) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        onError(errorCode.toString())
    }

    override fun onAdLoaded() {
        loader.interstitialAd = ad
        loader.loaded = false
        callback?.onLoaded(
            Unit
        )
    }

}
