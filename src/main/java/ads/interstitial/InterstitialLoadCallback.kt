package ads.interstitial

import m8.k_2
import w8.a_2
import w8.b_2
import adapi.AdLoadCallback

class InterstitialLoadCallback(
    private val onError: (String) -> Unit,
    private val loader: BaseInterstitialLoader,
    private val callback: AdLoadCallback<Unit>?
) : b_2() {
    override fun j(error: k_2) {
        onError(error.toString())
    }

    /**
     * Stores the ad and clears loaded before notifying, so isReady() is already true inside the
     * callback.
     */
    override fun k(ad: Any) {
        loader.interstitialAd = ad as a_2
        loader.loaded = false
        callback?.onLoaded(
            Unit
        )
    }

}
