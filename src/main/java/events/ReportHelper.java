package events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * Carries the WeatherData of the current city each time its data has been updated. An observer
 * added later first receives the latest value.
 */
public final class ReportHelper extends MutableLiveData<WeatherData> {

    public static final ReportHelper INSTANCE = new ReportHelper();
    public static final ReportHelper liveData = INSTANCE;

    public void register(LifecycleOwner owner, Observer<? super WeatherData> observer) {
        observe(owner, observer);
    }

    public void start(LifecycleOwner owner, Observer<? super WeatherData> observer) {
        observe(owner, observer);
    }

    /**
     * Posts the city's data from any thread; observers get it on the main thread. An unknown id
     * posts null.
     */
    public static void report(int cityId) {
        INSTANCE.postValue(WeatherDataModule.findCity(cityId));
    }
}
