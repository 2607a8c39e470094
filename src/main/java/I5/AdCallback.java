package I5;

import S7.BaseAdView;
import adresult.AdsResult;
import callback.DialogActionListener;

/**
 * Listener of the ad a BaseAdView loads into itself (kind 3): the loaded ad is kept by the view,
 * which then is on show; a failure ends the load; a dismissal releases the ad.
 */
public final class AdCallback implements DialogActionListener<AdsResult> {
    public final int kind;
    public final Object target;

    public AdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLoaded(AdsResult result) {
        BaseAdView view = (BaseAdView) target;
        view.isLoading = false;
        view.nativeAd = result;
        view.isReady = result != null;
    }

    @Override
    public void onFailed(String errorMsg) {
        BaseAdView view = (BaseAdView) target;
        view.isLoading = false;
        view.isReady = false;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
        ((BaseAdView) target).releaseAd();
    }

    @Override
    public boolean isAdsEnabled() {
        return true;
    }
}
