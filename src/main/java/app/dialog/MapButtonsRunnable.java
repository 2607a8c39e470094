/*
 * Applies a controls-visibility change to the radar dialog: isMapMode becomes the opposite of
 * hideControls, and both the exit-map and location buttons are shown only when hideControls is
 * false.
 */
package app.dialog;

import android.view.View;

public final class MapButtonsRunnable implements Runnable {
    public final WebPageListener owner;
    public final boolean hideControls;

    @Override
    public final void run() {
        this.owner.owner.isMapMode = !hideControls;
        this.owner.owner.binding.btnExitFullMap.setVisibility(hideControls ? View.GONE : View.VISIBLE);
        this.owner.owner.binding.btnLocationMy.setVisibility(!hideControls ? View.VISIBLE : View.GONE);
    }

    public MapButtonsRunnable(WebPageListener owner, boolean hideControls) {
        this.owner = owner;
        this.hideControls = hideControls;
    }
}
