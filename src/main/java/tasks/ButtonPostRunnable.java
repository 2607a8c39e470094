package tasks;

import android.view.View;

import app.dialog.WebPageListener;
import app.weather.holder.RadarHolder;

/**
 * Shows or hides a radar's "my location" button once the radar page has settled; kind picks the
 * radar and the change, and target must be of the type that kind expects.
 */
public final class ButtonPostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ButtonPostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // The full-screen radar dialog's page has loaded: the button appears.
                ((WebPageListener) target).owner.binding.btnLocationMy.setVisibility(View.VISIBLE);
                break;
            case 3:
                // The radar card's settings panel opened over the map: the button goes.
                ((RadarHolder<?>) target).binding.btnLocationMy.setVisibility(View.GONE);
                break;
            default:
                // The radar dialog's settings panel opened over the map: the button goes.
                ((WebPageListener) target).owner.binding.btnLocationMy.setVisibility(View.GONE);
                break;
        }
    }
}
