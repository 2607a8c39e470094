/*
 * Replays the sun path view's animation when clicked; if that view has no animator, the click is
 * ignored.
 */
package suninfo;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;

public final class SunPathClickListener implements View.OnClickListener {
    public final SunInfoActivity activity;

    public SunPathClickListener(SunInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ValueAnimator valueAnimator = activity.binding.includeInfoLayout.sunMovePathView.animator;
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }
}
