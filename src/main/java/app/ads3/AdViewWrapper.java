package app.ads3;

import adresult.AdsResult;

import com.google.android.gms.ads.AdView;

/**
 * Adapts a banner AdView to AdsResult; destroy is forwarded to the wrapped view.
 */
public final class AdViewWrapper extends AdsResult {
    public final AdView adView;

    @Override
    public final Object getDelegate() {
        return adView;
    }

    @Override
    public final void destroy() {
        adView.destroy();
    }

    public AdViewWrapper(final AdView adView) {
        super();
        this.adView = adView;
    }
}
