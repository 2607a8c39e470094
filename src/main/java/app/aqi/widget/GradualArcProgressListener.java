/*
 * Animator listener that writes each animated Float into the gradual gauge's sweepAngle and posts
 * a redraw, so the view repaints the new sweep every frame.
 */
package app.aqi.widget;

import android.animation.ValueAnimator;

import com.fenvaro.air.widget.GradualAqiArcView;

import java.util.Objects;

public final class GradualArcProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final GradualAqiArcView arcView;

    public GradualArcProgressListener(GradualAqiArcView arcView) {
        this.arcView = arcView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        GradualAqiArcView gradualAqiArcView = arcView;
        Objects.requireNonNull(gradualAqiArcView);
        gradualAqiArcView.sweepAngle = (Float) animator.getAnimatedValue();
        gradualAqiArcView.postInvalidate();
    }
}
