/*
 * Loads banner ads and places each loaded view into a host ViewGroup. load checks whether ads are
 * enabled, builds an AdView, marks the container as pending and resolves a high-priority ad unit.
 * With a key it calls loadAd directly, using a BannerHighFallback as the failure handler; without
 * one it hands off to loadCommon. When an ad loads, the listener checks the shared pendingViews
 * and adViews collections to decide whether the view replaces an old result, is discarded, or
 * becomes the container's first ad. renderAd then notifies the callback, and addAdToGroup lays the
 * view out; attachTo cancels and clears a container.
 */
package ads.banner

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import ads.BannerAdLoader
import ads.BannerHighFallback
import app.ads3.AdViewWrapper
import adresult.AdsResult
import java.lang.ref.WeakReference
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import adapi.AdsApplication
import adapi.BannerLoadCallback

abstract class BannerAdHelper: BannerAdLoader() {

    /**
     * Subclasses supply the banner size; every call in this class passes Int.MIN_VALUE as
     * sizeMode.
     */
    abstract fun createAdSize(context: Context, sizeMode: Int): AdSize

    fun getAdsKey3(application: Application, adNetwork: Int, adType: Int) : String {
        // Yields an empty string when the application is not an AdsApplication or when getAdsKey
        // gives null.
        return (application as? AdsApplication)?.getAdsKey(adNetwork, adType) ?: ""
    }

    /**
     * Returns the resolved key, which may be empty, paired with the view to use. That view can be
     * a new AdView rather than the one passed in, so callers must continue with the returned view.
     * When applicationContext is not an Application, the key lookup is skipped and the key stays
     * empty.
     */
    fun prepareAdView(context: Context, adView: View, adNetwork: Int, adType: Int,): Pair<String, View> {
        var adsKey = ""
        if (context.applicationContext is Application) {
            adsKey = getAdsKey3(context.applicationContext as Application, adNetwork, adType)
            if (adsKey.isEmpty()) {
                // No key for this collapsible type; retry with the adaptive type of the same priority
                val fallbackType = when (adType) {
                    4328 -> 4319
                    4329 -> 4320
                    4327 -> 4318
                    else -> adType
                }
                // For an adType with no mapping, this repeats the same lookup with the same type.
                adsKey = getAdsKey3(context.applicationContext as Application, adNetwork, fallbackType)
            }
        }

        var localAdsView = adView
        // A view that already has an ad unit id is released and replaced by a fresh one instead of
        // being reassigned. The cast throws if adView is not an AdView.
        if (!TextUtils.isEmpty((localAdsView as AdView).adUnitId)) {
            localAdsView.destroy()
            // The replacement is sized through createAdSize with Int.MIN_VALUE, like the view
            // built in load; with an empty key it gets no ad unit id.
            localAdsView = AdView(context).apply {
                setAdSize(createAdSize(
                    context,
                    Int.MIN_VALUE
                ))

                if (adsKey.isNotEmpty()) {
                    adUnitId = adsKey
                }
            }
        } else {
            // With an empty key the passed view comes back unchanged and still has no ad unit id.
            if (adsKey.isNotEmpty()) {
                localAdsView.adUnitId = adsKey
            }
        }

        return Pair(adsKey, localAdsView)
    }

    companion object {
        /**
         * Static entry point that takes the helper explicitly so the ad listener can call it;
         * without a callback the view is always added.
         */
        fun renderAd(
            helper: BannerAdHelper,
            adContainer: ViewGroup,
            adView: View,
            containerColor: Int,
            adHeightRes: Int,
            backgroundRes: Int,
            result: AdsResult,
            callback: BannerLoadCallback?,
        ) {
            if (callback != null) {
                // onLoaded always runs before rendering. isActive() can suppress adding the
                // view.
                callback.onLoaded(result)
                if (callback.isActive()) {
                    helper.addAdToGroup(
                        adContainer,
                        adView,
                        containerColor,
                        adHeightRes,
                        backgroundRes,
                        callback,
                    )
                }
            } else {
                helper.addAdToGroup(
                    adContainer,
                    adView,
                    containerColor,
                    adHeightRes,
                    backgroundRes,
                    null,
                )
            }
        }
    }

    /**
     * Cancels and clears a container. Removing it from pendingViews means a load still in flight
     * will later see it as recycled and destroy its view. Any stored result is destroyed, its
     * views are removed and its adViews entry is dropped.
     */
    override fun attachTo(viewGroup: ViewGroup) {
        if (pendingViews.contains(viewGroup)) {
            pendingViews.remove(viewGroup)
        }
        (adViews[viewGroup] as AdsResult?)?.let {
            it.destroy()
            viewGroup.removeAllViews()
            adViews.remove(viewGroup)
        }
    }

