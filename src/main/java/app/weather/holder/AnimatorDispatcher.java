/*
 * Routes every frame of a float ValueAnimator to one of three views, chosen by kind. Kind 0 moves
 * the UV index bubble of a UvIndexHolder and picks its colour band from the animated position.
 * Kind 1 scales a UvIndexLineView by the animation fraction. Any other kind rotates a
 * WindDirectionView. The target passed in must be the type that kind expects, or the cast in
 * onAnimationUpdate throws.
 */
package app.weather.holder;

import android.animation.ValueAnimator;

import com.fenvaro.weather.view.widget.UvIndexLineView;
import com.fenvaro.weather.view.widget.view.WindDirectionView;

public final class AnimatorDispatcher implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Selects the branch in onAnimationUpdate: 0, 1, or any other value for the wind view.
     */
    public final int kind;

    public final Object target;

    public AnimatorDispatcher(Object target,
                       int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                final UvIndexHolder<?> host = (UvIndexHolder<?>) target;
                // The animator must produce Float values, for example one built with ofFloat; the
                // unboxing cast fails otherwise.
                float size = ((float) valueAnimator.getAnimatedValue());
                // Band unit derived from the line view's step. For example, a step of 120 gives
                // 65, so sizes up to 130 get colour 0 and sizes from 130 up to 325 get colour 1.
                float levelWidth = ((host.binding
                )
                .levelLineView)
                .step
                * 6.5f / 12f;
                // level 1
                if (0 <= size && size <= levelWidth * 2) {
                    host.binding.levelLineView.setBubbleColor(0);
                }
                // level 2
                else if (levelWidth * 2 < size && size <= levelWidth * 5) {
                    host.binding.levelLineView.setBubbleColor(1);
                }
                // level 3
                else if (levelWidth * 5 < size && size <= levelWidth * 7) {
                    host.binding.levelLineView.setBubbleColor(2);
                }
                // level 4
                else if (levelWidth * 7 < size && size <= levelWidth * 10) {
                    host.binding.levelLineView.setBubbleColor(4);
                }
                // level 5
                else if (size > levelWidth * 10) {
                    host.binding.levelLineView.setBubbleColor(5);
                }
                // Runs for every size, including negative ones. A negative size matches no band,
                // so the bubble keeps its previous colour but still moves.
                host.binding.levelLineView.setOffset(size);
                // Stores the position on the holder so the last applied offset stays available
                // after the animation ends.
                host.offset = size;
                return;

            case 1:
                UvIndexLineView lineView = (UvIndexLineView) target;
                lineView.scale = valueAnimator.getAnimatedFraction();
                lineView.invalidate();
                return;

            default:
                WindDirectionView windDirectionView = (WindDirectionView) target;

                // Same Float requirement as kind 0; the value is taken as the rotation angle and
                // the view is redrawn.
                windDirectionView.angle =
                        (float) valueAnimator.getAnimatedValue();
                windDirectionView.invalidate();
        }
    }
}
