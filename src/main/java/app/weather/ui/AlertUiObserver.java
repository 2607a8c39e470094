package app.weather.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * Gives a screen the main screen's weather background; -1 means none. kind picks the screen and
 * target must be of the type it expects: 4 is the alerts screen, 0 the smart info settings screen,
 * 1 the cloth recommendation screen.
 */
public final class AlertUiObserver implements Observer<Integer> {
    public final Object target;
    public final int kind;

    public AlertUiObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer background) {
        Activity activity = (Activity) target;
        // A null value or -1 leaves the background as it is.
        if (background != null && background != -1) {
            activity.getWindow().setBackgroundDrawableResource(background);
        }
    }
}
