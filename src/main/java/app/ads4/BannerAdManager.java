/*
 * Forwards banner loads and removals to NativeAd objects stored by ad unit id in a SparseArray,
 * and clears each stored one on release. A missing id makes the load fail through the callback and
 * makes removal do nothing.
 */
package app.ads4;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import ads.NativeAd;
import adapi.BannerLoadCallback;
import format.MessageFormatter;

public abstract class BannerAdManager implements BannerAdApi {

    public final SparseArray<NativeAd> ads = new SparseArray<>();

    /**
     * The interface's adType argument arrives here as localId and is passed on in the same
     * position.
     */
    @Override
    public final void loadBanner(Context context, int adUnitId, int adReportId, ViewGroup viewGroup, String scenario,
            int localId, int theme, int layout, BannerLoadCallback callback) {
        NativeAd ad = ads.get(adUnitId, null);
        if (ad != null) {
            ad.load(context, adReportId, viewGroup, scenario, localId, theme, layout, callback);
        } else {
            callback.onFailed(MessageFormatter.format("Banner ", adUnitId, " not exit"));
        }
    }

    @Override
    public final void release() {
        for (int i = 0; i < ads.size(); i++) {
            ads.valueAt(i).clear();
        }
    }

    @Override
    public final void removeBanner(int adUnitId, ViewGroup viewGroup) {
        NativeAd ad = ads.get(adUnitId, null);
        // With no ad for the id the call is silently ignored.
        if (ad != null) {
            ad.attachTo(viewGroup);
        }
    }
}
