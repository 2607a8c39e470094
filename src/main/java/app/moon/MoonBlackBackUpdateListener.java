/*
 * Drives MoonBlackBackView from a ValueAnimator. Each frame copies the interpolated fraction into
 * the view's animProgress, then invalidates the view so it draws again with that progress.
 */
package app.moon;

import android.animation.ValueAnimator;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonBlackBackView;

public final class MoonBlackBackUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MoonBlackBackView view;

    public MoonBlackBackUpdateListener(MoonBlackBackView view) {
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.view.animProgress = animation.getAnimatedFraction();
        this.view.invalidate();
    }
}
