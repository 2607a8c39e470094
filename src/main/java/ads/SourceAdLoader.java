/*
 * Base for panel ads inserted into a ViewGroup, using a common-then-low fallback whose failure
 * callbacks carry a message and an int. loadCommon tries the common unit and, on failure, calls
 * loadLow with the int from the callback in place of the original index. loadLow ends the chain by
 * dropping the group from pendingViews and notifying the listener. getAdsKey2 asks the
 * AdsApplication for a key and falls back to an empty string.
 */
package ads;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;
import adapi.AdsApplication;
import adresult.AdsResult;
import callback.DialogActionListener;

public abstract class SourceAdLoader implements PanelHost {
    /**
     * Always SourceAdLoader's simple name unless a subclass overrides getTag.
     */
    public final String tag = SourceAdLoader.class.getSimpleName();
    public final LinkedHashMap adViews = new LinkedHashMap();
    /**
     * Groups with a load outstanding; loadLow removes a group when it gives up.
     */
    public final LinkedHashSet pendingViews = new LinkedHashSet();

    /**
     * Arguments arrive in this order: context, group, unit id, index, name, rank, number,
     * listener, and the failure callback taking a message and an int.
     */
    public abstract void loadAd(Context context, ViewGroup viewGroup, String str, int i,
                                 String adUnitId, int adType, int adStyle,
                                 DialogActionListener<AdsResult> listener,
                                 Function2<? super String, ? super Integer, Unit> l);

    public abstract String getCommonAdUnitId(Context context, int showPage);

    public abstract String getHighAdUnitId(Context context, int showPage);

    public abstract String getLowAdUnitId(Context context, int showPage);

    /**
     * Returns the application's key for the layout and number when it is an AdsApplication,
     * otherwise ""; a null from getAdsKey fails the not-null check instead of being returned.
     */
    public final String getAdsKey2(Application application, int layoutResId, int number) {
        String adsKey;
        if (application instanceof AdsApplication) {
            adsKey = ((AdsApplication) application).getAdsKey(layoutResId, number);
            Intrinsics.checkNotNullExpressionValue(adsKey, "application.getAdsKey(source, type)");
        } else {
            adsKey = "";
        }
        return adsKey;
    }

    /**
     * Does nothing here, so adViews and pendingViews keep their contents.
     */
    @Override
    public final void clear() {
    }

    public String getTag() {
        return tag;
    }

    public final boolean isDebug(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean debug = false;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            Application application = (Application) applicationContext;
            if (application instanceof AdsApplication) {
                debug = ((AdsApplication) application).isDebug();
            }
        }
        return debug;
    }

    public final void loadCommon(
            Context context,
            int layoutResId,
            ViewGroup viewGroup,
            int adIndex,
            String panelName,
            int adRank,
            int number,
            DialogActionListener<AdsResult> listener) {
        String adUnitId = getCommonAdUnitId(context, layoutResId);

        // For a null or empty id, loadAd is skipped and every argument, index included, passes
        // unchanged to loadLow.
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebug(context)) {
                Log.i(getTag(), "Common quality AdUnitId is empty");
            }
            loadLow(context, layoutResId, viewGroup, adIndex, panelName, adRank, number, listener);
        } else {
            // On failure fall back to the low quality unit with the reported index
            final class CommonFailure extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object object, Object object2) {
                    String errorMsg = (String) object;
                    // Unboxes the reported int; a null there throws before the message check.
                    int errorState = ((Number) object2).intValue();
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    if (SourceAdLoader.this.isDebug(context)) {
                        Log.i(SourceAdLoader.this.getTag(), "Load Common quality failed");
                        Log.i(SourceAdLoader.this.getTag(), errorMsg);
                    }
                    // errorState replaces adIndex, so the low tier starts from the index the
                    // failed load reported; for example, a call with adIndex 0 whose common load
                    // fails with (msg, 2) runs loadLow at position 2.
                    SourceAdLoader.this.loadLow(context, layoutResId, viewGroup, errorState, panelName, adRank, number, listener);
                    return Unit.INSTANCE;
                }

                public CommonFailure() {
                    super(2);
                }
            }
            // Only the failure path is wrapped; the listener goes through to loadAd as given.
            loadAd(context, viewGroup, adUnitId, adIndex, panelName, adRank, number, listener, new CommonFailure()
            );
        }
    }

    /**
     * Takes the same slots as loadCommon under other names: position is the index, label the name
     * and index the rank.
     */
    public final void loadLow(
            Context context,
            int layoutResId,
            ViewGroup viewGroup,
            int position,
            String label,
            int index,
            int number,
            DialogActionListener<AdsResult> listener) {
        String adUnitId = getLowAdUnitId(context, layoutResId);

        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebug(context)) {
                Log.i(getTag(), "Low quality AdUnitId is empty");
            }
            // The removal is guarded, so a group that was never added to pendingViews is simply
            // skipped.
            if (CollectionsKt.contains(pendingViews, viewGroup)) {
                TypeIntrinsics.asMutableSet(pendingViews)
                        .remove(viewGroup);
            }
            // A null listener is skipped, leaving only the pendingViews update.
            if (listener != null) {
                listener.onFailed("AdUnitId is empty");
            }
        } else {
            final class LowFailure extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object object, Object object2) {
                    String errorMsg = (String) object;
                    ((Number) object2).intValue();
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    if (SourceAdLoader.this.isDebug(context)) {
                        Log.i(SourceAdLoader.this.getTag(), "Load low quality failed");
                        Log.i(SourceAdLoader.this.getTag(), errorMsg);
                    }
                    if (CollectionsKt.contains(SourceAdLoader.this.pendingViews, viewGroup)) {
                        TypeIntrinsics.asMutableSet(SourceAdLoader.this.pendingViews)
                                .remove(viewGroup);
                    }
                    if (listener != null) {
                        listener.onFailed(errorMsg);
                    }
                    return Unit.INSTANCE;
                }

                public LowFailure() {
                    super(2);
                }
            }
            loadAd(context,
                    viewGroup,
                    adUnitId,
                    position,
                    label,
                    index,
                    number,
                    listener,
                    new LowFailure()
            );
        }
    }
}
