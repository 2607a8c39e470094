/*
 * Passes every h5_2 call unchanged to a single delegate and returns its result, so wrapping
 * changes no behaviour. The constructor does not check for null, so a null delegate fails only at
 * the first call, with a NullPointerException.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import qa.h5_2;

public final class ForwardingAnalyticsBridge extends AnalyticsBridgeBase {

    /**
     * Set once in the constructor; every override reads only this field.
     */
    public final h5_2 delegate;

    public ForwardingAnalyticsBridge(h5_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Map A0(String uid, String name, boolean includeInternal) {
        return delegate.A0(uid, name, includeInternal);
    }

    @Override
    public final void B0(Bundle defaultEventParameters) {
        delegate.B0(defaultEventParameters);
    }

    @Override
    public final void C0(String origin, String name, Bundle bundle) {
        delegate.C0(origin, name, bundle);
    }

    @Override
    public final void D0(String origin, String name, Bundle bundle) {
        delegate.D0(origin, name, bundle);
    }

    @Override
    public final String H() {
        return delegate.H();
    }

    @Override
    public final String I() {
        return delegate.I();
    }

    @Override
    public final String K() {
        return delegate.K();
    }

    @Override
    public final String L() {
        return delegate.L();
    }

    @Override
    public final int b(String detail) {
        return delegate.b(detail);
    }

    @Override
    public final void d(String adUnitId) {
        delegate.d(adUnitId);
    }

    @Override
    public final long i() {
        return delegate.i();
    }

    @Override
    public final void y0(String adUnitId) {
        delegate.y0(adUnitId);
    }

    @Override
    public final List z0(String origin, String name) {
        return delegate.z0(origin, name);
    }
}
