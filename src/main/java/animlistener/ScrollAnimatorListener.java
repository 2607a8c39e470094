package animlistener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.weather.view.widget.swipe.SwipeItemViewLayout;

/**
 * Ends a row's settle animation: the position it came to rest at becomes the row's last known
 * scroll position.
 */
public final class ScrollAnimatorListener extends AnimatorListenerAdapter {
    public final SwipeItemViewLayout layout;
    public final int destX;

    public ScrollAnimatorListener(SwipeItemViewLayout layout, int destX) {
        this.layout = layout;
        this.destX = destX;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        layout.lastScrollX = destX;
    }
}
