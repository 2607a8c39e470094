/*
 * Passes an interstitial's open event to onAdDismissed and its close event to onAdProceed,
 * clearing the loader's stored ad on close.
 */
package ads.interstitial

import com.google.android.gms.ads.AdListener
import callback.AdActionListener

class InterstitialShowCallback(
    private val listener: AdActionListener?,
    private val loader: BaseInterstitialLoader
) : AdListener() {
    override fun onAdClosed() {
        loader.interstitialAd = null
        listener?.onAdProceed()
    }

    override fun onAdOpened() {
        listener?.onAdDismissed()
    }
}
