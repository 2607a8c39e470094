package app.navigation;

import android.content.Context;

import com.fenvaro.weather.ui.activity.ActivityWeatherTrend;

import callback.AdActionListener;

/**
 * Ad callback that opens the trend screen at the stored index.
 */
public final class TrendLaunchCallback implements AdActionListener {

    public final Context context;
    /**
     * Always ActivityWeatherTrend.class, so openTrendAt always matches and starts the trend
     * screen.
     */
    public final Class activityClass;
    public final int index;

    /**
     * The context is held until the ad callback runs; openTrendAt needs it to start the screen.
     */
    public TrendLaunchCallback(Context context, int index) {
        this.context = context;
        this.activityClass = ActivityWeatherTrend.class;
        this.index = index;
    }

    public void onAdDismissed() {
        // nothing to do on dismiss — the activity launch happens in onAdProceed
    }

    /**
     * Uses the index captured at construction, not any later selection.
     */
    public void onAdProceed() {
        ActivityLauncher.openTrendAt(context, activityClass, index);
    }
}
