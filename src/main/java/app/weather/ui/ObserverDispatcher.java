/*
 * Reacts to LiveData values and image-load results for several screens, with type picking the
 * onChanged branch and target holding the screen, or a weak reference to an ImageView for bitmaps.
 * Type 0 drives the location screen through its locating, updating, failed and success states;
 * type 1 loads or requests health data for a city; type 2 attaches a radar page; types 3 to 5 set
 * window backgrounds; and any other type refreshes the main screen's city pages. Each branch casts
 * target to its own class, so a mismatched pair throws ClassCastException. Delayed steps use a new
 * Handler, which binds to the calling thread's Looper.
 */
package app.weather.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.ui.activity.ActivityWeatherNotification;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import app.appbar.ActivityEventDispatcher;
import app.appbar.ActivityEventListener;
import xmlparser.ImageLoader;
import app.settings.AppSettings;
import app.settings.ToastUtils;
import app.weather.pages.PageRegistry;
import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * Dispatcher that observes state/results from one or more subjects (LiveData
 * or Bitmap callback) and performs a refresh action.
 * Implements multiple listener interfaces — onChanged branches by type.
 */
public final class ObserverDispatcher
        implements Observer, ImageLoader.BitmapCallback {

    /**
     * Picks the onChanged branch; onBitmapLoaded does not read it.
     */
    public final int type;
    public final Object target;

    public ObserverDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // target is WeakReference<ImageView>
        Reference weakRef = (WeakReference) target;
        // A null bitmap or a cleared reference leaves the view unchanged, and holding the view
        // only weakly lets it be collected while a load is pending.
        if (bitmap != null && weakRef.get() != null) {
            ImageView imageView = (ImageView) weakRef.get();
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onChanged(Object value) {
        if (type == 0) {
            ActivityLocationBase<?> act = (ActivityLocationBase<?>) target;
            // 1 shows the locating animation, 2 the updating text, 3 the success animation and 4
            // the failure toast; any other value changes nothing.
            Integer locationState = (Integer) value;
            boolean isDoingLocationState = locationState == 1;
            if (isDoingLocationState) {
                act.viewBinding.allowLocationBtn.setVisibility(View.GONE);
                act.viewBinding.requestLocationIv.setVisibility(View.INVISIBLE);
                act.viewBinding.locationTipsTv.setText(act.getString(R.string.locating));
                act.viewBinding.locatingAnimView.setVisibility(View.VISIBLE);
                act.viewBinding.goSearchBtn.setVisibility(View.GONE);
                act.viewBinding.locatingAnimView.setImageAssetsFolder("");
                String anim = "location/locating.json";
                act.viewBinding.locatingAnimView.setAnimation(anim);
                act.viewBinding.locatingAnimView.playAnimation();
            } else {
                boolean isQeuryState = locationState == 2;
                if (isQeuryState) {
                    act.viewBinding.locationTipsTv.setText(act.getString(R.string.Wech_updatingData));
                } else {
                    // On failure the next screen starts with code 1 and this one finishes, and the
                    // return skips the success check below.
                    if (locationState == 4) {
                        String toastText = act.getResources().getString(R.string.locating_failed);
                        ToastUtils.showToast(act, toastText);
                        act.actionStart(1);
                        act.finish();
                        // When this screen is not on top, the loop only checks that each
                        // registered listener is non-null, throwing NullPointerException on a null
                        // one; no listener is called.
                        if (!act.isTopActivity(act.getActivityClass().getName())) {
                            for (ActivityEventListener listener : ActivityEventDispatcher.listeners) {
                                Objects.requireNonNull(listener);
                            }
                        }
                        return;
                    }
                }
                // Reached for every state except 1 and 4, but only 3 acts here, so state 2 stops
                // after setting its text.
                boolean isDoneState = locationState == 3;
                if (isDoneState) {
                    String doneText = act.getString(R.string.co_locating_success);
                    act.viewBinding.locationTipsTv.setText(doneText);
                    act.viewBinding.locatingAnimView.setVisibility(View.VISIBLE);
                    act.viewBinding.locatingAnimView.setImageAssetsFolder("");
                    String doneAnim = "location/locating_success.json";
                    act.viewBinding.locatingAnimView.setAnimation(doneAnim);
                    act.viewBinding.locatingAnimView.playAnimation();
                    // 2500 ms after the success animation starts, the screen moves on as a
                    // success and closes.
                    new Handler().postDelayed(() -> {
                        act.actionStart(ActivityLocationBase.LOCATION_SUCCESS);
                        act.finish();
                    }, 2500);
                    if (!act.isTopActivity(act.getActivityClass().getName())) {
                        for (ActivityEventListener listener : ActivityEventDispatcher.listeners) {
                            Objects.requireNonNull(listener);
                        }
                    }
                }
            }
            return;
        }
        if (type == 1) {
            ActivityWeatherHealthBase<ActivityWeatherHealthBaseBinding> act = (ActivityWeatherHealthBase<ActivityWeatherHealthBaseBinding>) target;
            WeatherData data = (WeatherData) value;
            // Null data leaves the screen unchanged.
            if (data != null) {
                int cityId = data.cityData.cityId;
                WeatherData city = WeatherDataModule.findCity(cityId);
                if (city != null) {
                    // The forecast helpers run on the city's daily list from today and hourly list
                    // from now before refresh(), and their combined result is not kept here.
                    ForecastUtils.fixTransitionEntry(ForecastUtils.mergeWithTransitions(ForecastUtils.sliceFromToday(city.getDailyList()), ForecastUtils.subListFromNow(city.getHourlyList())));
                    city.refresh();
                }
                // The city is looked up again when the first lookup found nothing or returned a
                // city with another id.
                if (city == null || city.cityData.cityId != cityId) {
                    city = WeatherDataModule.findCity(cityId);
                }
                if (city != null) {
                    // A non-zero result from getValueFor(16) is passed to setOptions and shows the
                    // progress bar over a hidden list; zero binds the health data at once.
                    int pendingTypes = city.getValueFor(16);
                    if (pendingTypes != 0) {
                        // Register the listener once, then request the missing data and show progress
                        if (act.updateListener == null) {
                            // The listener is stored on the activity, so a later emission finds it
                            // set and does not add a second callback to the city.
                            city.addCallback(act.updateListener = act.new UpdateListener(city));
                        }
                        city.setOptions(pendingTypes);
                        act.viewBinding.progressBar.setVisibility(View.VISIBLE);
                        act.viewBinding.recyclerHealth.setVisibility(View.GONE);
                    } else {
                        act.bindHealthData(city);
                    }
                }
            }
            return;
        }
        if (type == 2) {
            ActivityWeatherRadarBase act = (ActivityWeatherRadarBase) target;
            WeatherData data = (WeatherData) value;
            // API 23 and lower use the GO radar page; newer ones use the MSN map page. Null data
            // falls back to the current city, and nothing is attached if there is none.
            if (Build.VERSION.SDK_INT <= 23) {
                if (data == null) {
                    WeatherData current = WeatherDataModule.findCity(AppSettings.getCurrentCityId());
                    if (current != null) {
                        PageRegistry.goWeatherRadarMapPage.attachScenes(act.viewBinding.radarLayout, current.cityData.cityId);
                    }
                } else {
                    PageRegistry.goWeatherRadarMapPage.attachScenes(act.viewBinding.radarLayout, data.cityData.cityId);
                }
            } else if (data == null) {
                WeatherData current = WeatherDataModule.findCity(AppSettings.getCurrentCityId());
                if (current != null) {
                    PageRegistry.msnRadarMapPage.attachScenes(act.viewBinding.radarLayout, current.cityData.cityId);
                }
            } else {
                PageRegistry.msnRadarMapPage.attachScenes(act.viewBinding.radarLayout, data.cityData.cityId);
            }
            return;
        }
        if (type == 3) {
            ActivitySwitchDatasourceDetailBase act = (ActivitySwitchDatasourceDetailBase) target;
            // -1 means keep the current background; the same rule holds for types 4 and 5.
            int res = (Integer) value;
            if (res != -1) {
                act.getWindow().setBackgroundDrawableResource(res);
            }
            return;
        }
        if (type == 4) {
            // type 4: ActivityWeatherAlarm
            Activity act = (ActivityWeatherAlarm) target;
            Integer backIcon = (Integer) value;
            if (backIcon != -1) {
                act.getWindow().setBackgroundDrawableResource(backIcon);
            }
            return;
        }
        if (type == 5) {
            // target is ActivityWeatherNotification
            Activity act = (ActivityWeatherNotification) target;
            Integer notifType = (Integer) value;
            if (notifType != -1) {
                act.getWindow().setBackgroundDrawableResource(notifType);
            }
            return;
        }
        // any other type: ActivityWeatherMain
        ActivityWeatherMain act = (ActivityWeatherMain) target;
        Integer mode = (Integer) value;
        boolean isDoneMode;
        // Mode 3 always refreshes; mode 0 refreshes only if the first city is primary and its id
        // differs from the stored location city id (primary id 12 against 7 refreshes, 12 against
        // 12 does not); mode 4 shows the failure toast; other modes do nothing.
        if (mode == 3) {
            isDoneMode = true;
        } else {
            isDoneMode = false;
            if (mode == 0) {
                // Any throwable while copying or reading the cities is printed and counts as no
                // refresh.
                try {
                    ArrayList cities = WeatherDataModule.copyCities();
                    if (cities.size() > 0) {
                        // Refresh only when the first city is the located one and its id has changed
                        boolean isLocatedCity = ((WeatherData) cities.get(0)).cityData.isPrimary
                                && ((WeatherData) cities.get(0)).cityData.cityId != AppSettings.getLocationCityId();
                        isDoneMode = isLocatedCity;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        if (isDoneMode) {
            // Listeners are told to stop before the pages are rebuilt from a fresh copy of the
            // city list.
            ActivityEventDispatcher.dispatchStop();
            ArrayList newCities = WeatherDataModule.copyCities();
            act.refreshCityPages(newCities);
        } else if (mode == 4) {
            String toastText = act.getResources().getString(R.string.locating_failed);
            // Toast duration 0 is LENGTH_SHORT.
            Toast.makeText(act, toastText, 0).show();
        }
    }
}
