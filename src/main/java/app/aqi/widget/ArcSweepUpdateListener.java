/*
 * Animator listener that copies each animated Float into the gauge's bgArcSweepValue and posts a
 * redraw, so the arc split moves with the animation.
 */
package app.aqi.widget;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class ArcSweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AqiArcView arcView;

    public ArcSweepUpdateListener(AqiArcView arcView) {
        this.arcView = arcView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        AqiArcView aqiArcView = arcView;
        Objects.requireNonNull(aqiArcView);
        aqiArcView.bgArcSweepValue = (Float) animator.getAnimatedValue();
        aqiArcView.postInvalidate();
    }
}
