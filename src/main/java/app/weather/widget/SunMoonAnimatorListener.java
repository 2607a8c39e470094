/*
 * Animator update listener that copies the animator's interpolated fraction into a
 * SingleSunMoonView's lengthScale. It then invalidates the view, so each frame redraws with the
 * new value.
 */
package app.weather.widget;

import android.animation.ValueAnimator;

import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

public final class SunMoonAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SingleSunMoonView view;

    public SunMoonAnimatorListener(SingleSunMoonView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.lengthScale = valueAnimator.getAnimatedFraction();
        view.invalidate();
    }
}
