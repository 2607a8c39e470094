/*
 * Routes a click on an air-quality item to AirLevelUtils.showDetailDialog, taking the context from
 * whichever holder type the action value selects. Both branches pass the Span's end as the index
 * and its start as the tag.
 */
package app.aqi;

import android.content.Context;
import android.view.View;

import com.fenvaro.air.ui.AqiDetailHolder;

import java.lang.ref.WeakReference;

import app.air.util.AirLevelUtils;
import app.model.Span;

/**
 * Opens a detail dialog for a Span. Action type 0 expects an AqiAdapter.AqiViewHolder, and
 * any other value expects an AqiDetailHolder.
 */
public final class DetailClickListener implements View.OnClickListener {
    /**
     * Typed as Object so one class can serve both holder kinds; onClick casts it, which throws
     * ClassCastException if it does not match actionType.
     */
    public final Object holder;
    public final Span item;
    public final int actionType;

    public DetailClickListener(Object holder, Span item, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                AqiAdapter.AqiViewHolder holder = (AqiAdapter.AqiViewHolder) this.holder;
                Span item = this.item;
                // Items with a negative start open no dialog; a start of 0 still opens one.
                if (item.start >= 0) {
                    final WeakReference<Context> context = new WeakReference<>(holder.itemView.getContext());
                    int index = item.end;
                    int tag = item.start;
                    AirLevelUtils.showDetailDialog(context, index, tag);
                }
                break;
            }
            default: {
                AqiDetailHolder holder = (AqiDetailHolder) this.holder;
                Span item = this.item;
                if (item.start >= 0) {
                    // Here the context comes from the holder's own getContext instead of an item
                    // view.
                    final WeakReference<Context> context = new WeakReference<>(holder.getContext());
                    int index = item.end;
                    int tag = item.start;
                    AirLevelUtils.showDetailDialog(context, index, tag);
                }
                break;
            }
        }
    }
}
