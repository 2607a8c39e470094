/*
 * Passes native ad loads and renders to PanelHost objects stored per ad unit id, and clears each
 * one on release. A missing id makes the load fail via the listener and turns rendering into a
 * no-op.
 */
package app.ads4;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import ads.PanelHost;
import adresult.AdsResult;
import callback.DialogActionListener;
import format.MessageFormatter;

public abstract class NativeAdManager implements NativeAdApi {

    public final SparseArray<PanelHost> ads = new SparseArray<>();

    @Override
    public final void loadAd(Context context, int adUnitId, int adReportId, ViewGroup viewGroup, String scenario, int layout, int theme, DialogActionListener<AdsResult> listener) {
        PanelHost ad = ads.get(adUnitId, null);
        if (ad != null) {
            // Theme is passed before layout here, the reverse of this method's own parameter
            // order.
            ad.createItem(context, adReportId, viewGroup, scenario, theme, layout, listener);
        } else {
            listener.onFailed(MessageFormatter.format("NativeAd ", adUnitId, " not exit"));
        }
    }

    @Override
    public final void release() {
        for (int i = 0; i < ads.size(); i++) {
            ads.valueAt(i).clear();
        }
    }

    @Override
    public final void renderAd(int adUnitId, ViewGroup container) {
        PanelHost ad = ads.get(adUnitId, null);
        if (ad != null) {
            // Rendering is handed to attachView with the caller's container.
            ad.attachView(container);
        }
    }
}
