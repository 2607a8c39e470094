/*
 * Requests a batch of AdMob unified native ads for one ad unit and hands each ad, wrapped in
 * AdapterWrapper, to a DialogActionListener. loadAd builds an AdLoader and keeps it in adLoader,
 * so AdmobNativeLoadCallback can check whether the batch is still loading. Shortfalls go to
 * onError with the number of missing ads. The three ad unit getters differ only in the fixed type
 * code they pass to getNativeAdsKey, and attachView and createItem do nothing here.
 */
package ads.nativead

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import app.ads3.AdapterWrapper
import ads.SourceAdLoader
import adresult.AdsResult
import callback.DialogActionListener

class AdmobNativeLoader : SourceAdLoader() {
    private val tag = AdmobNativeLoader::class.java.simpleName
    var adLoader: AdLoader? = null


    override fun loadAd(
            context: Context,
            groupView: ViewGroup,
            adUnitId: String,
            i: Int,
            scenario: String,
            orientation: Int,
            layoutId: Int,
            listener: DialogActionListener<AdsResult>?,
            onError: (error: String, count: Int) -> Unit
    ) {
        // A count of zero or less requests nothing and reports nothing.
        if (i <= 0) return
        // Shared with AdmobNativeLoadCallback: slot 0 counts loaded ads, slot 1 the computed
        // failures.
        val failedCount = arrayOf(0, 0)
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(2)
            .build()
        val adListener = AdmobNativeLoadCallback(failedCount, this, i, onError)
        // Each loaded ad goes to the listener wrapped as an AdsResult.
        val nativeAdListener = UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { ad ->
            listener?.onLoaded(AdapterWrapper(ad))
        }
        // native ad loader for this ad unit
        val loader = AdLoader.Builder(context, adUnitId)
            .forUnifiedNativeAd(nativeAdListener)
            .withAdListener(adListener)
            .withNativeAdOptions(nativeAdOptions)
            .build()
        // Overwritten on each call, so with overlapping batches the callback checks only the
        // latest loader's isLoading.
        adLoader = loader
        val request = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        // Asks for i ads in one request; i = 3 can yield up to three onLoaded calls.
        loader.loadAds(request, i)
    }

    override fun getCommonAdUnitId(
        context: Context,
        i: Int
    ): String {
        return getNativeAdsKey(context, i, 6319)
    }

    override fun getHighAdUnitId(
        context: Context,
        i: Int
    ): String {
        return getNativeAdsKey(context, i, 6320)
    }

    override fun getLowAdUnitId(
        context: Context,
        i: Int
    ): String {
        return getNativeAdsKey(context, i, 6318)
    }

    override fun attachView(groupView: ViewGroup) {
    }

    override fun createItem(
        context: Context,
        i: Int,
        groupView: ViewGroup,
        scenario: String,
        orientation: Int,
        layoutId: Int,
        listener: DialogActionListener<AdsResult>?
    ) {
    }

    fun getNativeAdsKey(
        context: Context,
        i: Int,
        i2: Int
    ): String {
        // Returns an empty string when the application context is not an Application.
        return if (context.applicationContext is Application) getAdsKey2(
            context.applicationContext as Application,
            i,
            i2
        ) else ""
    }

    override fun getTag(): String {
        return tag
    }

}
