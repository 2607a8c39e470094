/*
 * Routes LiveData updates and a location-permission result to several screens, with kind choosing
 * how target is cast and handled. As a permission callback it reads the result map and either
 * notifies the fragment or offers a settings shortcut in a snackbar. As an observer, kind 0 swaps
 * in an AQI fragment for the observed city. Kinds 1 and 3 and every unmatched value set the window
 * background from a resource id. Kind 4 reloads health data for the observed city, then either
 * shows it at once or shows a progress indicator and waits on a listener.
 */
package app.weather.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.aqi2.AqiBaseFragment;
import citymap.BaseBindingFragment;
import citymap.OpenSettingsListener;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAqiBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase2;
import com.fenvaro.weather.databinding.ActivityWeatherHealthBinding;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.ui.activity.ActivityWeatherTrend;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;
import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.Map;

public final class WeatherActivityObserver implements Observer, ActivityResultCallback {
    /**
     * Fixed at construction. It must match the runtime type of target for the branch it selects,
     * or the cast in that branch fails.
     */
    public final int kind;
    public final Object target;

    public WeatherActivityObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        BaseBindingFragment fragment = (BaseBindingFragment) target;
        Map results = (Map) obj;
        Boolean fineGranted = (Boolean) results.get("android.permission.ACCESS_FINE_LOCATION");
        Boolean coarseGranted = (Boolean) results.get("android.permission.ACCESS_COARSE_LOCATION");
        // Fine access is checked first, but either grant alone is enough. A missing entry counts
        // the same as a denial.
        if (fineGranted != null && fineGranted) {
            fragment.onPermissionGranted();
        } else if (coarseGranted != null && coarseGranted) {
            fragment.onPermissionGranted();
        } else {
            // Both location permissions denied: offer a shortcut to the app settings
            try {
                Snackbar snackbar = Snackbar.make(fragment.getContext(), fragment.binding.getRoot(), fragment.getString(R.string.co_open_app_settings), Snackbar.LENGTH_LONG);
                ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(-1);
                snackbar.setAction(fragment.getString(R.string.co_settings), new OpenSettingsListener(fragment));
                snackbar.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                ActivityWeatherAqiBase activity = (ActivityWeatherAqiBase) target;
                WeatherData weatherData = (WeatherData) obj;
                // A null emission is ignored. Otherwise each emission replaces the content of the
                // fragment_aqi container with a new fragment that receives the city id under
                // CITY_ID.
                if (weatherData != null) {
                    int cityId = weatherData.cityData.cityId;
                    Fragment fragment = new AqiBaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("CITY_ID", cityId);
                    fragment.setArguments(bundle);
                    if (!fragment.isAdded()) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_aqi, fragment, null);
                        transaction.commit();
                    }
                }
                return;
            }
            case 1: {
                ActivityWeatherWindyRadarBase2 activity = (ActivityWeatherWindyRadarBase2) target;
                Integer background = (Integer) obj;
                // The value is applied as a drawable resource id with no -1 check, unlike the
                // other background branches.
                activity.getWindow().setBackgroundDrawableResource(background);
                return;
            }
            case 3: {
                ActivityJmaVolcano activity = (ActivityJmaVolcano) target;
                Integer background = (Integer) obj;
                // A value of -1 leaves the current window background in place.
                if (background.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(background);
                }
                return;
            }
            case 4: {
                ActivityWeatherHealth activity = (ActivityWeatherHealth) target;
                WeatherData observed = (WeatherData) obj;
                if (observed != null) {
                    int cityId = observed.cityData.cityId;
                    WeatherData weatherData = WeatherDataModule.findCity(cityId);
                    if (weatherData != null) {
                        // The daily list from today and the hourly list from now are merged and
                        // passed to fixTransitionEntry before the cached record is refreshed.
                        ForecastUtils.fixTransitionEntry(ForecastUtils.mergeWithTransitions(ForecastUtils.sliceFromToday(weatherData.getDailyList()),
                                ForecastUtils.subListFromNow(weatherData.getHourlyList())));
                        weatherData.refresh();
                    }
                    // Reload if the cached data is missing or belongs to another city
                    if (weatherData == null || weatherData.cityData.cityId != cityId) {
                        weatherData = WeatherDataModule.findCity(cityId);
                    }
                    if (weatherData != null) {
                        // A nonzero result from getValueFor(16) is passed to setOptions, and the
                        // screen shows a progress indicator while it waits for the listener. Zero
                        // means the data is shown right away.
                        int outdatedFlags = weatherData.getValueFor(16);
                        if (outdatedFlags != 0) {
                            // The listener is created and added only while the activity's field is
                            // still null, so repeated emissions do not stack callbacks.
                            if (activity.updateListener == null) {
                                weatherData.addCallback(activity.updateListener = activity.new HealthDataListener(weatherData));
                            }
                            weatherData.setOptions(outdatedFlags);
                            ((ActivityWeatherHealthBinding) activity.viewBinding).progressCircular.setVisibility(0);
                            ((ActivityWeatherHealthBinding) activity.viewBinding).healthRv.setVisibility(8);
                        } else {
                            activity.showData(weatherData);
                        }
                    }
                }
                return;
            }
            // Every kind other than 0, 1, 3 and 4 lands here and needs target to be an
            // ActivityWeatherTrend. Here too, -1 means keep the current background.
            default: {
                ActivityWeatherTrend activity = (ActivityWeatherTrend) target;
                Integer background = (Integer) obj;
                if (background.intValue() != -1) {
                    activity.getWindow().setBackgroundDrawableResource(background);
                }
                return;
            }
        }
    }
}
