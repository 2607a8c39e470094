package chart;

import android.animation.ValueAnimator;

import chartdata.ChartPoint;

/**
 * Gives a chart entry the animated colour of each frame.
 */
public final class PointColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChartPoint point;

    public PointColorListener(ChartPoint point) {
        this.point = point;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        point.color = (Integer) animation.getAnimatedValue();
    }
}
