package ads.interstitial

import if_.e_2
import y4.AdActionListener

class InterstitialShowCallback(
    private val listener: AdActionListener?,
    private val loader: BaseInterstitialLoader
) : e_2() {
    /**
     * Drops the ad before notifying, so show() returns false until another load completes.
     */
    override fun c() {
        loader.interstitialAd = null
        listener?.d()
    }

    override fun e() {
        listener?.c()
    }
}
