/*
 * Pages through views with RtlViewPager's direction handling and fans each page event out to two
 * public lists. PageListener entries get the selected position and an argument-free scroll notice,
 * and ScrollStateTracker entries get all three raw callbacks. The relay listener is registered
 * through RtlViewPager, so every position it forwards has already been mirrored for right-to-left
 * layouts. Field initializers run after super() but before the constructor body, so both lists and
 * the relay exist before it is registered.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class MainViewPager extends RtlViewPager {


    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(pageChangeListener);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Both lists are created at declaration, so these null checks only matter if a caller
            // replaces the public fields.
            if (scrollListeners != null && !scrollListeners.isEmpty()) {
                for (PageListener listener : scrollListeners) {
                    listener.onPageSelected(position);
                }
            }
            if (pageChangeListeners != null && !pageChangeListeners.isEmpty()) {
                for (ScrollStateTracker pageChangeListener : pageChangeListeners) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Logs on every scroll frame under the MainViewPager tag.
            Log.d("MainViewPager", "onPageScrolled: " + position + "   " + positionOffset + "    " +positionOffsetPixels);
            if (scrollListeners != null && !scrollListeners.isEmpty()) {
                for (PageListener listener : scrollListeners) {
                    // The offset test does not depend on the listener, so an offset outside 0..1
                    // skips every PageListener at once.
                    if (positionOffset >= 0.0f && positionOffset <= 1.0f) {
                        listener.onScrolled();
                    }
                }
            }
            if (pageChangeListeners != null && !pageChangeListeners.isEmpty()) {
                for (ScrollStateTracker pageChangeListener : pageChangeListeners) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (pageChangeListeners != null && !pageChangeListeners.isEmpty()) {
                for (ScrollStateTracker pageChangeListener : pageChangeListeners) {
                    pageChangeListener.onPageScrollStateChanged(i);
                }
            }
        }
    };

    public ArrayList<PageListener> scrollListeners = new ArrayList<>();

    /**
     * contains() uses equals(), so a listener that is already present is not added twice.
     */
    public final void addPageListeners(MainViewPager.PageListener... listeners) {
        for (MainViewPager.PageListener listener : listeners) {
            if (!scrollListeners.contains(listener)) {
                scrollListeners.add(listener);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface PageListener {
        void onPageSelected(int position);
        void onScrolled();
    }

    /**
     * Records the latest scroll state and whether it equals 1 (ViewPager's dragging state).
     * lastPosition holds the pixel offset from onPageScrolled, not a page index.
     */
    public static final class ScrollStateTracker implements ViewPager.OnPageChangeListener {

        public int lastPosition;
        public boolean dragging;
        public int scrollState;

        @Override
        public void onPageScrollStateChanged(int i) {
            this.dragging = i == 1;
            this.scrollState = i;

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            if (this.dragging) {
                int previousPosition = this.lastPosition;
            }


            this.lastPosition = i1;
        }

        @Override
        public void onPageSelected(int i) {
        }
    }

    /**
     * Callers add trackers straight to this public list, because no add method exists for it.
     */
    public ArrayList<MainViewPager.ScrollStateTracker> pageChangeListeners = new ArrayList<>();
}
