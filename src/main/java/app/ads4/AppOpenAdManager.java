/*
 * Routes app-open ad requests to FullScreenAd objects kept in a SparseArray keyed by ad unit id.
 * Loading looks up the id the caller passes, while the availability, clear, showing, can-show and
 * show calls all read the entry under the fixed key 500. That key must therefore be registered by
 * a subclass before those calls report or do anything. release clears every stored ad.
 */
package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import ads.FullScreenAd;
import callback.AppOpenLoadCallback;
import callback.AppOpenShowCallback;
import format.MessageFormatter;

public abstract class AppOpenAdManager implements AppOpenAdApi {

    /**
     * Filled by subclasses; an id missing here makes a load fail through its callback instead of
     * throwing.
     */
    public final SparseArray<FullScreenAd> ads = new SparseArray<>();

    @Override
    public final void loadAd(Context context, int adUnitId, int adReportId, AppOpenLoadCallback callback) {
        FullScreenAd ad = ads.get(adUnitId, null);
        if (ad != null) {
            ad.load(context, adReportId, callback);
        } else {
            // Unknown id: the failure goes to the callback, so the caller still hears back.
            callback.onFailed(MessageFormatter.format("AppOpenAd ", adUnitId, " not exit"));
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
        // Only key 500 is consulted, whatever unit id was loaded earlier.
        FullScreenAd ad = ads.get(500, null);
        return ad != null && ad.isLoaded();
    }

    @Override
    public final boolean clearAd() {
        FullScreenAd ad = ads.get(500, null);
        if (ad != null) {
            // Returns true as soon as the entry exists; the outcome of preload is not checked.
            ad.preload();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean isAdShowing() {
        FullScreenAd ad = ads.get(500, null);
        // Showing is reported from the ad's isReady state.
        return ad != null && ad.isReady();
    }

    @Override
    public final boolean canShowAd(Context context) {
        FullScreenAd ad = ads.get(500, null);
        return ad != null && ad.canShow(context);
    }

    @Override
    public final void showAd(Activity activity, ViewGroup container, AppOpenShowCallback callback) {
        FullScreenAd ad = ads.get(500, null);
        // When slot 500 is empty nothing happens and the callback is never called.
        if (ad != null) {
            ad.showInActivity(activity, callback);
        }
    }
}
