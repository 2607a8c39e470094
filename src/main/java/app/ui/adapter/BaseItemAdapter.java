/*
 * Abstract base for lists of WeatherData, with optional drag handles. Subclasses supply holders
 * whose bind(position) fills the row, and onBindViewHolder then wires the handle. The handle is
 * the child view with id viewId. It is wired only when longClickCallback is set, longClickEnabled
 * is true and viewId is not 0. setItems replaces the list and redraws every row.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.lottie.ListUtils;

import drag.DragListener;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import weather2.WeatherData;

public abstract class BaseItemAdapter<T extends BaseItemAdapter.BaseViewHolder> extends RecyclerView.Adapter {
    public int footerCount;
    public boolean hasFooter;
    public ItemListener itemListener;
    public ItemLongClickListener longClickListener;
    public ItemTouchListener touchListener;
    public final ArrayList items = new ArrayList();
    public androidx.recyclerview.widget.ItemTouchHelper longClickCallback;
    public DragListener itemTouchHelper;
    public int viewId = 0;
    public boolean useLongClick = true;
    public boolean longClickEnabled = false;

    public interface ItemListener {
        void onItemClick(int position);
    }

    public BaseItemAdapter() {
        // The returned direction is discarded, so this call changes no adapter state.
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        holder.bind(position);
        if (this.longClickCallback != null && this.longClickEnabled && this.viewId != 0) {
            View touchView = holder.itemView.findViewById(this.viewId);
            if (touchView != null) {
                // Storing the holder as a tag lets ItemLongClickListener recover it from the
                // handle view alone.
                touchView.setTag(R.id.BaseQuickAdapter_viewholder_support, holder);
                // useLongClick chooses between the two caller-set listener fields. Whichever one
                // is picked may be null, which leaves the handle without a listener.
                if (this.useLongClick) {
                    touchView.setOnLongClickListener(this.longClickListener);
                } else {
                    touchView.setOnTouchListener(this.touchListener);
                }
            }
        }
    }

    public final boolean hasItems() {
        // True only when the list is non-empty and its first entry is non-null. Later entries are
        // not checked.
        return (ListUtils.isEmpty(this.items) || this.items.size() <= 0 || this.items.get(0) == null) ? false : true;
    }

    public final boolean hasSingleItem() {
        if (!ListUtils.isEmpty(this.items)) {
            if (this.items.size() != 1) {
                return false;
            }
            // The cast assumes entries are WeatherData, as setItems supplies them. The result is
            // true only for exactly one entry whose cityData is marked isPrimary.
            WeatherData singleItem = (WeatherData) this.items.get(0);
            if (singleItem == null || !singleItem.cityData.isPrimary) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final void setItems(List<WeatherData> itemList) {
        // A null list is ignored and keeps the current items. An empty list clears them.
        if (itemList != null) {
            this.items.clear();
            this.items.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }

        public abstract void bind(int position);
    }
}
