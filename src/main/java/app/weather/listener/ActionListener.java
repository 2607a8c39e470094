package app.weather.listener;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.ui.activity.ActivityJmaReport;

/**
 * Shows the main screen's weather background (a drawable resource, from WeatherUpdateBus) behind
 * the JMA report screen; -1 keeps the window's current background.
 */
public final class ActionListener implements Observer<Integer> {
    public final ActivityJmaReport activity;

    public ActionListener(ActivityJmaReport activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer background) {
        if (background != -1) {
            activity.getWindow().setBackgroundDrawableResource(background);
        }
    }
}
