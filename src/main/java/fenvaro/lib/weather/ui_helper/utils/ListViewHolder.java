/*
 * A RecyclerView holder that caches child views by id and forwards item clicks to a single
 * listener. The constructor pre-fills the cache for the ids it is given, and findView fills it
 * lazily after that. setItemClickListener installs the shared clickListener on the item view, or
 * removes it.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ListViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> viewCache = new SparseArray<>();

    public Object boundExtra;
    public Object boundItem;

    @SuppressWarnings("UnusedReturnValue")
    @Nullable
    public <T extends View> T findView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        if (view != null) {
            // noinspection unchecked
            return (T) view;
        }
        // A missing id is not cached, so every later call for it searches the view tree again and
        // returns null.
        view = itemView.findViewById(viewId);
        if (view != null) {
            viewCache.put(viewId, view);
        }
        // noinspection unchecked
        return (T) view;
    }

    public ListViewHolder(View itemView, @IdRes int... viewIds) {
        super(itemView);
        for (int viewId : viewIds) {
            findView(viewId);
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are dropped when the adapter position is negative.
            if (itemClickListener != null && getAdapterPosition() >= 0) {
                itemClickListener.onItemClick(ListViewHolder.this);
            }
        }
    };

    public ItemClickListener itemClickListener;

    // Passing null detaches the listener from itemView, so clicks no longer reach clickListener at
    // all.
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (this.itemClickListener == null) {
            itemView.setOnClickListener(null);
        } else {
            itemView.setOnClickListener(clickListener);
        }
    }

    public interface ItemClickListener {
        @UiThread
        void onItemClick(ListViewHolder viewHolder);
    }
}
