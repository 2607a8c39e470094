/*
 * Deferred vertical smooth scroll of a WheelView to y = position * itemHeight. For example,
 * position 3 with itemHeight 40 scrolls to y 120.
 */
package app.weather.widget;

import com.fenvaro.weather.view.widget.view.WheelView;

public final class ScrollToItemRunnable implements Runnable {
    public final WheelView wheelView;
    public final int position;

    public ScrollToItemRunnable(WheelView wheelView, int position) {
        this.wheelView = wheelView;
        this.position = position;
    }

    @Override
    public final void run() {
        wheelView.smoothScrollTo(0, position * wheelView.itemHeight);
    }
}
