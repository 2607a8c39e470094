/*
 * Failure callback for an AdLoader's high-quality attempt. When invoked with an error message, it
 * logs the message if the app reports debug. It then hands the stored context, page and callback
 * to the owner's loadCommon, so the common tier, and after it the low tier, still get a try.
 */
package ads;

import android.content.Context;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import adapi.AdLoadCallback;

public final class AdHighFallback
extends Lambda
implements Function1 {
    public final AdLoader owner;
    public final Context context;
    public final int source;
    public final AdLoadCallback<Unit> callback;

    @Override
    public final Object invoke(Object object) {
        String message = (String)object;
        Intrinsics.checkNotNullParameter(message, "it");
        if (owner.isDebug(context)) {
            Log.i((String)this.owner.getTag(), (String)"Load high quality failed");
            Log.i((String)this.owner.getTag(), (String)message);
        }
        this.owner.loadCommon(this.context, this.source, this.callback);
        return Unit.INSTANCE;
    }

    public AdHighFallback(AdLoader adLoader, Context context, int source, AdLoadCallback<Unit> adLoadCallback) {
        super(1);
        this.owner = adLoader;
        this.context = context;
        this.source = source;
        this.callback = adLoadCallback;
    }
}
