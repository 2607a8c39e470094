package ads.interstitial

import if_.e_2
import callback.AdActionListener

class InterstitialShowCallback(
    private val listener: AdActionListener?,
    private val loader: BaseInterstitialLoader
) : e_2() {
    /**
     * Drops the ad before notifying, so show() returns false until another load completes.
     */
    override fun c() {
        loader.interstitialAd = null
        listener?.onAdProceed()
    }

    override fun e() {
        listener?.onAdDismissed()
    }
}
