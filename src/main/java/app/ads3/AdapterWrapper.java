package app.ads3;

import adresult.AdsResult;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Adapts a loaded native ad to AdsResult; destroy is forwarded to the wrapped data.
 */
public final class AdapterWrapper extends AdsResult {
    public final UnifiedNativeAd delegate;

    @Override
    public final Object getDelegate() {
        return delegate;
    }

    @Override
    public final void destroy() {
        delegate.destroy();
    }

    public AdapterWrapper(final UnifiedNativeAd delegate) {
        this.delegate = delegate;
    }
}
