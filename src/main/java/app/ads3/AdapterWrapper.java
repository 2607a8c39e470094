package app.ads3;

import adresult.AdsResult;

import nativead.NativeAdData;

/**
 * Adapts NativeAdData to AdsResult; destroy is forwarded to the wrapped data.
 */
public final class AdapterWrapper extends AdsResult {
    public final NativeAdData delegate;

    @Override
    public final Object getDelegate() {
        return delegate;
    }

    @Override
    public final void destroy() {
        delegate.destroy();
    }

    public AdapterWrapper(final NativeAdData delegate) {
        this.delegate = delegate;
    }
}
