/*
 * Adapts one object to three callback interfaces, with the target and kind set at construction
 * deciding what each callback does. As a weather data observer, kind 0 updates a datasource detail
 * activity and asks it to request data, while any other kind loads an AQI fragment for the emitted
 * city into the AQI activity. The dialog result callback finishes the target activity, and the
 * bitmap callback sets the image of a list item holder.
 */
package app.weather.datasource;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.aqi2.AqiBaseFragment;

import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;

import forecast.weather.live.R;

import imagelist.ImageItemAdapter;

import net.fenvaro.android.xmlparser.widget.dialog.DialogResultListener;

import weather2.WeatherData;

import xmlparser.ImageLoader;

// Shared callback: weather data observer, dialog result listener and bitmap callback.
public final class CallbackAdapter implements Observer, DialogResultListener, ImageLoader.BitmapCallback {
    /**
     * Selects the branch in onChanged only; the other two callbacks cast target directly, so
     * target's type must match the callback actually used.
     */
    public final int kind; // 0 = datasource detail screen, otherwise AQI screen
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                ActivitySwitchDatasourceDetailBase activity = (ActivitySwitchDatasourceDetailBase) target;
                WeatherData data = (WeatherData) value;
                // Null emissions are ignored; a non-null value is stored on the activity before
                // actionRequestData is called, so the field is already set when the request runs.
                if (data != null) {
                    activity.weatherData = data;
                    ((ActivityDatasourceSwitchDetailBaseBinding) activity.viewBinding).titleView.tvTitle.setText(data.cityData.cityName);
                    if (activity.weatherData != null) {
                        activity.actionRequestData();
                    }
                }
                break;
            }
            default: {
                FragmentActivity activity = (ActivityWeatherAqi) target;
                WeatherData data = (WeatherData) value;
                if (data != null) {
                    int cityId = data.cityData.cityId;
                    // Each non-null emission builds a new fragment with the city id and both flags
                    // false; a fresh fragment is not yet added, so the replace below runs and
                    // swaps out whatever sits in the AQI container.
                    Fragment fragment = new AqiBaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CITY_ID", cityId);
                    bundle.putBoolean("IS_DARK_THEME", false);
                    bundle.putBoolean("IS_FULL_HOLDER", false);
                    fragment.setArguments(bundle);
                    if (!fragment.isAdded()) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_aqi, fragment, null);
                        transaction.commit();
                    }
                }
                break;
            }
        }
    }

    /**
     * Finishes the target activity whatever result object is passed.
     */
    @Override
    public final void onResult(Object t) {
        ((Activity) target).finish();
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ImageItemAdapter.ItemViewHolder h = (ImageItemAdapter.ItemViewHolder) target;
        // A null bitmap leaves the holder's current image in place.
        if (bitmap != null) h.imageView.setImageBitmap(bitmap);
    }
}
