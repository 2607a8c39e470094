package app.settings;

import android.view.View;

import animation.Spring;
import animation.SpringUpdater;

/**
 * Drives a view's uniform scale from a spring: 1.0 is natural size, and 0.5 halves both axes.
 */
public final class ScaleViewUpdater extends SpringUpdater {
    public final View view;

    public ScaleViewUpdater(View v) {
        this.view = v;
    }

    @Override
    public final void applyValue(Spring spring) {
        float value = (float) spring.currentState.value;
        this.view.setScaleX(value);
        this.view.setScaleY(value);
    }
}
