/*
 * Loads one unified native ad into a ViewGroup and renders it in a layout chosen by subclasses.
 * createItem is the entry point: it checks that the application allows ads and records groupView
 * in pendingViews. It then requests the high ad unit, or uses loadCommon when that ID is empty,
 * always asking for one ad. In loadAd, NativeAdLoadCallback reports failures and calls onShow,
 * while AdLoadCallback receives the ad. renderNativeAd inflates the layout, binds the assets
 * through bindNativeAdView and attaches the view. attachView withdraws the pending entry and
 * destroys any ad stored for groupView in adViews.
 */
package ads.nativead

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import adresult.AdsResult
import ads.SourceAdLoader
import ads.SourceHighFallback
import forecast.weather.live.R
import adapi.AdsApplication
import callback.DialogActionListener

abstract class BaseNativeLoader : SourceAdLoader() {

    /**
     * Passed to NativeAdOptions in loadAd; subclasses override it to place the AdChoices icon
     * elsewhere.
     */
    open fun getAdChoicesPlacement(): Int {
        return 2
    }

    /**
     * Receives the ratio computed in renderNativeAd, such as about 1.78 for 16:9 media or 1 when
     * there is none, and returns the layout to inflate.
     */
    abstract fun getLayoutResId(mediaContentAspectRatio: Float): Int

