/*
 * Connects a horizontally scrolling RecyclerView to a FendeTecGroup. Scroll state changes mark the
 * helper primary while the list is not idle. Scrolls and adapter changes recompute progress as the
 * horizontal offset divided by the scrollable distance, mirrored for right-to-left layouts.
 * applyProgress works the other way, scrolling the list until its offset matches a given progress.
 */
package fendetec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可滚动控件与RecyclerView关联进行协同滚动的对象
 */
public final class RecyclerFendeTecHelper extends FendeTecHelper {
    // RecyclerView
    public RecyclerView recyclerView;
    // Adapter
    public RecyclerView.Adapter<?> adapter;
    // 滚动监听器
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            setPrimary(newState != RecyclerView.SCROLL_STATE_IDLE);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateProgress();
        }
    };
    // 数据监听器
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateProgress();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateProgress();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateProgress();
        }

        @Override
        public void onItemRangeInserted(int position, int itemCount) {
            updateProgress();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateProgress();
        }

        @Override
        public void onItemRangeRemoved(int position, int itemCount) {
            updateProgress();
        }
    };

    public RecyclerFendeTecHelper(FendeTecGroup fendeTecGroup, RecyclerView recyclerView) {
        super(fendeTecGroup);
        setRecyclerView(recyclerView);
    }

    @Override
    public final void applyProgress(float progress) {
        // In right-to-left layouts progress is mirrored, matching updateProgress, so 0.2 becomes
        // 0.8.
        if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            progress = 1f - progress;
        }
        float range = recyclerView.computeHorizontalScrollRange();
        float extent = recyclerView.computeHorizontalScrollExtent();
        float scrollX = recyclerView.computeHorizontalScrollOffset();
        // Example: range 1000, extent 400, offset 100 and progress 0.5 give a target of 300, so
        // the list scrolls by 200. When the content fits (range not above extent), nothing moves.
        if (range > extent) {
            recyclerView.scrollBy((int) ((range - extent) * progress - scrollX), 0);
        }
    }

    public final void updateProgress() {
        float range = recyclerView.computeHorizontalScrollRange();
        float extent = recyclerView.computeHorizontalScrollExtent();
        float scrollX = recyclerView.computeHorizontalScrollOffset();
        // Nothing is dispatched while all content fits, which also avoids dividing by zero. With
        // range 1000, extent 400 and offset 300, the progress is 0.5.
        if (range > extent) {
            float progress = scrollX / (range - extent);
            if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                dispatchScroll(1f - progress);
            } else {
                dispatchScroll(progress);
            }
        }
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        // Passing the view already attached returns at once, so its listeners are not registered
        // twice.
        if (this.recyclerView == recyclerView) {
            return;
        }
        // Listeners on the previous list and adapter are removed before switching, so the old
        // views stop feeding this helper.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (recyclerView != null) {
            this.recyclerView = recyclerView;
            this.recyclerView.addOnScrollListener(scrollListener);
            RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
            // The RecyclerView must already have its adapter, otherwise an IllegalStateException
            // is thrown. The registered observer lets data changes refresh the progress.
            if (adapter != null) {
                this.adapter = adapter;
                this.adapter.registerAdapterDataObserver(adapterObserver);
                updateProgress();
            } else {
                throw new IllegalStateException("RecyclerView需要先设置Adapter");
            }
        } else {
            this.recyclerView = null;
            this.adapter = null;
        }
    }

    /**
     * Passing null unregisters both listeners and clears the list and adapter references.
     */
    @Override
    public final void detach() {
        setRecyclerView(null);
    }
}
