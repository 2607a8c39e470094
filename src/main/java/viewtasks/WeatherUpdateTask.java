package viewtasks;

import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;

import app.scene.SceneManager;
import app.weather.pages.PageRegistry;
import weather2.WeatherData;

/**
 * Brings a screen's scenes up to date with newly reported weather data; kind picks the screen.
 * Kind 1: the earthquake screen shows the earthquake map page for the data's city.
 */
public final class WeatherUpdateTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public WeatherUpdateTask(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        ActivityWeatherEarthquakeBase activity = (ActivityWeatherEarthquakeBase) target;
        WeatherData weatherData = (WeatherData) arg;
        // A null weather result leaves the earthquake screen unchanged.
        if (weatherData != null) {
            SceneManager sceneManager = PageRegistry.earthquakeMapPage;
            ActivityWeatherEarthQuakeBaseBinding binding = (ActivityWeatherEarthQuakeBaseBinding) activity.viewBinding;
            sceneManager.attachScenes(binding.earthQuakeFragment, weatherData.cityData.cityId);
            sceneManager.notifyScenes(binding.earthQuakeFragment, -1);
        }
    }
}
