package fenvaro.lib.weather.ui_helper.utils;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The adapter keeps its own list. Callers' lists are copied into items and never held.
 */
public abstract class DataListAdapter<DATA, VH extends ListViewHolder> extends RecyclerView.Adapter<VH> {

    public final ArrayList<DATA> items = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(ArrayList<? extends DATA> data) {
        items.clear();
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The diff is computed before items is cleared, because DiffCallback reads this.items as the
     * old list. Null or empty input clears everything and reports the old count as removed.
     */
    public final void updateItems(ArrayList<? extends DATA> data) {
        if (data == null || data.isEmpty()) {
            int count = items.size();
            items.clear();
            notifyItemRangeRemoved(0, count);
        } else {
            // With false, moved items are not detected as moves.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(this.items, data), false);
            items.clear();
            items.addAll(data);
            result.dispatchUpdatesTo(DataListAdapter.this);
        }
    }

    public final DATA getItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The list sizes are 0 for a null list. Both item and content checks compare by
     * Objects.equals, which accepts null elements.
     */
    public final class DiffCallback extends DiffUtil.Callback {
        public final ArrayList<? extends DATA> oldList;
        public final ArrayList<? extends DATA> newList;

        public DiffCallback(ArrayList<? extends DATA> oldList, ArrayList<? extends DATA> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }
}
