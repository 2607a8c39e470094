package app.aqi.widget;

import android.animation.ValueAnimator;

import com.fenvaro.air.widget.GradualAqiArcView;

import java.util.Objects;

public final class TaggedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public TaggedUpdateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // type decides the cast: 0 expects a GradualAqiArcView with Integer values. The wrong
        // pairing throws ClassCastException on the first frame.
        switch (type) {
            case 0: {
                GradualAqiArcView arcView = (GradualAqiArcView) target;
                Objects.requireNonNull(arcView);
                arcView.aqiValue = (Integer) animator.getAnimatedValue();
                arcView.postInvalidate();
                return;
            }
        }
    }
}
