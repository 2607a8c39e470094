package app.chart.curve;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

import app.weather.widget.SunMoonTimeView;


/**
 * kind decides how the target is cast. 0 is an HourCurveView fed Float values, 1 is a
 * SunMoonTimeView fed the animated fraction; other kinds change nothing. A mismatched target or
 * value type throws ClassCastException.
 */
public final class ChartAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public ChartAnimationListener(View view, int i) {
        this.kind = i;
        this.target = view;
    }

    public final int kind;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0: {
                HourCurveView curveView = (HourCurveView) this.target;
                curveView.animationScale = (Float) valueAnimator.getAnimatedValue();
                Log.d("HourCurveBase", "initBase: " + curveView.animationScale);
                curveView.invalidate();
                return;
            }
            case 1: {
                SunMoonTimeView timeView = (SunMoonTimeView) this.target;
                // Uses the fraction from 0 to 1, so the animator's own values do not matter here.
                timeView.progress = valueAnimator.getAnimatedFraction();
                timeView.invalidate();
                return;
            }
        }
    }
}
