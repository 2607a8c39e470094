/*
 * Failure callback for a NativeAdLoader's high-quality attempt. Given the error message, it logs
 * it when the app reports debug and restarts the load at the owner's loadCommon with the stored
 * context, page and listener, so the common and then the low tier get a try.
 */
package ads;

import android.content.Context;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import adapi.AdLoadCallback;

public final class NativeHighFallback
extends Lambda<Unit>
implements Function1<String, Unit> {
    public final NativeAdLoader owner;
    public final Context context;
    public final int source;
    public final AdLoadCallback<Unit> listener;

    @Override
    public final Unit invoke(String msg) {
        // A null message throws before the fallback starts.
        Intrinsics.checkNotNullParameter(msg, "it");
        if (owner.isDebug(context)) {
            Log.i((String)this.owner.getTag(), (String)"Load high quality failed");
            Log.i((String)this.owner.getTag(), (String)msg);
        }
        owner.loadCommon(this.context, this.source, this.listener);
        return Unit.INSTANCE;
    }

    public NativeHighFallback(NativeAdLoader nativeAdLoader, Context context, int source,
                       AdLoadCallback<Unit> adLoadCallback) {
        super(1);
        this.owner = nativeAdLoader;
        this.context = context;
        this.source = source;
        this.listener = adLoadCallback;
    }
}
