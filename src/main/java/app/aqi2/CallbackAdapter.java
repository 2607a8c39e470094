/*
 * Routes several unrelated callbacks through one class that holds a target object and an int kind.
 * Each callback method casts target to the type it expects: onRefresh to AqiMainFragment,
 * onBitmapLoaded to an image view, onResult to an Activity. Only onChanged looks at kind, choosing
 * among the daily, AQI and radar activities, so the caller must pair kind and target correctly or
 * the cast fails.
 */
package app.aqi2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.db.TaskRunnable;
import app.weather.WeatherHub;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.ui.activity.ActivityWeatherRadar;

import model.CityWeatherData;
import weather2.WeatherData;

public final class CallbackAdapter implements SwipeRefreshLayout.OnRefreshListener, androidx.lifecycle.Observer, net.fenvaro.android.xmlparser.widget.dialog.DialogResultListener, xmlparser.ImageLoader.BitmapCallback {
    /**
     * Read only by onChanged: 1 means the daily activity, 2 the AQI activity, and anything else
     * the radar activity; AqiMainFragment passes 0, which only onRefresh uses.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        AqiMainFragment fragment = (AqiMainFragment) target;
        WeatherHub.provider.onRefreshingData(fragment.cityId);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        AppCompatImageView imageView = (AppCompatImageView) target;
        // A null bitmap leaves the current image in place.
        if(bitmap != null) imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onResult(Object result) {
        ((Activity)target).finish();
    }

    /**@noinspection unchecked*/
    @Override
    public final void onChanged(Object value) {
        // Example: kind 2 with value -1 keeps the window background, while the default branch
        // applies whatever resource id arrives.
        switch (kind) {
            case 1:
                ActivityWeatherDailyBase dailyActivity = (ActivityWeatherDailyBase)target;
                WeatherData weatherData = (WeatherData)value;
                if (weatherData != null) {
                    CityWeatherData results = new CityWeatherData();
                    results.setCityId(weatherData.cityData.cityId);
                    // Only the city id is copied into the result, and the TaskRunnable is posted
                    // 100 ms later on a Handler bound to the calling thread's looper.
                    new Handler().postDelayed(new TaskRunnable(dailyActivity, results, 1), 100L);
                }
                break;
            case 2:
                Activity aqiActivity = (ActivityWeatherAqi)target;
                Integer aqiBackground = (Integer)value;
                if (aqiBackground != -1) {
                    aqiActivity.getWindow().setBackgroundDrawableResource(aqiBackground);
                }
                break;
            default:
                Activity radarActivity = (ActivityWeatherRadar)target;
                Integer radarBackground = (Integer)value;
                radarActivity.getWindow().setBackgroundDrawableResource(radarBackground);
                break;
        }
    }
}