    /**
     * Used for the NativeAdView: full parent width, height wrapping the inflated layout.
     */
    open fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Looks up the asset views by fixed IDs, fills each from the ad and registers the ad with the
     * view last; subclasses can override it for other layouts.
     */
    open fun bindNativeAdView(nativeAd: UnifiedNativeAd, adView: NativeAdView) {
        val frameLayout: FrameLayout? = adView.findViewById<View?>(R.id.ads_media_view_layout) as FrameLayout?
        if (frameLayout != null) {
            // A new MediaView replaces whatever the frame held, so rebinding leaves no old one
            // inside; -1 by -1 is MATCH_PARENT both ways.
            val mediaView = MediaView(adView.context)
            frameLayout.removeAllViews()
            frameLayout.addView(mediaView, ViewGroup.LayoutParams(-1, -1))
            adView.mediaView = mediaView
        }
        adView.headlineView = adView.findViewById<TextView?>(R.id.ads_headline_text_view)
        adView.bodyView = adView.findViewById<TextView?>(R.id.ads_body_text_view)
        adView.callToActionView = adView.findViewById<View?>(R.id.ads_call_to_action_button)
        adView.iconView = adView.findViewById<ImageView?>(R.id.ads_app_icon_image_view)
        adView.advertiserView = adView.findViewById<TextView?>(R.id.ads_advertiser_text_view)
        // A missing headline, body, icon or star rating uses GONE and gives up its space; a
        // missing call to action, advertiser or media uses INVISIBLE and keeps it.
        val headlineView = adView.headlineView
        if (headlineView != null) {
            // The headline, body, call-to-action and advertiser views must be TextViews, a Button
            // included, or these casts throw.
            if (nativeAd.headline != null) {
                headlineView.visibility = View.VISIBLE
                (headlineView as TextView).text = nativeAd.headline
            } else {
                headlineView.visibility = View.GONE
            }
        }
        val mediaView = adView.mediaView
        if (mediaView != null) {
            if (nativeAd.mediaContent != null) {
                frameLayout?.visibility = View.VISIBLE
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                mediaView.setMediaContent(nativeAd.mediaContent!!)
            } else if (frameLayout != null) {
                frameLayout.visibility = View.INVISIBLE
            }
        }
        val bodyView = adView.bodyView
        if (bodyView != null) {
            if (nativeAd.body != null) {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView).text = nativeAd.body
            } else {
                bodyView.visibility = View.GONE
            }
        }
        val callToActionView = adView.callToActionView
        if (callToActionView != null) {
            if (nativeAd.callToAction != null) {
                callToActionView.visibility = View.VISIBLE
                (callToActionView as TextView).text = nativeAd.callToAction
            } else {
                callToActionView.visibility = View.INVISIBLE
            }
        }
        val iconView = adView.iconView
        if (iconView != null) {
            val icon = nativeAd.icon
            val drawable = icon?.drawable
            if (icon == null || drawable == null) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                (iconView as ImageView).setImageDrawable(drawable)
            }
        }
        // starRatingView is not looked up above, so this branch runs only when adView already had
        // one assigned before this method.
        val starRatingView = adView.starRatingView
        if (starRatingView != null) {
            val rating = nativeAd.starRating
            if (rating != null) {
                starRatingView.visibility = View.VISIBLE
                (starRatingView as RatingBar).rating = rating.toFloat()
            } else {
                starRatingView.visibility = View.GONE
            }
        }
        val advertiserView = adView.advertiserView
        if (advertiserView != null) {
            if (nativeAd.advertiser != null) {
                advertiserView.visibility = View.VISIBLE
                (advertiserView as TextView).text = nativeAd.advertiser
            } else {
                advertiserView.visibility = View.INVISIBLE
            }
        }
        // Called after every asset view is assigned, so the SDK registers them with the ad.
        adView.setNativeAd(nativeAd)
    }

    fun renderNativeAd(
        groupView: ViewGroup,
        nativeAd: UnifiedNativeAd,
        adsResult: AdsResult,
        closeIconResId: Int,
        listener: DialogActionListener<AdsResult>?
    ) {
        val mediaContent = nativeAd.mediaContent
        // Aspect ratio is 1 with no media; an unknown ratio reads 0, so getLayoutResId must accept
        // both.
        val aspectRatio = mediaContent?.aspectRatio ?: 1f
        val context = groupView.context
        // The layout is inflated against adView with attachToRoot false so it gets adView's layout
        // params, then added explicitly.
        val adView = NativeAdView(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.promotion_native_ads_bg_color))
            layoutParams = createLayoutParams()
            addView(LayoutInflater.from(context).inflate(getLayoutResId(aspectRatio), this, false))
        }
        adView.findViewById<ImageView?>(R.id.ads_close_image_view).let {
            // A resource ID of 0 means no close button, so the image view is hidden.
            if (closeIconResId != 0) {
                it?.visibility = View.VISIBLE
                it?.setImageResource(closeIconResId)
                // The close button dismisses the ad through the listener (MapClickListener's
                // kind 2 does the same).
                it?.setOnClickListener { listener?.onDismiss() }
            } else {
                it?.visibility = View.GONE
            }
        }
        bindNativeAdView(nativeAd, adView)
        // With a listener, groupView's contents are replaced only when listener.isAdsEnabled() is true,
        // but onLoaded(adsResult) is always called. Without a listener the view is always shown.
        listener?.let {
            if (listener.isAdsEnabled()) {
                groupView.removeAllViews()
                groupView.addView(adView)
            }
            listener.onLoaded(adsResult)
        } ?: run {
            groupView.removeAllViews()
            groupView.addView(adView)
        }
    }

    /**
     * The request loads one ad whatever i is; i only reaches onError through NativeAdLoadCallback
     * when the request fails.
     */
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
        // Default video options, unlike AdmobNativeLoader, which starts videos muted.
        val videoOptions = VideoOptions.Builder().build()
        val adChoicesPlacement = getAdChoicesPlacement()
        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .setAdChoicesPlacement(adChoicesPlacement)
            .build()
        val adListener = NativeAdLoadCallback(listener, onError, i)
        val nativeAdListener = AdLoadCallback(groupView, this, layoutId, listener)
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forUnifiedNativeAd(nativeAdListener)
            .withAdListener(adListener)
            .withNativeAdOptions(nativeAdOptions)
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun attachView(groupView: ViewGroup) {
        // Withdraws a pending request's view, then destroys any stored entry, empties
        // groupView and forgets the mapping.
        if (pendingViews.contains(groupView)) {
            pendingViews.remove(groupView)
        }
        (adViews[groupView] as AdsResult?)?.let {
            it.destroy()
            groupView.removeAllViews()
            adViews.remove(groupView)
        }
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
        (context.applicationContext as? Application)?.let { application ->
            if (application is AdsApplication && !application.hasAds()) {
                // With ads disabled the listener receives null and nothing loads.
                listener?.onLoaded(null)
                return
            }
        }
        // Recorded before any request starts; attachView removes it again.
        pendingViews.add(groupView)
        // SourceHighFallback is the onError handler for the high request and receives the error
        // code and count if it fails.
        val s = getHighAdUnitId(context, i)
        if (TextUtils.isEmpty(s)) {
            if (isDebug(context)) Log.i(getTag(), "High quality AdUnitId is empty")
            loadCommon(context, i, groupView, 1, scenario, layoutId, orientation, listener)
        } else {
            loadAd(
                context, groupView, s, 1, scenario, layoutId, orientation, listener,
                SourceHighFallback(
                    this,
                    context,
                    i,
                    groupView,
                    scenario,
                    layoutId,
                    orientation,
                    listener
                )
            )
        }
    }

    fun getNativeAdsKey(
        context: Context,
        i: Int,
        i2: Int
    ): String {
        // Empty string when the application context is not an Application; otherwise getAdsKey2
        // resolves the key for i and i2.
        return if (context.applicationContext is Application) getAdsKey2(
            context.applicationContext as Application, i, i2
        ) else ""
    }
}
