/*
 * Shows a horizontal strip of tabs kept in step with a ViewPager2, and draws a selection indicator
 * that follows the pager's scrolling. The number of tabs comes from the pager's adapter, while
 * each tab's view comes from a separate tab adapter; ProxyTabAdapter joins the two. Tabs appear
 * only once both setTabAdapter and setupViewPager have run, in either order, because each calls
 * updateTabs. Page scroll callbacks store the current position and fraction, and
 * IndicatorDecoration turns them into a rectangle that each registered TabIndicator draws along
 * with the stored app bar offset. The layout manager and adapter are fixed in the constructor, so
 * the public setters for them throw.
 */
package com.fenvaro.weather.view.widget.rvvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.weather.adapter2.IndexedClickListener;
import fendetec.AppBarOffsetListener;
import fendetec.RecyclerFendeTecHelper;
import fendetec.FendeTecGroup;
import fendetec.FendeTecHelper;
import fendetec.ViewPagerFendeTecHelper;

public class TabRecyclerView extends RecyclerView {
    public static final int DEFAULT_POSITION = 0;
    public AppBarLayout appBarLayout;
    public ViewPager2 viewPager;
    public Adapter<?> pagerAdapter;
    public Adapter tabAdapter;
    /**
     * Mirrors the pager adapter's item count; held at 0 while the pager, the pager adapter or the
     * tab adapter is missing.
     */
    public int tabCount;
    public boolean scrollPageAnim = false;
    public final ProxyTabAdapter proxyAdapter = new ProxyTabAdapter();
    /**
     * Holds helpers keyed by the view they serve (this strip and the bound pager); a view that
     * already has a key is not given a second helper.
     */
    public final FendeTecGroup tabRegistry = new FendeTecGroup();
    public int appBarLayoutOffset = 0;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition toward the next page, as reported by
     * onPageScrolled.
     */
    public float scrollOffset;
    public int lastScrollState = 0;
    /**
     * First page currently shown as reported by onPageScrolled, so during a swipe it can differ
     * from the page being moved to.
     */
    public int selectedPosition;
    /**
     * Drawn in list order over the tabs each time the item decorations are drawn.
     */
    public final ArrayList<TabIndicator> indicators = new ArrayList<>();
    public final ArrayList<TabChangeListener> tabChangeListeners = new ArrayList<>();
    public final TabDataObserver dataObserver = new TabDataObserver();
    /**
     * Reused on every draw so onDrawOver allocates nothing.
     */
    public final RectF indicatorRect = new RectF();
    public final IndicatorDecoration indicatorDecoration = new IndicatorDecoration();
    /** Told of each tab click; by default it turns the bound pager to the tapped tab. */
    public OnTabClickListener onTabClickListener = (position, currentTab) -> viewPager.setCurrentItem(position, scrollPageAnim);

