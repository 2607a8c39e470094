package util;

import android.animation.ValueAnimator;

import com.fenvaro.air.widget.AqiDashLineView;

/**
 * Drives an air-level dash line from an animator of 0 to 1: each frame hands the animated value
 * to the line as its offset.
 */
public final class DashLineAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AqiDashLineView lineView;
    public final int kind;

    public DashLineAnimatorListener(AqiDashLineView lineView, int kind) {
        this.lineView = lineView;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        lineView.setOffset((Float) animation.getAnimatedValue());
    }
}
