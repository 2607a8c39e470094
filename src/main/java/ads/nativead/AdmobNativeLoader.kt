package ads.nativead

import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.view.ViewGroup
import com.google.android.gms.ads.internal.client.zzfl
import com.google.android.gms.internal.ads.zzbfw
import app.lifecycle.tasks.ObserverDispatcher
import ads.SourceAdLoader
import m8.d_2
import m8.s_2
import t8.g0_2
import t8.g2_2
import t8.h2_2
import t8.j_2
import t8.k3_2
import t8.p_2
import t8.v2_2
import t8.w2_2
import callback.DialogActionListener
import ads.internal.i20
import ads.internal.pw
import ads.internal.tt

class AdmobNativeLoader : SourceAdLoader() {
    private val tag = AdmobNativeLoader::class.java.simpleName
    var adLoader: d_2? = null


    override fun loadAd(
            context: Context,
            groupView: ViewGroup,
            adUnitId: String,
            i: Int,
            scenario: String,
            orientation: Int,
            layoutId: Int,
            listener: DialogActionListener?,
            onError: (error: String, count: Int) -> Unit
    ) {
        // A count of zero or less does nothing and reports no error.
        if (i <= 0) return
        // Shared with AdmobNativeLoadCallback. Index 0 counts loaded ads, and index 1 holds the
        // shortfall reported on failure.
        val failedCount = arrayOf(0, 0)
        val videoOptionsBuilder = s_2.a_2()
        videoOptionsBuilder.a = true
        val videoOptions = s_2(videoOptionsBuilder)
        val manager = p_2.f.b
        val adapterCreator = tt()
        // native ad loader builder for this ad unit
        val builder = j_2(manager, context, adUnitId, adapterCreator).d(context, false) as g0_2
        try {
            // A RemoteException while configuring the builder is only logged, and the load goes on
            // without that setting.
            builder.H1(zzbfw(4, false, -1, false, orientation, zzfl(videoOptions), false, 2, 0, false, 0))
        } catch (e: RemoteException) {
            i20.h("Failed to specify native ad options", e)
        }
        val adListener = AdmobNativeLoadCallback(failedCount, this, i, onError)
        try {
            builder.E2(k3_2(adListener))
        } catch (e: RemoteException) {
            i20.h("Failed to set AdListener.", e)
        }
        val nativeAdListener = ObserverDispatcher(listener, 1)
        try {
            builder.R4(pw(nativeAdListener))
        } catch (e: RemoteException) {
            i20.h("Failed to add google native ad listener", e)
        }
        // If building fails, the loader wraps a w2_2 placeholder, so adLoader is never left null.
        val loader: d_2 = try {
            d_2(context, builder.k())
        } catch (e: RemoteException) {
            i20.e("Failed to build AdLoader.", e)
            val placeholder = w2_2()
            d_2(context, v2_2(placeholder))
        }
        // Stored before the request so AdmobNativeLoadCallback can query it while results arrive.
        adLoader = loader
        val requestBuilder = g2_2()
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
        val request = h2_2(requestBuilder)
        val current = adLoader!!
        try {
            // Requests i ads in one call. The callback measures successes against this same i.
            current.c.U4(current.a.a(current.b, request), i)
        } catch (e: RemoteException) {
            i20.e("Failed to load ads.", e)
        }
    }

    /**
     * The three tiers differ only in the type number passed to getNativeAdsKey.
     */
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
        listener: DialogActionListener?
    ) {
    }

    fun getNativeAdsKey(
        context: Context,
        i: Int,
        i2: Int
    ): String {
        // Returns "" when the application context is not an Application.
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
