package app.air.util;

import android.animation.ValueAnimator;

import com.fenvaro.air.widget.AqiDashLineView;

/**
 * Drives a dash line's offset from a 0 to 1 float animator, so the value and its marker grow to
 * their final place. kind 0 (the only one used) takes an AqiDashLineView as target.
 */
public final class DashLineAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public DashLineAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        AqiDashLineView lineView = (AqiDashLineView) target;
        lineView.setOffset((Float) animator.getAnimatedValue());
    }
}
