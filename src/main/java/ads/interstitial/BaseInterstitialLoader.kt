/*
 * Loads and shows a single interstitial ad for a loader built on NativeAdLoader. load checks that
 * the application allows ads and marks loaded. It then requests the high ad unit, or uses
 * loadCommon when that ID is empty. Each request gets a fresh InterstitialAd, which
 * InterstitialLoadCallback stores in interstitialAd only on success. show attaches an
 * InterstitialShowCallback, which clears interstitialAd when the ad closes, so isReady turns false
 * until another load succeeds.
 */
package ads.interstitial

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import ads.NativeAdLoader
import ads.NativeHighFallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import callback.AdActionListener
import adapi.AdLoadCallback
import adapi.AdsApplication

abstract class BaseInterstitialLoader : NativeAdLoader() {
    var interstitialAd: InterstitialAd? = null

    override fun show(
        activity: Activity,
        scenario: String,
        listener: AdActionListener?
    ): Boolean {
        val application = activity.application
        // An AdsApplication reporting no ads blocks showing; any other Application type lets the
        // stored ad show.
        if (application is AdsApplication && !application.hasAds()) {
            return false
        }
        interstitialAd?.let {
            it.adListener = InterstitialShowCallback(listener, this)
            it.show()
            return true
        }
        return false
    }

    override fun clear() {
        loaded = false
        interstitialAd = null
    }

    override fun load(
        context: Context,
        source: Int,
        callback: AdLoadCallback<Unit>?
    ) {
        val application = context.applicationContext
        if (application is Application) {
            if (application is AdsApplication && !application.hasAds()) {
                return
            }
        }
        // Set before the request; InterstitialLoadCallback sets it back to false when the ad
        // arrives, and clear resets it too.
        loaded = true
        val adUnitId = getHighAdUnitId(context, source)
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebug(context)) Log.i(getTag(), "High quality AdUnitId is empty")
            loadCommon(context, source, callback)
        } else {
            // NativeHighFallback is the onError handler, called with the error code text if the
            // high-unit request fails.
            loadAd(
                context, adUnitId, callback,
                NativeHighFallback(this, context, source, callback)
            )
        }
    }

    override fun loadAd(
        context: Context,
        adUnitId: String,
        callback: AdLoadCallback<Unit>?,
        onError: (error: String) -> Unit
    ) {
        val ad = InterstitialAd(context)
        ad.adUnitId = adUnitId
        ad.adListener = InterstitialLoadCallback(onError, this, callback, ad)
        ad.loadAd(AdRequest.Builder().build())
    }

    fun getAdsKey4(
        context: Context,
        source: Int,
        type: Int
    ): String {
        // Stays empty unless the application is an AdsApplication, which supplies the key for
        // source and type.
        var s: String = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AdsApplication) {
                s = application.getAdsKey(source, type)
            }
        }
        return s
    }

    override fun isReady(): Boolean {
        return interstitialAd != null
    }


}
