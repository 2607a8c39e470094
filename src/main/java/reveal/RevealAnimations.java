package reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Static utility methods for animating a {@link Revealable} view.
 */
public final class RevealAnimations {
  
  /**
   * Creates an {@link Animator} which "reveals" a {@link Revealable} view.
   *
   * @param target the view to reveal
   * @param cx the x coordinate, in pixels, of the center of the circle
   * @param cy the y coordinate, in pixels, of the center of the circle
   * @param radius the radius of the circle, in pixels
   * @return the reveal animator
   */
  public static Animator createRevealAnimator(
      Revealable target,
      float cx,
      float cy,
      float radius) {
    // Built before the null check below, so a missing RevealInfo throws only after this animator
    // is created.
    Animator reveal = ObjectAnimator.ofObject(
        target,
        Revealable.RevealProperty.REVEAL_INFO,
        Revealable.RevealEvaluator.INSTANCE,
        new Revealable.RevealInfo(cx, cy, radius));
    
    // The current reveal state supplies the clip circle's starting radius, so it must be set
    // beforehand.
    Revealable.RevealInfo revealInfo = target.getRevealInfo();
    if (revealInfo == null) {
      throw new IllegalStateException(
          "Caller must set a non-null RevealInfo before calling this.");
    }
    
    // Starting from the current radius lets a new reveal continue from where the previous one
    // stopped.
    float startingRadius = revealInfo.radius;
    
    // Reveal the view starting from the current reveal radius to the new radius.
    Animator clipCircle = ViewAnimationUtils.createCircularReveal(
        (View) target,
        (int) cx,
        (int) cy,
        startingRadius,
        radius);
    
    AnimatorSet animatorSet = new AnimatorSet();
    // Both run together so the stored reveal state and the real clip change side by side.
    animatorSet.playTogether(reveal, clipCircle);
    return animatorSet;
  }
}
