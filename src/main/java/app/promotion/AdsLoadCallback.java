/*
 * Wraps an optional banner load callback: a loaded result is recorded on the AdsHelper and then
 * passed on, while a failure is only forwarded and leaves the helper untouched.
 */
package app.promotion;

import adapi.AdLoadCallback;
import adapi.BannerLoadCallback;

import adresult.AdsResult;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AdsLoadCallback implements BannerLoadCallback {
    public final AdsHelper helper;
    public final BannerLoadCallback delegate;

    public AdsLoadCallback(AdsHelper helper, BannerLoadCallback loadCallback) {
        this.helper = helper;
        this.delegate = loadCallback;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void onLoaded(Object o) {
        // Any argument that is not an AdsResult throws ClassCastException here, before the helper
        // or the delegate is touched.
        AdsResult result = (AdsResult) o;
        // Stored before delegating, so the delegate already finds the new result on
        // helper.loadedResult.
        this.helper.loadedResult = result;
        AdLoadCallback cb = this.delegate;
        if (cb != null) {
            cb.onLoaded(result);
        }

    }

    @Override
    public final void onFailed(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        AdLoadCallback cb = this.delegate;
        if (cb != null) {
            cb.onFailed(errorMsg);
        }

    }
}
