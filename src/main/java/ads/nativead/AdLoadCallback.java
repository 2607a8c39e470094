/*
 * Decides, when a native ad finishes loading, whether its container still wants it.
 * BaseNativeLoader keeps adViews, which maps each container to the ad it shows, and pendingViews,
 * which holds the containers still waiting for an ad. If the container is in either one, the ad is
 * wrapped, stored in adViews and rendered with the captured index and listener; otherwise the ad
 * is destroyed.
 */
package ads.nativead;

import android.view.ViewGroup;

import adresult.AdsResult;
import app.ads3.AdapterWrapper;
import kotlin.jvm.internal.Intrinsics;
import callback.DialogActionListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoadCallback implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ViewGroup container;

    public final BaseNativeLoader adType;

    public final int index;

    public final DialogActionListener listener;

    public AdLoadCallback(final ViewGroup container, final BaseNativeLoader adType, int index, final DialogActionListener listener) {
        this.container = container;
        this.adType = adType;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
        final ViewGroup container = this.container;
        final BaseNativeLoader adType = this.adType;
        final int index = this.index;
        final DialogActionListener listener = this.listener;
        Intrinsics.checkNotNull(adType, "this$0");
        if (container == null) {
            return;
        }
        // A container that already shows an ad takes the new one. It is also dropped from
        // pendingViews in case a request for it is still waiting there.
        if (adType.adViews.containsKey(container)) {
            final AdsResult result = (AdsResult) adType.adViews.get(container);
            adType.pendingViews.remove(container);
            final AdapterWrapper wrapper = new AdapterWrapper(nativeAd);
            adType.adViews.put(container, wrapper);
            // Release the previous ad unless it is the one just loaded.
            if (result != null && !Intrinsics.areEqual(result.getDelegate(), nativeAd)) {
                result.destroy();
            }
            adType.renderNativeAd(container, nativeAd, wrapper, index, listener);
        } else if (!adType.pendingViews.contains(container)) {
            nativeAd.destroy();
        } else {
            adType.pendingViews.remove(container);
            final AdapterWrapper wrapper = new AdapterWrapper(nativeAd);
            adType.adViews.put(container, wrapper);
            adType.renderNativeAd(container, nativeAd, wrapper, index, listener);
        }
    }

}
