package twinkle;

import android.animation.ValueAnimator;

import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

/**
 * Feeds the twinkle animator's value (0 to 1) to the star view as its phase and redraws it.
 */
public final class TwinkleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StarsTwinkledView view;

    public TwinkleUpdateListener(StarsTwinkledView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.phase = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
