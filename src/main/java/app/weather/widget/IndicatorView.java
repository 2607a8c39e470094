/*
 * Base view that copies the paging state of a ViewPager or a ViewPager2 into itemCount,
 * currentItem and positionOffset, and invalidates itself on each change. Each setupWithViewPager
 * overload first detaches and drops the binding for the other pager type, then reuses or creates
 * its own, so at most one pager drives the view. A binding registers page listeners and adapter
 * observers on attach, removes them on detach or when the pager is swapped, and recomputes counts
 * in its syncState.
 */
package app.weather.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public abstract class IndicatorView extends View {
    /**
     * After a setup call, at most one of this and viewPager2Binding is non-null.
     */
    public ViewPagerBinding viewPagerBinding;
    public ViewPager2Binding viewPager2Binding;
    /**
     * Only the bindings write these. syncState sets itemCount and currentItem, and scroll
     * callbacks set currentItem and positionOffset.
     */
    public int itemCount = 0;
    public int currentItem = 0;
    public float positionOffset = 0.f;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Detaching the ViewPager2 binding first unregisters its callback and observer, so the old
     * pager stops writing into these fields. Passing null detaches the current ViewPager but keeps
     * the binding object.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager2Binding != null) {
            ViewPager2Binding.attachViewPager(viewPager2Binding, null);
            viewPager2Binding = null;
        }
        if (viewPagerBinding == null) {
            viewPagerBinding = new ViewPagerBinding(this);
        }
        ViewPagerBinding.attachViewPager(viewPagerBinding, pager);
    }

    /**
     * The pager must already have an adapter, or the binding throws IllegalStateException.
     */
    public void setupWithViewPager(ViewPager2 pager) {
        if (viewPagerBinding != null) {
            ViewPagerBinding.attachViewPager(viewPagerBinding, null);
            viewPagerBinding = null;
        }
        if (viewPager2Binding == null) {
            viewPager2Binding = new ViewPager2Binding(this);
        }
        ViewPager2Binding.attachViewPager(viewPager2Binding, pager);
    }

    /**
     * Holds the listeners for one ViewPager and its PagerAdapter. The listener objects are created
     * once and reused across pagers, so removal finds the same instances that were added.
     */
    public static final class ViewPagerBinding {
        public ViewPager viewPager;
        public PagerAdapter adapter;
        public final AdapterObserver adapterObserver = new AdapterObserver();
        public final PageListener pageListener;
        public final AdapterChangeListener adapterChangeListener;
        public final IndicatorView owner;

        public ViewPagerBinding(IndicatorView owner) {
            this.pageListener = new PageListener();
            this.adapterChangeListener = new AdapterChangeListener();
            this.owner = owner;
        }

        /**
         * Passing the same pager again does nothing, which keeps listeners from being added twice.
         * Otherwise it removes its listeners from the old pager, takes the new pager's adapter or
         * null, and subscribes to page and adapter changes. A null pager clears both references.
         */
        public static void attachViewPager(ViewPagerBinding binding, ViewPager pager) {
            if (pager != binding.viewPager) {
                if (binding.viewPager != null) {
                    binding.viewPager.removeOnPageChangeListener(binding.pageListener);
                    binding.viewPager.removeOnAdapterChangeListener(binding.adapterChangeListener);
                }
                if (pager != null) {
                    binding.viewPager = pager;
                    PagerAdapter adapter = pager.getAdapter();
                    if (adapter != null) {
                        binding.setAdapter(adapter);
                    } else {
                        binding.setAdapter(null);
                    }
                    binding.viewPager.addOnPageChangeListener(binding.pageListener);
                    binding.viewPager.addOnAdapterChangeListener(binding.adapterChangeListener);
                } else {
                    binding.viewPager = null;
                    binding.setAdapter(null);
                }
            }
        }

        /**
         * Any data change or invalidation in the adapter recomputes itemCount and currentItem.
         */
        private class AdapterObserver extends DataSetObserver {

            @Override
            public void onChanged() {
                syncState();
            }

            @Override
            public void onInvalidated() {
                syncState();
            }
        }

        private class PageListener implements ViewPager.OnPageChangeListener {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            /**
             * ViewPager reports the left page and the fraction scrolled toward the next. Halfway
             * from page 1 to page 2 gives currentItem 1 and positionOffset 0.5.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                owner.currentItem = position;
                owner.positionOffset = positionOffset;
                owner.invalidate();
            }

            @Override
            public void onPageSelected(int state) {

            }
        }

        private class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {

            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter adapter) {
                // Ignores adapter changes from a pager this binding no longer tracks.
                if (viewPager == ViewPagerBinding.this.viewPager) {
                    setAdapter(adapter);
                }
            }
        }

        /**
         * The identity check makes a repeated adapter a no-op. The old observer is removed before
         * the new one is registered, so at most one adapter notifies this binding.
         */
        public void setAdapter(PagerAdapter adapter) {
            if (adapter == this.adapter) {
                return;
            }
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(adapterObserver);
            }
            if (adapter != null) {
                this.adapter = adapter;
                adapter.registerDataSetObserver(adapterObserver);
            } else {
                this.adapter = null;
            }
            syncState();
        }

        /**
         * With no adapter the count is 0, and with no pager the current item falls back to 0.
         * positionOffset keeps whatever the last scroll set.
         */
        public void syncState() {
            owner.itemCount = (adapter == null) ? 0 : adapter.getCount();
            owner.currentItem = (viewPager != null) ? viewPager.getCurrentItem() : 0;
            owner.invalidate();
        }
    }

    public static final class ViewPager2Binding {
        public ViewPager2 viewPager;
        public RecyclerView.Adapter<?> adapter;
        public final PageChangeCallback pageCallback = new PageChangeCallback();
        public final AdapterItemObserver adapterObserver = new AdapterItemObserver();
        public final IndicatorView owner;

        public ViewPager2Binding(IndicatorView owner) {
            this.owner = owner;
        }

        /**
         * Calls with the same pager are ignored. On a change, the callback and observer are
         * removed from the old pager and adapter first. A null pager then clears both references
         * without resyncing, so the owner keeps its last itemCount and currentItem.
         */
        public static void attachViewPager(ViewPager2Binding binding, ViewPager2 pager) {
            if (pager != binding.viewPager) {
                if (binding.viewPager != null) {
                    binding.viewPager.unregisterOnPageChangeCallback(binding.pageCallback);
                }
                if (binding.adapter != null) {
                    binding.adapter.unregisterAdapterDataObserver(binding.adapterObserver);
                }
                if (pager != null) {
                    binding.viewPager = pager;
                    binding.viewPager.registerOnPageChangeCallback(binding.pageCallback);
                    // The adapter is read only here, at attach time, so it must be set on the
                    // pager before setup.
                    RecyclerView.Adapter<?> adapter = binding.viewPager.getAdapter();
                    if (adapter != null) {
                        binding.adapter = adapter;
                        adapter.registerAdapterDataObserver(binding.adapterObserver);
                        binding.syncState();
                    } else {
                        throw new IllegalStateException("setupWithViewPager(ViewPager2 viewPager2) 之前需要确保设置Adapter");
                    }
                } else {
                    binding.viewPager = null;
                    binding.adapter = null;
                }
            }
        }

        private final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                owner.currentItem = position;
                owner.positionOffset = positionOffset;
                owner.invalidate();
            }
        }

        /**
         * Every kind of item change, including moves and payload updates, runs the same full
         * resync of count and current item.
         */
        private final class AdapterItemObserver extends RecyclerView.AdapterDataObserver {

            @Override
            public void onChanged() {
                syncState();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                syncState();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                syncState();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                syncState();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                syncState();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                syncState();
            }
        }

        public void syncState() {
            owner.itemCount = (adapter == null) ? 0 : adapter.getItemCount();
            owner.currentItem = (viewPager != null) ? viewPager.getCurrentItem() : 0;
            owner.invalidate();
        }
    }
}
