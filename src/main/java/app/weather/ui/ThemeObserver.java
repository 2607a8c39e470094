/*
 * Serves both as a LiveData observer for several screens and as an image load callback, with the
 * mode choosing which cast and action onChanged performs. Modes 1, 2, 4 and the default take a
 * drawable resource id and set it as the window background; mode 0 loads the horoscope when given
 * true; mode 3 attaches radar scenes for a city. onBitmapLoaded ignores the mode and always casts
 * the target to an image view, so an instance used for bitmaps must wrap an AppCompatImageView.
 */
package app.weather.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAqiBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase2;
import com.fenvaro.weather.ui.activity.ActivityLocationSearch;
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget;

import xmlparser.ImageLoader;
import app.settings.AppSettings;
import app.weather.pages.PageRegistry;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.Objects;

public final class ThemeObserver implements Observer, ImageLoader.BitmapCallback {

    /**
     * 0 to 4 have their own cases; any other value takes the widget screen branch.
     */
    public final int mode;
    /**
     * Cast to a different type per mode, and to AppCompatImageView in onBitmapLoaded.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        Activity activity;
        switch (this.mode) {
            case 0:
                ActivityConstellationBase activityConstellationBase = (ActivityConstellationBase) this.target;
                Boolean bool = (Boolean) obj;
                String str = ActivityConstellationBase.CURRENT_CONSTELLATION_TYPE;
                Objects.requireNonNull(activityConstellationBase);
                // Null and false both leave the horoscope alone; only an explicit true loads it.
                if (bool != null && bool.booleanValue()) {
                    activityConstellationBase.loadHoroscope();
                    return;
                }
                return;
            case 1:
                activity = (ActivityMsnRadarBase) this.target;
                Integer num = (Integer) obj;
                // Every emitted id is applied here, with no -1 check as in modes 2 and 4 and the
                // default.
                activity.getWindow().setBackgroundDrawableResource(num.intValue());
                return;
            case 2:
                activity = (ActivityWeatherAqiBase) this.target;
                Integer num2 = (Integer) obj;
                Objects.requireNonNull(activity);
                // -1 means no change, so the window keeps its current background.
                if (num2.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num2.intValue());
                    return;
                }
                return;
            case 3:
                BaseActivity baseActivity = (ActivityWeatherWindyRadarBase2) this.target;
                WeatherData weatherData = (WeatherData) obj;
                Objects.requireNonNull(baseActivity);
                // A null city falls back to the current city id from AppSettings; if that lookup
                // also returns null, nothing is attached.
                if (weatherData == null) {
                    weatherData = WeatherDataModule.findCity(AppSettings.getCurrentCityId());
                    if (weatherData != null) {
                        PageRegistry.radarPage.attachScenes(((ActivityWeatherRadarBaseBinding) baseActivity.viewBinding).radarLayout, weatherData.cityData.cityId);
                        return;
                    }
                    return;
                }
                // A non-null value attaches scenes for that city's id to this activity's radar
                // layout.
                PageRegistry.radarPage.attachScenes(((ActivityWeatherRadarBaseBinding) baseActivity.viewBinding).radarLayout, weatherData.cityData.cityId);
                return;
            case 4:
                activity = (ActivityLocationSearch) this.target;
                Integer num3 = (Integer) obj;
                Objects.requireNonNull(activity);
                if (num3.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num3.intValue());
                    return;
                }
                return;
            default:
                // Any mode other than 0 to 4 lands here and needs an ActivityWeatherWidget target;
                // -1 is skipped as above.
                activity = (ActivityWeatherWidget) this.target;
                Integer num4 = (Integer) obj;
                Objects.requireNonNull(activity);
                if (num4.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(num4.intValue());
                    return;
                }
                return;
        }
    }

    /**
     * The target's runtime type must match the mode, or onChanged throws ClassCastException on the
     * first emitted value.
     */
    public ThemeObserver(Object target, int mode) {

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        AppCompatImageView appCompatImageView =
                (AppCompatImageView) this.target;
        // A null bitmap leaves the current image untouched.
        if (bitmap != null) {
            appCompatImageView.setImageBitmap(bitmap);
        }
    }
}
