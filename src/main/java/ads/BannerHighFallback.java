/*
 * Failure callback for a BannerAdLoader's high-quality attempt that keeps every argument of that
 * attempt. Once invoked with an error message, it logs the message when the app reports debug and
 * retries through the owner's loadCommon. The stored adView is forwarded as given, so loadCommon
 * starts from the same view the high tier used and replaces it with whatever getCommonAdUnit
 * returns.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import adapi.BannerLoadCallback;

public final class BannerHighFallback
extends Lambda<Unit>
implements Function1<String, Unit> {
    public final BannerAdLoader owner;
    public final Context context;
    public final int source;
    public final ViewGroup viewGroup;
    public final View adView;
    public final int adWidth;
    public final int adHeight;
    public final int adPadding;
    public final BannerLoadCallback listener;

    @Override
    public final Unit invoke(String message) {
        // A null message throws here, before any fallback starts.
        Intrinsics.checkNotNullParameter(message, "it");
        if (owner.isDebug(context)) {
            Log.i((String)this.owner.getTag(), (String)"Load high quality failed");
            Log.i((String)this.owner.getTag(), (String)message);
        }
        owner.loadCommon(this.context, this.source, this.viewGroup, this.adView, this.adWidth, this.adHeight, this.adPadding, this.listener);
        return Unit.INSTANCE;
    }

    public BannerHighFallback(BannerAdLoader bannerAdLoader, Context context, int source,
                       ViewGroup viewGroup, View adView, int adWidth,
                       int adHeight, int adPadding, BannerLoadCallback listener) {
        // Arity 1 matches the single String argument of invoke.
        super(1);
        this.owner = bannerAdLoader;
        this.context = context;
        this.source = source;
        this.viewGroup = viewGroup;
        this.adView = adView;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.adPadding = adPadding;
        this.listener = listener;
    }
}
