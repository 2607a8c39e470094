package observers;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;

/**
 * Observer of the main screen's background (WeatherUpdateBus); kind 1 puts it behind the MSN radar
 * screen, -1 meaning none.
 */
public final class TransformCallback implements Observer<Integer> {
    public final Object target;
    public final int kind;

    public TransformCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer background) {
        Activity activity = (ActivityMsnRadarBase) target;
        if (background != -1) {
            activity.getWindow().setBackgroundDrawableResource(background);
        }
    }
}
