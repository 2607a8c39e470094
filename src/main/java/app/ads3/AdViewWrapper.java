package app.ads3;

import adresult.AdsResult;

import adview.AdViewHandle;

/**
 * Adapts an AdViewHandle to AdsResult; destroy is forwarded to the wrapped view.
 */
public final class AdViewWrapper extends AdsResult {
    public final AdViewHandle adView;

    @Override
    public final Object getDelegate() {
        return adView;
    }

    @Override
    public final void destroy() {
        adView.destroy();
    }

    public AdViewWrapper(final AdViewHandle adView) {
        super();
        this.adView = adView;
    }
}
