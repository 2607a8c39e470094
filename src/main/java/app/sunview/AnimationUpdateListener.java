/*
 * Copies each frame's animated fraction into the view, then invalidates it so onDraw places the
 * icon at the new position.
 */
package app.sunview;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final SunPathBaseView view;

   @Override
   public final void onAnimationUpdate(ValueAnimator it) {
      this.view.animationFraction = it.getAnimatedFraction();
      this.view.invalidate();
   }

   public AnimationUpdateListener(SunPathBaseView view) {
      this.view = view;
   }
}
