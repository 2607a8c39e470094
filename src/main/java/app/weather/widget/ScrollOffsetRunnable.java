/*
 * Deferred scroll for a WheelView that goes one item height past the target offset, selects the
 * item after position, then notifies the selection. With initialY 300, offset 20, itemHeight 50,
 * position 2 and itemOffset 1, it scrolls to y 330 and selects index 4.
 */
package app.weather.widget;

import com.fenvaro.weather.view.widget.view.WheelView;

public final class ScrollOffsetRunnable implements Runnable {
    public final WheelView wheelView;
    public final int offset;
    public final int position;

    public ScrollOffsetRunnable(WheelView wheelView, int offset, int position) {
        this.wheelView = wheelView;
        this.offset = offset;
        this.position = position;
    }

    @Override
    public final void run() {
        WheelView wheelView = this.wheelView;
        int offset = this.offset;
        int position = this.position;
        wheelView.smoothScrollTo(0, wheelView.initialY - offset + wheelView.itemHeight);
        wheelView.selectedIndex = position + wheelView.itemOffset + 1;
        wheelView.notifySelected();
    }
}
