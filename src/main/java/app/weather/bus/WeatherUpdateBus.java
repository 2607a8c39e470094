package app.weather.bus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * The drawable resource of the main screen's current weather background, for the other screens
 * to show behind their content. -1 means no background. An observer added later first receives
 * the latest value.
 */
public final class WeatherUpdateBus extends MutableLiveData<Integer> {

    public static final WeatherUpdateBus INSTANCE = new WeatherUpdateBus();
    public static final WeatherUpdateBus liveData = INSTANCE;

    public void register(LifecycleOwner owner, Observer<? super Integer> observer) {
        observe(owner, observer);
    }

    /**
     * Null until the main screen has chosen a background.
     */
    public Integer getBackgroundRes() {
        return getValue();
    }
}
