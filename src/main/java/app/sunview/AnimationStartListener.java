/*
 * Click handler that replays the sun path view's animator from the start, but only when the view
 * has key points and an animator exists.
 */
package app.sunview;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class AnimationStartListener implements View.OnClickListener {
   public final SunPathBaseView view;

   @Override
   public final void onClick(View it) {
      ArrayList keyPoints = this.view.keyPoints;
      if (keyPoints != null && keyPoints.size() > 0) {
         ValueAnimator animator = this.view.animator;
         if (animator != null) {
            animator.start();
         }
      }

   }

   public AnimationStartListener(SunPathBaseView view) {
      this.view = view;
   }
}
