/*
 * Connects a ViewPager2 to a FendeTecGroup. Page scroll state marks the helper primary while the
 * pager is not idle. Page scrolls and adapter changes update the current page, offset and page
 * count, and turn them into a progress running from 0 at the first page to 1 at the last.
 * applyProgress maps an incoming progress to a target page and switches to it, coalescing requests
 * that arrive within 100 ms of the last switch on the main thread.
 */
package fendetec;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 可滚动控件与ViewPager关联进行协同滚动的对象
 */
public final class ViewPagerFendeTecHelper extends FendeTecHelper {
    // ViewPager
    public ViewPager2 viewPager;
    // Adapter
    public RecyclerView.Adapter<?> adapter;
    // 滚动监听器
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            setPrimary(state != ViewPager2.SCROLL_STATE_IDLE);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position and offset are stored before computeProgress, which reads both.
            currentItem = position;
            ViewPagerFendeTecHelper.this.positionOffset = positionOffset;
            computeProgress();
        }
    };

    // 数据监听器
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateItemState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateItemState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateItemState();
        }

        @Override
        public void onItemRangeInserted(int position, int itemCount) {
            updateItemState();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateItemState();
        }

        @Override
        public void onItemRangeRemoved(int position, int itemCount) {
            updateItemState();
        }
    };
    // 当前item
    public int currentItem;
    // 当前位置偏移
    public float positionOffset;
    // item总数
    public int itemCount;
    // 要进行滚动的item
    public int targetItem;
    // 延时处理的主线程
    public final Handler handler = new Handler(Looper.getMainLooper());
    // 上次滚动的时间
    public long lastScrollTime;
    // 延时滚动需要的runnable
    public final Runnable pendingScroll = new Runnable() {

        @Override
        public void run() {
            // The switch time is stamped before setCurrentItem, so applyProgress calls in the next
            // 100 ms are deferred.
            lastScrollTime = System.currentTimeMillis();
            viewPager.setCurrentItem(targetItem);
        }
    };

    public ViewPagerFendeTecHelper(FendeTecGroup fendeTecGroup, ViewPager2 viewPager) {
        super(fendeTecGroup);
        setViewPager(viewPager);
    }

    @Override
    public final void applyProgress(float progress) {
        if (viewPager == null) {
            return;
        }
        // 计算需要切换的item
        targetItem = (int) (progress / (1f / itemCount));
        // The target above is progress times the page count, truncated: 0.6 with 5 pages gives 3.
        // Within 100 ms of the last switch, the pending switch is pushed back another 100 ms with
        // the latest target; otherwise it runs at once, as it also does if the clock has gone
        // back.
        long time = System.currentTimeMillis();
        if (time >= lastScrollTime && time <= lastScrollTime + 100) {
            handler.removeCallbacks(pendingScroll);
            handler.postDelayed(pendingScroll, 100);
        } else {
            pendingScroll.run();
        }
    }

    /**
     * Re-reads the page count and the current page, taking 0 when the adapter or pager is missing,
     * then recomputes progress.
     */
    public final void updateItemState() {
        // 更新item数据
        itemCount = adapter == null ? 0 : adapter.getItemCount();
        currentItem = viewPager == null ? 0 : viewPager.getCurrentItem();
        computeProgress();
    }

    public final void setViewPager(ViewPager2 viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        // 移除老的监听器
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        // 设置新的监听器
        if (viewPager != null) {
            this.viewPager = viewPager;
            this.viewPager.registerOnPageChangeCallback(pageChangeListener);
            // 设置新的adapter监听事件
            RecyclerView.Adapter<?> adapter = this.viewPager.getAdapter();
            // The pager must already have an adapter, otherwise an IllegalStateException is
            // thrown. The observer keeps itemCount current.
            if (adapter != null) {
                this.adapter = adapter;
                this.adapter.registerAdapterDataObserver(dataObserver);
                updateItemState();
            } else {
                throw new IllegalStateException("ViewPager2需要先设置Adapter");
            }
        } else {
            this.viewPager = null;
            this.adapter = null;
        }
    }

    public final void computeProgress() {
        // At least 2 pages are needed, which also avoids dividing by zero. With 5 pages each page
        // spans 0.25, so page 2 at offset 0.4 gives 0.5 + 0.1 = 0.6.
        if (itemCount > 1) {
            float progress = 1f / (itemCount - 1);
            dispatchScroll(currentItem * progress + progress * positionOffset);
        }
    }

    @Override
    public final void detach() {
        // The pending switch is cancelled first so it cannot fire after the pager reference is
        // cleared.
        handler.removeCallbacks(pendingScroll);
        setViewPager(null);
    }
}
