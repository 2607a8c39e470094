package ads;

import adresult.AdsResult;
import callback.DialogActionListener;

/**
 * Listener for an ad placed in a container when the caller has nothing to do on its events: the
 * ad may be put into the container, and load, show and dismiss are left to the ad itself.
 */
public final class DefaultAdCallback implements DialogActionListener<AdsResult> {

    @Override
    public void onLoaded(AdsResult result) {
    }

    @Override
    public void onFailed(String errorMsg) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public boolean isAdsEnabled() {
        return true;
    }
}
