package app.weather.holder;

import android.view.View;

/**
 * Posted when the radar page closes its settings panel: the card's location and full-map buttons
 * show again unless the page hides its controls.
 */
public final class OutsideTapRunnable implements Runnable {
    public final RadarHolder<?> holder;
    public final boolean hideControls;

    public OutsideTapRunnable(RadarHolder<?> holder, boolean hideControls) {
        this.holder = holder;
        this.hideControls = hideControls;
    }

    @Override
    public void run() {
        holder.binding.btnLocationMy.setVisibility(hideControls ? View.GONE : View.VISIBLE);
        holder.binding.btnFullMap.setVisibility(hideControls ? View.GONE : View.VISIBLE);
    }
}
