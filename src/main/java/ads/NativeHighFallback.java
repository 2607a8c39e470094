package ads;

import android.content.Context;
import android.util.Log;

import base.InterstitialAd;
import functions.StringCallback;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import adapi.AdLoadCallback;

/**
 * Failure callback for the high quality popup unit. It logs in debug builds and moves on to the
 * common unit with the same context, page and listener.
 */
public final class NativeHighFallback
extends Lambda
implements StringCallback {
    public final NativeAdLoader owner;
    public final Context context;
    public final int source;
    public final AdLoadCallback<InterstitialAd> listener;

    @Override
    public final Object invoke(Object object) {
        String msg = (String)object;
        Intrinsics.checkNotNullParameter(msg, "it");
        if (owner.isDebug4(context)) {
            Log.i((String)this.owner.getTag(), (String)"Load high quality failed");
            Log.i((String)this.owner.getTag(), (String)msg);
        }
        owner.loadCommon(this.context, this.source, this.listener);
        return InterstitialAd.INSTANCE;
    }

    public NativeHighFallback(NativeAdLoader nativeAdLoader, Context context, int source,
                       AdLoadCallback<InterstitialAd> adLoadCallback) {
        // super(1) declares a one-argument callback: the error message.
        super(1);
        this.owner = nativeAdLoader;
        this.context = context;
        this.source = source;
        this.listener = adLoadCallback;
    }
}
