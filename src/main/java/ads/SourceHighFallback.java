/*
 * Failure callback for a SourceAdLoader's high-quality attempt. When invoked with a message and an
 * int, it logs the message if the app reports debug. It then restarts at the owner's loadCommon,
 * passing the int as the new index and the stored values for the remaining arguments.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import adresult.AdsResult;
import callback.DialogActionListener;

public final class SourceHighFallback
extends Lambda<Unit>
implements Function2<String, Integer, Unit> {

    public final SourceAdLoader owner;
    public final Context context;
    public final int source;
    public final ViewGroup viewGroup;
    /**
     * Passed in loadCommon's name slot, not as a unit id.
     */
    public final String adUnitId;
    /**
     * adType fills loadCommon's rank slot and adStyle its number slot.
     */
    public final int adType;
    public final int adStyle;
    public final DialogActionListener<AdsResult> listener;

    @Override
    public final Unit invoke(String errorMsg, Integer errorIndex) {
        // Auto-unboxing throws on a null index, before the message check.
        int errorState = errorIndex;
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        if (owner.isDebug(context)) {
            Log.i(owner.getTag(), "Load high quality failed");
            Log.i(owner.getTag(), errorMsg);
        }
        owner.loadCommon(context, source, viewGroup, errorState, this.adUnitId, this.adType, adStyle, this.listener);
        return Unit.INSTANCE;
    }

    public SourceHighFallback(SourceAdLoader sourceAdLoader, Context context, int source,
                       ViewGroup viewGroup, String adUnitId, int adType, int adStyle, DialogActionListener<AdsResult> dialogActionListener) {
        // Arity 2 matches invoke's message and index.
        super(2);
        this.owner = sourceAdLoader;
        this.context = context;
        this.source = source;
        this.viewGroup = viewGroup;
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.adStyle = adStyle;
        this.listener = dialogActionListener;
    }
}