    override fun load(
        context: Context,
        adNetwork: Int,
        viewGroup: ViewGroup,
        scenario: String,
        adContainerColor: Int,
        adHeightRes: Int,
        adBackgroundRes: Int,
        callback: BannerLoadCallback?
    ) {
        // Check if the application enables ads; block request if disabled
        val isAdsEnable = when ((context.applicationContext as? Application)) {
            is AdsApplication -> {
                (context.applicationContext as AdsApplication).hasAds()
            }
            else -> {
                true
            }
        }
        if (!isAdsEnable) {
            // Without a callback the disabled request is skipped silently.
            callback?.onLoaded(null)
            return
        }

        var adView: View = AdView(context).apply {
            setAdSize(createAdSize(context, Int.MIN_VALUE))
        }
        // Pending membership lets onAdLoaded tell a live request apart from one cancelled through
        // attachTo.
        pendingViews.add(viewGroup)

        // Resolve the high-priority ad unit
        val (adsKey, highPriorityView) = getHighAdUnit(context, adView, adNetwork)
        // The lookup's returned view replaces adView, so both load paths below use the view it
        // hands back.
        adView = highPriorityView
        if (adsKey.isEmpty()) {
            if (isDebug(context)) {
                Log.i(getTag(), "High quality AdUnitId is empty")
            }
            // With no high-priority key, the same container, view and layout values go to
            // loadCommon.
            loadCommon(
                context,
                adNetwork,
                viewGroup,
                adView,
                adContainerColor,
                adHeightRes,
                adBackgroundRes,
                callback
            )
        } else {
            // The fallback gets the same arguments as this request and is passed as onFailure, so
            // a failed high-priority load is handed to it with the error code as text.
            loadAd(
                viewGroup,
                adView,
                adContainerColor,
                adHeightRes,
                adBackgroundRes,
                callback,
                BannerHighFallback(this, context, adNetwork, viewGroup, adView, adContainerColor, adHeightRes, adBackgroundRes, callback)
            )
        }
    }

    override fun loadAd(
        viewGroup: ViewGroup,
        adView: View,
        adContainerColor: Int,
        adHeightRes: Int,
        adBackgroundRes: Int,
        callback: BannerLoadCallback?,
        onFailure: (String) -> Unit
    ) {
        // Views that are not AdView are ignored, and no callback fires.
        if (adView !is AdView) return
        adView.loadAd(buildAdRequest())

        // Holding the container weakly keeps the listener from keeping it alive during the load; a
        // null reference later means it was collected.
        val containerRef = WeakReference(viewGroup)

        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                val container = containerRef.get()
                if (container == null) {
                    // Container is gone; release the loaded ad
                    adView.destroy()
                    return
                }

                // A container that has no stored result and is no longer pending was cancelled
                // after this request started.
                val isRecycled = !pendingViews.contains(container)

                // Cases are checked in order: replace an existing result, drop a cancelled
                // request, or store a first result.
                if (adViews.containsKey(container)) {
                    // Old View exists
                    val oldAd = adViews[container] as AdsResult?

                    pendingViews.remove(container)

                    val result = AdViewWrapper(adView)
                    adViews[container] = result

                    // Only destroy old ad if it is different from the new one
                    if (oldAd != null && oldAd.delegate != result.adView) {
                        oldAd.destroy()
                    }
                    renderAd(
                        this@BannerAdHelper,
                        container,
                        adView,
                        adContainerColor,
                        adHeightRes,
                        adBackgroundRes,
                        result,
                        callback
                    )
                } else if(isRecycled) {
                    // Container was released before the ad loaded
                    adView.destroy()
                } else {
                    pendingViews.remove(container)
                    // First ad for this container
                    val result = AdViewWrapper(adView)
                    adViews[container] = result
                    renderAd(
                        this@BannerAdHelper,
                        container,
                        adView,
                        adContainerColor,
                        adHeightRes,
                        adBackgroundRes,
                        result,
                        callback
                    )
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // The numeric code is passed on as text; for example, code 3 becomes "3".
                onFailure(errorCode.toString())
            }
        }
    }

    /**
     * Subclasses may override this to customize the request; the default adds nothing to the
     * builder.
     */
    open fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Shows adView inside adContainer after clearing the container's previous children. When
     * adHeightRes is nonzero, it first tries to put the ad into a LinearLayout wrapper from
     * createAdContainer.
     */
    fun addAdToGroup(
        adContainer: ViewGroup,
        adView: View,
        adContainerColor: Int,
        adHeightRes: Int,
        adBackgroundRes: Int,
        callback: BannerLoadCallback?,
    ) {
        adContainer.setBackgroundColor(adContainerColor)

        // A zero adHeightRes skips the wrapper, and the ad view goes straight into adContainer.
        if (adHeightRes != 0) {
            createAdContainer(
                adView.context,
                adHeightRes,
                adBackgroundRes,
                callback
            ).get()?.let {
                // The view must leave its old parent before it can be added here, because Android
                // throws when a view with a parent is added elsewhere. This clears every child of
                // that parent, not only the ad.
                val parentView = adView.parent as? ViewGroup
                parentView?.removeAllViews()
                (it as LinearLayout).addView(adView, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                })

                adContainer.removeAllViews()
                // Container types without matching params fall back to addView's default layout.
                createLayoutParams(adContainer)?.let { params ->
                    adContainer.addView(it, params)
                }?:run {
                    adContainer.addView(it)
                }
            }?:run {
                // With no wrapper available, the ad is placed directly, the same way as when
                // adHeightRes is zero.
                adContainer.removeAllViews()
                createLayoutParams(adContainer)?.let {
                    adContainer.addView(adView, it)
                }?:run {
                    adContainer.addView(adView)
                }
            }
        } else {
            adContainer.removeAllViews()
            createLayoutParams(adContainer)?.let {
                adContainer.addView(adView, it)
            }?:run {
                adContainer.addView(adView)
            }
        }
    }

    /**
     * Returns centered WRAP_CONTENT params for the container's type; RelativeLayout centers only
     * horizontally. Any other type yields null, so callers use plain addView.
     */
    fun createLayoutParams(adContainer: ViewGroup): ViewGroup.LayoutParams? {
        return when (adContainer) {
            is FrameLayout -> {
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            is LinearLayout -> {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            is RelativeLayout -> {
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }
            else -> null
        }
    }
}
