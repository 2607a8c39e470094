/*
 * Fades a drawable out as its animator runs: each update sets the drawable's alpha from the
 * animated fraction, so fraction 0 gives 255 and fraction 1 gives 0.
 */
package app.weather.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * ValueAnimator listener that fades its {@code drawable} out over the animation duration.
 */
public final class AlphaFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final Drawable drawable;

    public AlphaFadeListener(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Drawable drawable = this.drawable;
        float inverse = 1.0f - animator.getAnimatedFraction();
        // Truncates rather than rounds, so fraction 0.5 gives 127.5 and then 127.
        int alpha = (int) (inverse * 255.0f);
        drawable.setAlpha(alpha);
    }
}
