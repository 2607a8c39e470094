/*
 * Animator listener that copies each animated Integer into the gauge's progress and posts a
 * redraw; the animator must be built with ofInt or the cast fails.
 */
package app.aqi.widget;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ArcValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AqiArcView arcView;

    public ArcValueUpdateListener(AqiArcView arcView) {
        this.arcView = arcView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        AqiArcView aqiArcView = arcView;
        Objects.requireNonNull(aqiArcView);
        aqiArcView.progress = (Integer) animator.getAnimatedValue();
        aqiArcView.postInvalidate();
    }
}
