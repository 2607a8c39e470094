/*
 * Fetches a native ad when the view is attached to a window and releases it when the view is
 * detached. Each attach first checks, in order, that the screen is tall enough, that AdUtil allows
 * ads, and that no load is running and no ad is held. The request goes through the AdsHelper
 * instance built from the application context. It passes the helper's adSources iterator and a
 * callback tied to this view.
 */
package com.weather.lib_common_api.ad

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import com.fenvaro.promotion.ads.helper.AdsHelper
import I5.AdCallback
import S7.BaseAdView
import zb.AdUtil

open class LargeNativeAdAutoView(context: Context, attrs: AttributeSet) : BaseAdView(context, attrs) {
    var textIdAndColorMap: Map<Int, Int>? = null
    var bgIdAndColorMap: Map<Int, Int>? = null

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // no ad on short screens
        if (Resources.getSystem().displayMetrics.heightPixels < 1850) return
        if (AdUtil.shouldHideAd(context)) return
        // Guards against a second request when the view is re-attached while a load is still
        // pending or an ad is already shown.
        if (isLoading || nativeAd != null) return
        // Set before the request is made, so an attach that arrives before the result comes back
        // stops at the guard above.
        isLoading = true
        isReady = false
        val mAdCallback = AdCallback(3, this)
        // The two branches differ only in passing 311 or 310 to loadAd.
        if (useAlternateAd) {
            AdsHelper.getInstance(context.applicationContext as Application).run {
                // With an empty adSources no request is made.
                if (adSources.isNotEmpty()) {
                    AdsHelper.loadAd(this, this@LargeNativeAdAutoView.context, adSources.listIterator(), this@LargeNativeAdAutoView, 311, "", 0, mAdCallback)
                }
            }
        } else {
            AdsHelper.getInstance(context.applicationContext as Application).run {
                if (adSources.isNotEmpty()) {
                    AdsHelper.loadAd(this, this@LargeNativeAdAutoView.context, adSources.listIterator(), this@LargeNativeAdAutoView, 310, "", 0, mAdCallback)
                }
            }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs on every detach, so a later attach goes back through the load checks in
        // onAttachedToWindow.
        releaseAd()
    }
}
