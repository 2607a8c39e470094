/*
 * Animator listener that drives one of two bar views, chosen by type: 0 casts the target to
 * SingleColumnarView and passes the animation's elapsed fraction, ignoring the animated values;
 * any other type casts to ChartBar and stores the animated Float as its scale.
 */
package app.aqi.widget;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.air.widget.SingleColumnarView;
import com.fenvaro.weather.view.widget.view.ChartBar;

import java.util.Objects;

public final class BarAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View target;

    public BarAnimationUpdateListener(View target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (type) {
            case 0: {
                SingleColumnarView columnarView = (SingleColumnarView) target;
                Objects.requireNonNull(columnarView);
                // The fraction runs 0 to 1 whatever values the animator was built with.
                columnarView.setSch(animator.getAnimatedFraction());
                return;
            }
            default: {
                ChartBar chartBar = (ChartBar) target;
                Objects.requireNonNull(chartBar);
                float value = (Float) animator.getAnimatedValue();
                // clamp to [0, 1]
                if (value > 1.0f) {
                    value = 1.0f;
                } else if (value < 0.0f) {
                    value = 0.0f;
                }
                // Example: an animated value of 1.2 is stored as 1.0, and -0.1 as 0.
                chartBar.scale = value;
                chartBar.invalidate();
                return;
            }
        }
    }
}