    public TabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 0 = horizontal orientation
        super.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // Calls the superclass for the same reason: the override of setAdapter throws.
        super.setAdapter(proxyAdapter);
        addItemDecoration(indicatorDecoration);
        // Registers a helper for this strip only if none exists yet, then disables whichever
        // helper is keyed to it.
        if (!tabRegistry.scrollHelpers.containsKey(this)) {
            FendeTecHelper rvHelper = new RecyclerFendeTecHelper(tabRegistry, this);
            tabRegistry.scrollHelpers.put(this, rvHelper);
        }
        FendeTecHelper helper = tabRegistry.scrollHelpers.get(this);
        if (null != helper) {
            helper.disabled = true;
        }
    }

    public void setTabAdapter(Adapter tabAdapter) {
        this.tabAdapter = tabAdapter;
        updateTabs();
    }

    /**
     * One-shot: a second call throws even with the same layout, while a null argument before any
     * binding is simply ignored.
     */
    public void setupAppBarLayout(AppBarLayout appBarLayout) {
        if (this.appBarLayout != null) {
            throw new IllegalStateException("setupAppBarLayout()方法目前是一次性的、不支持修改绑定的AppBarLayout");
        }
        if (appBarLayout == null) {
            return;
        }
        this.appBarLayout = appBarLayout;
        this.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

    }

    public void setupViewPager(ViewPager2 viewPager) {
        // The adapter must already be set, because its item count and the data observer are taken
        // from it at once.
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("绑定ViewPager2 之前就要为它设置Adapter");
        }
        // Binding the same pager again takes up an adapter set on it since; a different pager throws.
        if (this.viewPager != null) {
            if (this.viewPager != viewPager) {
                throw new IllegalArgumentException("setupViewPager()方法目前是一次性的、不支持修改绑定的ViewPager2");
            }
            // For the same pager with a newer adapter, the observer moves to the new adapter and
            // the pager's helper is replaced; remove() relies on the helper that the first binding
            // put in place.
            if (pagerAdapter != viewPager.getAdapter()) {
                pagerAdapter.unregisterAdapterDataObserver(dataObserver);
                pagerAdapter = viewPager.getAdapter();
                pagerAdapter.registerAdapterDataObserver(dataObserver);
                tabRegistry.scrollHelpers.remove(viewPager).detach();
                tabRegistry.scrollHelpers.put(viewPager, new ViewPagerFendeTecHelper(tabRegistry, viewPager));
                updateTabs();
            }
            return;
        }
        this.viewPager = viewPager;
        pagerAdapter = viewPager.getAdapter();
        pagerAdapter.registerAdapterDataObserver(dataObserver);
        ViewPager2 pager = this.viewPager;
        if (pager != null && !tabRegistry.scrollHelpers.containsKey(pager)) {
            FendeTecHelper pagerHelper = new ViewPagerFendeTecHelper(tabRegistry, pager);
            tabRegistry.scrollHelpers.put(pager, pagerHelper);
        }
        // Registered only on the first binding; rebinding the same pager keeps this callback.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only a real change causes a redraw, so repeated callbacks with the same position
                // and fraction cost nothing.
                if (selectedPosition != position || scrollOffset != positionOffset) {
                    selectedPosition = position;
                    scrollOffset = positionOffset;
                    Log.d("TabRecyclerView", "onPageScrolled: " + scrollOffset);
                    invalidateItemDecorations();
                }
            }
        });
        updateTabs();

    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateTabs() {
        // Example: with 5 tabs showing, clearing the tab adapter drops tabCount to 0 with one full
        // refresh, and a later call with the binding still incomplete refreshes nothing. Once all
        // three are set, the count is read again and a full refresh always runs.
        if (viewPager == null || pagerAdapter == null || tabAdapter == null) {
            if (tabCount != 0) {
                tabCount = 0;
                proxyAdapter.notifyDataSetChanged();
            }
        } else {
            tabCount = pagerAdapter.getItemCount();
            proxyAdapter.notifyDataSetChanged();
        }


    }

    public int getAppBarLayoutOffset() {
        return this.appBarLayoutOffset;
    }


    public Adapter getTabAdapter() {
        return tabAdapter;
    }

    @Deprecated
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        throw new UnsupportedOperationException("TabRecyclerView 不可以添加外部Adapter");
    }

    @Deprecated
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        throw new UnsupportedOperationException("TabRecyclerView 不可以添加外部LayoutManager");
    }

    public void setScrollPageAnim(boolean scrollPageAnim) {
        this.scrollPageAnim = scrollPageAnim;
    }

    /** Redraws the indicators after the app bar offset has changed. */
    public void notifyScrollChanged() {
        invalidateItemDecorations();
    }

    /**
     * Reports tabCount items and creates, binds and recycles their views through tabAdapter, so
     * the tab adapter's own item count is never consulted.
     */
    public final class ProxyTabAdapter extends Adapter<ViewHolder> {

        public TabRecyclerView getTabRecyclerView() {
            return TabRecyclerView.this;
        }

        @Override
        public int getItemCount() {
            // Returns 0 whenever tabAdapter is null, even if tabCount is stale, so view creation
            // never runs without an adapter to hand off to.
            return tabAdapter == null ? 0 : tabCount;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = tabAdapter.onCreateViewHolder(parent, viewType);
            // The click listener is attached once, when the holder is created; a recycled holder
            // keeps it when it is bound again.
            holder.itemView.setOnClickListener(new IndexedClickListener(this, holder, 1));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            tabAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            tabAdapter.onViewRecycled(holder);
        }
    }

    /**
     * draw receives the canvas, the selected tab's bounds shifted by the scroll fraction, and the
     * current appBarLayoutOffset.
     */
    public static abstract class TabIndicator {
        public abstract void draw(@NonNull Canvas viewPagerContent, @NonNull RectF targetRect, int appBarOffset);
    }

    public interface OnTabClickListener {
        void onTabClick(int position, int currentTab);
    }

    public static abstract class TabChangeListener {
        public abstract void onTabsChanged();
    }

    /**
     * Every kind of change, including moves and payload updates, leads to the same full recount in
     * updateTabs.
     */
    private final class TabDataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            updateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            updateTabs();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateTabs();
        }
    }

    private final class IndicatorDecoration extends ItemDecoration {


        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (null == layoutManager) {
                return;
            }
            // If the selected tab is scrolled out of the strip or has not been measured yet, no
            // indicator is drawn on this pass.
            View selectedTab = layoutManager.findViewByPosition(selectedPosition);
            if (null == selectedTab || selectedTab.getWidth() == 0) {
                return;
            }

            // Shifts by the selected tab's own width times the scroll fraction, toward the left in
            // RTL. Example: a tab at 200..300 with fraction 0.4 gives 240..340, or 160..260 in
            // RTL.
            float horizontalScrollOffset = selectedTab.getWidth() * scrollOffset * (getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -1 : 1);

            indicatorRect.set(
                    selectedTab.getLeft() + horizontalScrollOffset,
                    selectedTab.getTop(),
                    selectedTab.getRight() + horizontalScrollOffset,
                    selectedTab.getBottom());

            // Each indicator gets the same rect object, so any change one makes to it carries over
            // to the ones after it on this pass.
            for (TabIndicator indicator : indicators) {
                indicator.draw(c, indicatorRect, appBarLayoutOffset);
            }

        }
    }
}
