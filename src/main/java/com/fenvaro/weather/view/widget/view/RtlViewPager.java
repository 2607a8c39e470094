/*
 * Keeps page indices logical, counted from the start, and mirrors them to physical indices with
 * count - i - 1 whenever the cached layout direction is right-to-left. setAdapter wraps every
 * adapter in RtlPagerAdapter. setCurrentItem, getCurrentItem and each wrapped page-change listener
 * apply the same mapping, and a map keeps the wrappers so listeners can later be removed. The
 * direction is cached from onRtlPropertiesChanged and saved and restored with the view state.
 * onMeasure also sizes the pager to its tallest child when its height is unconstrained.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

import adapters.PagerAdapterWrapper;

public class RtlViewPager extends ViewPager {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Removal is keyed by the caller's listener, because super only knows the wrapper.
     */
    public final HashMap<ViewPager.OnPageChangeListener, RtlPageChangeListener> wrappedListeners = new HashMap<OnPageChangeListener, RtlPageChangeListener>();
    /**
     * isRtl reads only this cached value, so mirroring starts once onRtlPropertiesChanged reports
     * a right-to-left direction.
     */
    public int layoutDirection = 0x0000; // View.LAYOUT_DIRECTION_LTR;

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and EXACTLY specs go straight to super; only an unconstrained height is
        // replaced.
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        if ( mode == MeasureSpec.UNSPECIFIED)
        {
            // finding the maximum child height... basically getting
            // the real android:wrap_content behaviour.
            int ch = 0;

            for ( int i = 0 ; i < getChildCount() ; i++ )
            {
                try {
                    View child = getChildAt(i);

                    // Each child is measured at the pager's width with unbounded height, and a
                    // child that throws is skipped. Example: children of 120, 300 and 200 px give
                    // an exact height of 300, and no children give 0.
                    child.measure(
                            widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    );

                    final int h = child.getMeasuredHeight();

                    if ( h > ch )
                        ch = h;
                } catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            // we measure pretending we knew all along
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    ch,
                    MeasureSpec.EXACTLY
            );
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public final Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), layoutDirection);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        final SavedState superState = (SavedState) state;
        // The direction is set before super restores, so isRtl already matches the saved value
        // during that restore.
        this.layoutDirection = superState.layoutDirection;
        super.onRestoreInstanceState(superState.superState);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A null adapter is passed through unwrapped.
        super.setAdapter(adapter != null ? new RtlViewPager.RtlPagerAdapter(adapter) : adapter);
        // Every new adapter resets to logical page 0, which is the physically last page in
        // right-to-left mode.
        setCurrentItem(DEFAULT_POSITION);
    }

    @Override
    public PagerAdapter getAdapter() {
        // The cast holds because setAdapter wraps every non-null adapter; callers get back their
        // own adapter, not the wrapper.
        RtlViewPager.RtlPagerAdapter adapter = (RtlViewPager.RtlPagerAdapter) super.getAdapter();
        return adapter == null ? null : adapter.wrapped;
    }

    @Override
    public void setCurrentItem(int item) {
        final PagerAdapter adapter = super.getAdapter();
        // Example: with 5 pages in right-to-left mode, logical item 1 becomes physical item 3.
        super.setCurrentItem(adapter != null && isRtl() ? adapter.getCount() - item - 1 : item);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        final PagerAdapter adapter = super.getAdapter();
        super.setCurrentItem(adapter != null && isRtl() ? adapter.getCount() - item - 1 : item, smoothScroll);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This wrapper is not stored in wrappedListeners, so removeOnPageChangeListener cannot
        // find it.
        super.setOnPageChangeListener(new RtlViewPager.RtlPageChangeListener(listener));
    }

    @Override
    public final void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        final RtlViewPager.RtlPageChangeListener wrapper = new RtlViewPager.RtlPageChangeListener(listener);
        wrappedListeners.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public final void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        RtlViewPager.RtlPageChangeListener wrapper = wrappedListeners.remove(listener);
        if (wrapper != null) {
            super.removeOnPageChangeListener(wrapper);
        }
    }

    @Override
    public int getCurrentItem() {
        final int item = super.getCurrentItem();
        final PagerAdapter adapter = super.getAdapter();
        // The mapping is its own inverse: physical 3 of 5 gives 5 - 3 - 1 = 1.
        return adapter != null && isRtl() ? adapter.getCount() - item - 1 : item;
    }

    @Override
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // Any value other than right-to-left is treated as left-to-right.
        final int direction = layoutDirection == View.LAYOUT_DIRECTION_RTL ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        if (direction != this.layoutDirection) {
            PagerAdapter adapter = super.getAdapter();
            // The logical page is read before the cached direction flips, then set again under the
            // new direction, so the same logical page stays shown. Example: with 5 pages, logical
            // page 1 moves from physical 1 to physical 3.
            final int currentItem = adapter != null ? getCurrentItem() : DEFAULT_POSITION;
            this.layoutDirection = direction;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                setCurrentItem(currentItem);
            }
        }
    }

    public final boolean isRtl() {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Translates physical callbacks into logical ones before passing them to the wrapped listener.
     */
    public final class RtlPageChangeListener implements ViewPager.OnPageChangeListener {

        public final ViewPager.OnPageChangeListener delegate;

        public RtlPageChangeListener(ViewPager.OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            final int width = getWidth();
            final PagerAdapter adapter = getAdapter();
            if (isRtl() && adapter != null) {
                // swap the position & offset
                final int count = adapter.getCount();
                // getAdapter() returns the caller's adapter, so page widths are looked up
                // directly. The loop moves to the next physical page on the right whenever the
                // right edge overshoots. Example: width 1000, physical page 1 and 300 px give page
                // 2 and -700, which become logical page 5 - 2 - 1 = 2 with 700 px and offset 0.7;
                // physical 1.3 is logical 2.7. With 0 px the loop does not run and the offset
                // stays 0.
                int offsetPixels = (int) ((1 - adapter.getPageWidth(position)) * width) + positionOffsetPixels;
                while (position < count && offsetPixels > 0) {
                    position++;
                    offsetPixels -= (int) (adapter.getPageWidth(position) * width);
                }
                position = count - position - 1;
                positionOffsetPixels = -offsetPixels;
                positionOffset = positionOffsetPixels / (adapter.getPageWidth(position) * width);
            }
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public final void onPageSelected(int position) {
            final PagerAdapter adapter = getAdapter();
            if (isRtl() && adapter != null) {
                position = adapter.getCount() - position - 1;
            }
            delegate.onPageSelected(position);
        }

        @Override
        public final void onPageScrollStateChanged(int scrollState) {
            // The scroll state has no direction, so it passes through unchanged.
            delegate.onPageScrollStateChanged(scrollState);
        }
    }

    public final class RtlPagerAdapter extends PagerAdapterWrapper {
        public RtlPagerAdapter(PagerAdapter wrapped) {
            super(wrapped);
        }

        @Override
        public final int getItemPosition(Object object) {
            int position = wrapped.getItemPosition(object);
            if (isRtl()) {
                if (position != POSITION_UNCHANGED && position != POSITION_NONE) {
                    return getCount() - position - 1;
                }
                position = POSITION_NONE;
            }
            return position;
        }

        @Override
        public final float getPageWidth(int position) {
            // Each positional call below converts the physical index to a logical one before
            // delegating.
            return wrapped.getPageWidth(isRtl() ? getCount() - position - 1 : position);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            wrapped.destroyItem(container, (isRtl() ? getCount() - position - 1 : position), object);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            return wrapped.instantiateItem(container, (isRtl() ? getCount() - position - 1 : position));
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            wrapped.setPrimaryItem(container, (isRtl() ? getCount() - position - 1 : position), object);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return wrapped.getPageTitle(isRtl() ? getCount() - position - 1 : position);
        }
    }

    /**
     * Parcels the base pager's state and then the direction; the reading constructor must keep
     * that same order.
     */
    public static class SavedState implements Parcelable {
        public final Parcelable superState;
        public final int layoutDirection;

        public SavedState(Parcelable superState, int layoutDirection) {
            this.superState = superState;
            this.layoutDirection = layoutDirection;
        }

        public SavedState(Parcel parcel, ClassLoader loader) {
            // A null loader falls back to this class's loader, which is the path the one-argument
            // createFromParcel takes.
            this.superState = parcel.readParcelable(loader == null ? this.getClass().getClassLoader() : loader);
            this.layoutDirection = parcel.readInt();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel destination, int flags) {
            destination.writeParcelable(this.superState, flags);
            destination.writeInt(this.layoutDirection);
        }

        public final static Parcelable.ClassLoaderCreator<RtlViewPager.SavedState> CREATOR = new Parcelable.ClassLoaderCreator<RtlViewPager.SavedState>() {
            @Override
            public RtlViewPager.SavedState createFromParcel(Parcel parcel) {
                return new RtlViewPager.SavedState(parcel, null);
            }

            @Override
            public RtlViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
                return new RtlViewPager.SavedState(parcel, loader);
            }

            @Override
            public RtlViewPager.SavedState[] newArray(int size) {
                return new RtlViewPager.SavedState[size];
            }
        };
    }
}
