/*
 * Horizontal scroller that drives a linked chart from its scroll offset and reports a scroll state
 * code through a listener. onDraw pushes the offset and a scroll range into whichever chart was
 * set, recomputes and clamps the chart's current index, then invalidates it. onTouchEvent reports
 * state 2 while moving and, on release, starts a runnable that polls getScrollX every
 * scrollInterval ms until two polls match, then reports state 1. setOnScrollStateChangedListener
 * must come first, since it creates the Handler the polling needs.
 */
package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.weather.adapter2.MultiCallback;
import app.settings.UiUtils;

public class TrendHorizontalScrollView extends HorizontalScrollView {

    /**
     * Created only in setOnScrollStateChangedListener; while null, onTouchEvent skips all state
     * tracking.
     */
    public Handler handler;
    public ScrollStateListener listener;
    public BaseChartView2 chartView;
    /**
     * -1 means unset, and onDraw then falls back to 50dp.
     */
    public int margin = -1;

    /**
     * Offset used by the last chart update; onDraw returns early when it is unchanged, so redraws
     * without scrolling leave the chart alone.
     */
    public float lastScrollOffset;

    public interface ScrollStateListener {
    }

    public int lastScrollX = -9999999;
    // 1 = idle, 2 = touch scrolling, 3 = still scrolling after release
    public int scrollState = 1;
    public int scrollInterval = 40;
    /**
     * Example after release: polls reading 300, 320 and 320 report 3, then 3, then 1; only the
     * matching pair stops the reposting.
     */
    public final Runnable scrollStopChecker = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == lastScrollX) {
                Log.d("", "停止滚动");
                scrollState = 1;
                if (listener != null) {
                    ((MultiCallback) listener).updateUvIndex(1);
                }
                handler.removeCallbacks(this);
            } else {
                scrollState = 3;
                if (listener != null) {
                    ((MultiCallback) listener).updateUvIndex(3);
                }
                lastScrollX = getScrollX();
                handler.postDelayed(this, scrollInterval);
            }
        }
    };

    public TrendHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent may intercept only when scrolled fully left or when the last child's right
        // edge meets the visible right edge; anywhere in between it is told not to, so this view
        // keeps the drag.
        getParent().requestDisallowInterceptTouchEvent((getChildAt(getChildCount() - 1).getRight() == (getScrollX() + getWidth()) || getScrollX() == 0) ? false : true);
        return super.dispatchTouchEvent(ev);
    }

    public void setLineChartView(TrendLineChartView trendLineChartView) {
        this.chartView = trendLineChartView;
    }

    public void setLineChartView(ScrollChartView trendLineChartView) {
        this.chartView = trendLineChartView;
    }

    public void setMinDataType(boolean b) {
        // No-op
    }

    public void setCanIntercept(boolean b) {
        // No-op
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setOnScrollStateChangedListener(ScrollStateListener listener) {
        handler = new Handler();
        this.listener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartView == null) {
            return;
        }
        if (lastScrollOffset == computeHorizontalScrollOffset()) {
            return;
        }
        lastScrollOffset = computeHorizontalScrollOffset();
        float margin;
        if (this.margin != -1) {
            margin = this.margin;
        } else {
            margin = UiUtils.dpToPx(50f);
        }
        if (chartView instanceof TrendLineChartView) {
            // Range is chart width minus screen width plus margin; a 1500 px chart on a 1080 px
            // screen with a 150 px margin gives 570.
            float scrollExtent = ((TrendLineChartView) chartView).getViewWidth() - UiUtils.getScreenWidth(getContext()) + margin;
            TrendLineChartView lineChartView = (TrendLineChartView) chartView;
            float offset = lastScrollOffset;
            lineChartView.scrollRange = scrollExtent;
            lineChartView.scrollProgress = offset;
            lineChartView.currentIndex = lineChartView.computeCurrentIndex();
            // Clamps to the last item of the first data set.
            if (lineChartView.currentIndex >= lineChartView.getItemSize()) {
                lineChartView.currentIndex = lineChartView.getItemSize() - 1;
            }
            Log.d("LineChartView", "setScrollOffset: __ " + lineChartView.currentIndex + "___" + offset + "_____" + scrollExtent);
            lineChartView.invalidate();
        } else if (chartView instanceof ScrollChartView) {
            // Same update for the other chart type, written into its zoom and contentScale fields.
            float scrollExtent = ((ScrollChartView) chartView).getViewWidth() - UiUtils.getScreenWidth(getContext()) + margin;
            ScrollChartView scrollChartView = (ScrollChartView) chartView;
            float offset = lastScrollOffset;
            scrollChartView.zoom = scrollExtent;
            scrollChartView.contentScale = offset;
            scrollChartView.currentItemIndex = scrollChartView.getScrollItemIndex();
            if (scrollChartView.currentItemIndex >= scrollChartView.getItemSize()) {
                scrollChartView.currentItemIndex = scrollChartView.getItemSize() - 1;
            }
            Log.d("LineChartView", "setScrollOffset: __ " + scrollChartView.currentItemIndex + "___" + offset + "_____" + scrollExtent);
            scrollChartView.invalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (handler == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            // Polling starts only on release; a later move removes any pending poll and sets the
            // state back to 2.
            case MotionEvent.ACTION_UP:
                if (handler != null) {
                    handler.post(scrollStopChecker);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    scrollState = 2;
                    ((MultiCallback) listener).updateUvIndex(2);
                    handler.removeCallbacks(scrollStopChecker);
                }
                break;
        }

        return super.onTouchEvent(ev);
    }
}
