/*
 * Starts a drag of the row whose holder BaseItemAdapter.onBindViewHolder stored as a tag on the
 * handle view. It returns true in every case, so the long press is consumed even when dragging is
 * off or no tag is found.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseItemAdapter adapter;

    public ItemLongClickListener(BaseItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Re-checks both drag conditions at click time, since they may have changed after the row
        // was bound.
        if (this.adapter.longClickCallback != null && this.adapter.longClickEnabled) {
            RecyclerView.ViewHolder tag = (RecyclerView.ViewHolder) v.getTag(R.id.BaseQuickAdapter_viewholder_support);
            if (tag != null) {
                this.adapter.longClickCallback.startDrag(tag);
            }
        }
        return true;
    }
}
