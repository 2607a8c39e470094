/*
 * Drives a ViewPagerIndicator from page events by turning adapter positions into indicator
 * indices. When the indicator follows scrolling, onPageScrolled passes it the scroll fraction and
 * direction. Otherwise a passes only settled positions with offset 0. lastPosition holds the
 * previous pixel offset between scroll calls.
 */
package app.weather.widget;

import androidx.viewpager.widget.ViewPager;

import com.fenvaro.weather.view.widget.view.ViewPagerIndicator;

public final class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    public int lastPosition;
    public final ViewPagerIndicator indicator;

    public PagerIndicatorListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
        // -1 divided by 10 gives 0, so a first scroll of 0 to 9 pixels keeps the indicator's
        // current direction.
        this.lastPosition = -1;
    }

    @Override
    public final void a(int i) {
        ViewPagerIndicator indicator = this.indicator;
        if (indicator.followScroll) {
            return;
        }
        if (indicator.pageCount <= 0 || indicator.isLoop) {
            if (indicator.pageCount <= 0) {
                return;
            }
            // In loop mode the first and last pages are copies, map them back to real indices
            if (i == 0) {
                // With 3 pages the adapter holds 5: position 0 maps to 2, position 4 maps to 0,
                // and positions 1 to 3 shift down to 0 to 2.
                i = indicator.pageCount - 1;
            } else if (i == indicator.pageCount + 1) {
                i = 0;
            } else {
                i -= 1;
            }
        } else {
            // Without loop copies, the position is wrapped by the page count, e.g. 7 with 3 pages
            // gives 1.
            i %= indicator.pageCount;
        }
        indicator.updatePosition(0.0f, i, false);
    }

    @Override
    public final void onPageScrolled(int i, float f, int positionOffsetPixels) {
        ViewPagerIndicator indicator = this.indicator;
        if (!indicator.followScroll) {
            return;
        }
        boolean forward = indicator.scrollForward;
        // Direction is compared in 10-pixel steps. Going from 25 to 31 moves from step 2 to step
        // 3, so it is forward. Going from 25 to 29 stays in step 2 and keeps the previous
        // direction.
        if (this.lastPosition / 10 > positionOffsetPixels / 10) {
            forward = false;
        } else if (this.lastPosition / 10 < positionOffsetPixels / 10) {
            forward = true;
        }
        if (indicator.pageCount <= 0 || indicator.isLoop) {
            // With no pages only the pixel offset is recorded, so the next call can still work out
            // a direction.
            if (indicator.pageCount <= 0 || !indicator.isLoop) {
                this.lastPosition = positionOffsetPixels;
                return;
            }
            // In loop mode the first and last pages are copies, map them back to real indices
            if (i == 0) {
                i = indicator.pageCount - 1;
            } else if (i == indicator.pageCount + 1) {
                i = 0;
            } else {
                i -= 1;
            }
        } else {
            i %= indicator.pageCount;
        }
        indicator.updatePosition(f, i, forward);
        this.lastPosition = positionOffsetPixels;
    }

    @Override
    public final void c(int i) {
    }
}
