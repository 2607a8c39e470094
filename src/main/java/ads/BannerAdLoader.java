/*
 * Base for view-based ads that fill a ViewGroup, using a common-then-low fallback with a view
 * threaded through it. Each getXAdUnit call takes a view and returns a unit id paired with a view.
 * loadCommon passes the returned view on, so the low tier receives the common tier's view rather
 * than the caller's. pendingViews holds groups still awaiting a result and loses a group when the
 * low tier gives up. adViews maps each filled group to its AdsResult, so clear can destroy the
 * results and empty their groups.
 */
package ads;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.Pair;
import adresult.AdsResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.aqi2.ClickRouter;
import adapi.AdsApplication;
import adapi.BannerLoadCallback;

public abstract class BannerAdLoader implements NativeAd {
    /**
     * Always BannerAdLoader's simple name, whatever the subclass, unless getTag is overridden.
     */
    public final String tag = BannerAdLoader.class.getSimpleName();
    /**
     * Raw map from ViewGroup keys to AdsResult values; clear casts both, so an entry of any other
     * type throws ClassCastException there.
     */
    public final LinkedHashMap adViews = new LinkedHashMap();
    /**
     * Groups with a load in flight; loadLow removes a group on its final failure and clear empties
     * the whole set.
     */
    public final LinkedHashSet pendingViews = new LinkedHashSet();

    /**
     * The arguments after the view are the width, height and padding from loadCommon or loadLow,
     * then the listener and the failure callback that triggers the next tier.
     */
    public abstract void loadAd(ViewGroup viewGroup, View view, int i, int i5, int i6,
                                BannerLoadCallback listener, Function1<? super String, Unit> l);

    @Override
    public final void clear() {
        this.pendingViews.clear();
        // Destroys every stored result and strips its group's child views, emptying the map only
        // after the loop, since removing entries during the iteration would break it.
        for (Map.Entry entry : (Set<Map.Entry>) this.adViews.entrySet()) {
            ((AdsResult) entry.getValue()).destroy();
            ((ViewGroup) entry.getKey()).removeAllViews();
        }
        this.adViews.clear();
    }

    public final WeakReference<ViewGroup> createAdContainer(Context context, int imageResourceId, int padding, BannerLoadCallback listener) {
        // Builds a full-width, wrap-height vertical layout (-1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT) holding one padded image aligned to the end.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageResourceId);
        imageView.setPadding(padding, padding, padding, padding);
        layout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layout.addView(imageView, params);
        // Taps on the image reach the listener through ClickRouter with the fixed code 3.
        imageView.setOnClickListener(new ClickRouter(listener, 3));
        // Only a weak reference is returned, so callers must call get() and handle null if nothing
        // else holds the layout.
        return new WeakReference<>(layout);
    }

    /**
     * Each returns the unit id for the page and the view the next step should use; a null or empty
     * id makes that tier be skipped.
     */
    public abstract Pair<String, View> getCommonAdUnit(Context context, View view, int i);

    public abstract Pair<String, View> getHighAdUnit(Context context, View view, int i);

    public abstract Pair<String, View> getLowAdUnit(Context context, View view, int i);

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

    public final void loadCommon(Context context,
                                 int showPage,
                                 ViewGroup viewGroup,
                                 View adView,
                                 int width,
                                 int height,
                                 int padding,
                                 BannerLoadCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(adView, "adView");
        // The pair's view replaces adView for the rest of the chain, including the fallback call
        // to loadLow.
        Pair<String, View> adUnit = getCommonAdUnit(context, adView, showPage);
        String adUnitId = adUnit.getFirst();
        View adContainer = adUnit.getSecond();

        // A null or empty id skips loadAd and goes straight to the low tier, leaving pendingViews
        // untouched.
        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebug(context)) {
                Log.i(getTag(), "Common quality AdUnitId is empty");
            }
            loadLow(context, showPage, viewGroup, adContainer, width, height, padding, listener);
        } else {
            // On failure fall back to the low quality unit
            final class CommonFailure extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object object) {
                    String message = (String) object;
                    Intrinsics.checkNotNullParameter(message, "it");
                    if (BannerAdLoader.this.isDebug(context)) {
                        Log.i(BannerAdLoader.this.getTag(), "Load common quality failed");
                        Log.i(BannerAdLoader.this.getTag(), message);
                    }
                    BannerAdLoader.this.loadLow(context, showPage, viewGroup, adContainer, width, height, padding, listener);
                    return Unit.INSTANCE;
                }

                public CommonFailure() {
                    super(1);
                }
            }
            loadAd(
                    viewGroup, adContainer, width, height, padding, listener, new CommonFailure()
            );
        }
    }

    public final void loadLow(Context context,
                              int showPage,
                              ViewGroup viewGroup,
                              View adView,
                              int width,
                              int height,
                              int padding,
                              BannerLoadCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(adView, "adView");
        Pair<String, View> adUnit = getLowAdUnit(context, adView, showPage);
        String adUnitId = adUnit.getFirst();
        View adContainer = adUnit.getSecond();

        if (TextUtils.isEmpty(adUnitId)) {
            if (isDebug(context)) {
                Log.i(getTag(), "Low quality AdUnitId is empty");
            }
            // The group leaves pendingViews only on a final failure; loadCommon never touches the
            // set, so a common-tier failure keeps the group pending.
            if (pendingViews.contains(viewGroup)) {
                pendingViews.remove(viewGroup);
            }
            if (listener != null) {
                listener.onFailed("AdUnitId is empty");
            }
        } else {
            final class LowFailure extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object object) {
                    String message = (String) object;
                    Intrinsics.checkNotNullParameter(message, "it");
                    if (BannerAdLoader.this.isDebug(context)) {
                        Log.i(BannerAdLoader.this.getTag(), "Load low quality failed");
                        Log.i(BannerAdLoader.this.getTag(), message);
                    }
                    if (BannerAdLoader.this.pendingViews.contains(viewGroup)) {
                        BannerAdLoader.this.pendingViews.remove(viewGroup);
                    }
                    if (listener != null) {
                        listener.onFailed(message);
                    }
                    return Unit.INSTANCE;
                }

                public LowFailure() {
                    super(1);
                }
            }
            loadAd(
                    viewGroup, adContainer, width, height, padding, listener, new LowFailure()
            );
        }
    }

    public String getTag() {
        return tag;
    }
}
