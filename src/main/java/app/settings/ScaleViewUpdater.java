/*
 * Spring listener that copies the spring's current value onto both scale axes of a view on each
 * update, so the view grows and shrinks uniformly.
 */
package app.settings;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public final class ScaleViewUpdater extends SimpleSpringListener {
    public final View view;

    public ScaleViewUpdater(View v) {
        this.view = v;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        this.view.setScaleX(value);
        this.view.setScaleY(value);
    }
}
