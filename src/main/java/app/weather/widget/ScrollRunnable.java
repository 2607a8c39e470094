/*
 * Deferred scroll for a WheelView to initialY minus offset. It then selects position shifted by
 * itemOffset and notifies. Unlike ScrollOffsetRunnable, it adds no extra item height and no +1 to
 * the index.
 */
package app.weather.widget;

import com.fenvaro.weather.view.widget.view.WheelView;

public final class ScrollRunnable implements Runnable {
    public final WheelView wheelView;
    public final int offset;
    public final int position;

    public ScrollRunnable(WheelView wheelView, int offset, int position) {
        this.wheelView = wheelView;
        this.offset = offset;
        this.position = position;
    }

    @Override
    public final void run() {
        WheelView wheelView = this.wheelView;
        int offset = this.offset;
        int position = this.position;
        wheelView.smoothScrollTo(0, wheelView.initialY - offset);
        wheelView.selectedIndex = position + wheelView.itemOffset;
        wheelView.notifySelected();
    }
}
