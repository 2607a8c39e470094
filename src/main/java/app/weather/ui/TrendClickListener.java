/*
 * Click handler for the trend screen with two modes: mode 0 acts as back, and any other mode
 * scrolls the feels-like scroll view to its start.
 */
package app.weather.ui;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

public final class TrendClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityWeatherTrendBase activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivityWeatherTrendBase activityWeatherTrendBase = this.activity;
                int i = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                activityWeatherTrendBase.onBackPressed();
                return;
            default:
                // smoothScrollTo(0, 0) animates the scroll back to the top-left corner rather than
                // jumping.
                ActivityWeatherTrendBase activityWeatherTrendBase2 = this.activity;
                int i2 = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ((ActivityWeatherTrendBaseBinding) activityWeatherTrendBase2.viewBinding).feelLikeScroll.smoothScrollTo(0, 0);
        }
    }

    /**
     * The mode is fixed at construction, so a back button and a scroll target each need their own
     * instance.
     */
    public TrendClickListener(ActivityWeatherTrendBase activity, int mode) {

        this.mode = mode;
        this.activity = activity;
    }

}
