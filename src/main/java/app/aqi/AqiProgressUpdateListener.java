/*
 * Drives one city row's air-quality bar through a 0-to-1 animation. Each frame scales the target
 * by the animated fraction, then recolours and fills the bar to match, and shows the level text
 * only when the fraction reaches 1.
 */
package app.aqi;

import android.animation.ValueAnimator;
import android.view.View;

import app.air.util.AirLevelUtils;

public final class AqiProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CityAqiAdapter.CityViewHolder holder;
    public final int targetValue;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CityAqiAdapter.CityViewHolder holder = this.holder;
        int finalValue = this.targetValue;
        float fraction = animation.getAnimatedFraction();
        // Truncates toward zero, so a target of 120 at fraction 0.5 shows 60.
        int value = (int)(finalValue * fraction);
        int color = holder.progressBar.getResources().getColor(AirLevelUtils.getLineColorRes(value, 0));
        holder.progressBar.setReachedBarColor(color);
        holder.progressBar.setProgress(value);
        holder.valueView.setText(String.valueOf(value));
        if (fraction == 1) {
            // The level text is computed from the full target, not from this frame's truncated
            // value.
            holder.meanView.setText(AirLevelUtils.getAirLevelTextRes(finalValue, 0));
            holder.meanView.setVisibility(View.VISIBLE);
        }
    }

    public AqiProgressUpdateListener(CityAqiAdapter.CityViewHolder holder, int targetValue) {
        this.holder = holder;
        this.targetValue = targetValue;
    }
}
