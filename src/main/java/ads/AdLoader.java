/*
 * Base for full-screen ads that tries ad units tier by tier. loadCommon asks the subclass for the
 * common unit id and calls loadAd with a failure callback that moves on to loadLow; an empty id
 * skips straight to loadLow. loadLow is the last tier: an empty id or a failed load clears loaded
 * and reports to the listener. isDebug reads a flag from the AdsApplication and only gates
 * logging.
 */
package ads;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import adapi.AdLoadCallback;
import adapi.AdsApplication;

public abstract class AdLoader implements FullScreenAd {
    /**
     * Uses AdLoader's own simple name, so every subclass logs as "AdLoader" unless it overrides
     * getTag.
     */
    public final String tag = AdLoader.class.getSimpleName();
    /**
     * Read by isLoaded; in this class it is written only when loadLow gives up, and then to false.
     */
    public boolean loaded;
    public boolean ready;

    public abstract String getCommonAdUnitId(Context context, int showPage);

    public abstract String getLowAdUnitId(Context context, int showPage);

    /**
     * The fourth argument is the failure callback; invoking it with an error message moves the
     * load on to the next tier.
     */
    public abstract void loadAd(Context context, String adUnitId, AdLoadCallback<Unit> listener, Function1<? super String, Unit> l);

    public String getTag() {
        return tag;
    }

    /**
     * False whenever the application context is not an AdsApplication, so logging stays off in
     * that case.
     */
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

    public final void loadCommon(Context context, int showPage, AdLoadCallback<Unit> listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        String adUnitId = getCommonAdUnitId(context, showPage);

        // TextUtils.isEmpty treats null and "" alike, so a missing id also falls through to the
        // low tier without calling loadAd.
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebug(context)) {
                Log.i(getTag(), "Common quality AdUnitId is empty");
            }
            loadLow(context, showPage, listener);
        } else {
            // On failure fall back to the low quality unit
            final class CommonFailure extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object object) {
                    String message = (String) object;
                    Intrinsics.checkNotNullParameter(message, "it");
                    if (AdLoader.this.isDebug(context)) {
                        Log.i(AdLoader.this.getTag(), "Load common quality failed");
                        Log.i(AdLoader.this.getTag(), message);
                    }
                    AdLoader.this.loadLow(context, showPage, listener);
                    return Unit.INSTANCE;
                }

                public CommonFailure() {
                    super(1);
                }
            }
            // Only failures are intercepted here; the listener itself goes to loadAd unchanged.
            loadAd(context, adUnitId, listener, new CommonFailure());
        }
    }

    public final void loadLow(Context context, int showPage, AdLoadCallback<Unit> listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        String adUnitId = getLowAdUnitId(context, showPage);

        // End of the chain: no further tier exists, so a null or empty id becomes a failure with a
        // fixed message.
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebug(context)) {
                Log.i(getTag(), "Low quality AdUnitId is empty");
            }
            this.loaded = false;
            // The listener may be null; the failure is then only recorded in loaded.
            if (listener != null) {
                listener.onFailed("AdUnitId is empty");
            }
        } else {
            final class LowFailure extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object object) {
                    String message = (String) object;
                    Intrinsics.checkNotNullParameter(message, "it");
                    if (AdLoader.this.isDebug(context)) {
                        Log.i(AdLoader.this.getTag(), "Load low quality failed");
                        Log.i(AdLoader.this.getTag(), message);
                    }
                    AdLoader.this.loaded = false;
                    if (listener != null) {
                        listener.onFailed(message);
                    }
                    return Unit.INSTANCE;
                }

                public LowFailure() {
                    super(1);
                }
            }
            loadAd(context, adUnitId, listener, new LowFailure());
        }
    }

    /**
     * Does nothing, so loaded and ready keep their values after clear.
     */
    @Override
    public final void clear() {
    }

    @Override
    public final boolean isLoaded() {
        return loaded;
    }

    @Override
    public final boolean isReady() {
        return ready;
    }
}
