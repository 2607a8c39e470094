package app.health;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.ui.activity.ActivityWeatherManage;

/**
 * Observes the main screen's background (WeatherUpdateBus) for the city manage screen: a drawable
 * id other than -1 becomes the manage screen's window background.
 */
public final class HealthUpdateObserver implements Observer<Integer> {
    public final Object target;
    public final int kind;

    public HealthUpdateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Integer backgroundRes) {
        Activity activity = (ActivityWeatherManage) this.target;
        if (backgroundRes.intValue() != -1) {
            activity.getWindow().setBackgroundDrawableResource(backgroundRes.intValue());
        }
    }
}
