/*
 * Dispatches interstitial ad calls to PopupAd objects kept in a SparseArray by ad unit id. Loading
 * uses the caller's id, but availability, readiness and showing all consult the fixed key 100.
 * That slot must be registered for them to report anything but false.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import ads.PopupAd;
import callback.AdActionListener;
import adapi.AdLoadCallback;
import format.MessageFormatter;
import kotlin.Unit;

public abstract class InterstitialAdManager implements InterstitialAdApi {

    public final SparseArray<PopupAd> ads = new SparseArray<>();

    @Override
    public final void loadAd(Context context, int adUnitId, int adReportId, AdLoadCallback<Unit> callback) {
        PopupAd ad = ads.get(adUnitId, null);
        if (ad != null) {
            ad.load(context, adReportId, callback);
        } else {
            // Unknown ids fail through the callback instead of throwing, so the caller still gets
            // an answer.
            callback.onFailed(MessageFormatter.format("InterstitialAd ", adUnitId, " not exit"));
        }
    }

    @Override
    public final void release() {
        for (int i = 0; i < ads.size(); i++) {
            ads.valueAt(i).clear();
        }
    }

    @Override
    public final boolean isAdAvailable() {
        // isAdAvailable asks isLoaded, while canShowAd below asks isReady; the two checks are
        // separate.
        PopupAd ad = ads.get(100, null);
        return ad != null && ad.isLoaded();
    }

    @Override
    public final boolean showAd(Activity activity, String scenario, AdActionListener listener) {
        PopupAd ad = ads.get(100, null);
        if (ad != null) {
            // The boolean from show is returned unchanged; a missing slot reports false.
            return ad.show(activity, scenario, listener);
        } else {
            return false;
        }
    }

    @Override
    public final boolean canShowAd() {
        PopupAd ad = ads.get(100, null);
        return ad != null && ad.isReady();
    }
}
