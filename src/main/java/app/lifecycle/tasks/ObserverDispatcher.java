/*
 * A single class serves as the callback for several unrelated sources, and the int type picks
 * which cast of target and which body runs. It wraps a loaded native ad for an AdLoadCallback. It
 * clicks a layout in a daily or hourly detail fragment. As a task continuation, it copies a task's
 * outcome into a TaskCompletionSource. As a LiveData observer, it updates several weather screens.
 * If the type does not match the target's class, the cast throws ClassCastException when the
 * callback fires.
 */
package app.lifecycle.tasks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Window;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityMsnNewsBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityHealthItem;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;

import app.ads3.AdapterWrapper;

import adapi.AdLoadCallback;


import weather.CityData;
import weather.CityInfo2;

import app.dialog.DialogCancelListener;
import app.dialog.ItemClickListener;
import app.dialog.ListDialogShowListener;


import app.appbar.ActivityEventDispatcher;



import forecast.weather.live.R;

import app.weather.ui.ManageRefresher;
import app.weather.ui.ManageRunnable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.weather.pages.PageRegistry;

import app.settings.AppExecutors;
import app.settings.AppSettings;


import app.db.CallbackRunnable;


import app.settings.UiUtils;

import viewtasks.WeatherUpdateTask;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.ArrayList;
import java.util.Objects;

public final class ObserverDispatcher implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener, Observer<Object>,
        ActivitySwitchDatasourceDetailBase.Callback2, Continuation {
    // Selects which callback body runs for the shared target.
    public final int type;
    public final Object target;

    /**
     * target is stored as Object and cast inside each callback, so the caller must pair it with a
     * type whose branch expects that class.
     */
    public ObserverDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // type is ignored here, and target must be an AdLoadCallback.
        AdLoadCallback adLoadCallback = (AdLoadCallback) this.target;
        // A null target means the loaded ad is simply dropped.
        if (adLoadCallback != null) {
            adLoadCallback.onLoaded(new AdapterWrapper(ad));
        }
    }

    @Override
    public final void onAction() {
        // Type 8 expects a daily detail fragment; every other type is cast to the hourly one.
        switch (this.type) {
            case 8:
                ((DailyDetailFragment) this.target).binding.owLayout.callOnClick();
                break;
            default:
                ((HourlyDetailFragment) this.target).binding.owLayout.callOnClick();
                break;
        }
    }

    @Override
    public final Object then(Task operation) {
        TaskCompletionSource resultSource = (TaskCompletionSource) this.target;
        // A failed task that carries no exception leaves the source unset here; the continuation
        // itself always returns null.
        if (operation.isSuccessful()) {
            resultSource.setResult(operation.getResult());
        } else if (operation.getException() != null) {
            resultSource.setException(operation.getException());
        }
        return null;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 3:
                // The volcano screen gets the new weather data through an update task posted on
                // its root view with a 500 ms delay.
                BaseActivity volcanoActivity = (ActivityJmaVolcanoBase) this.target;
                WeatherData volcanoWeather = (WeatherData) obj;
                int volcanoDefault = ActivityJmaVolcanoBase.STATUS_NONE;
                ((ActivityJmaVolcanoBaseBinding) volcanoActivity.viewBinding).activityRoot.postDelayed(new CallbackRunnable(volcanoActivity, volcanoWeather, 2), 500L);
                return;
            case 4:
                ActivityMsnNewsBase activityMsnNewsBase = (ActivityMsnNewsBase) this.target;
                int msnDefault = ActivityMsnNewsBase.DEFAULT_VALUE;
                Objects.requireNonNull(activityMsnNewsBase);
                // obj is a load state. A value of 2 finishes load-more as a success, but only if a
                // refresh was pending. A value of 3 finishes it as a failure. Any other value is
                // ignored.
                if (((Integer) obj).intValue() == 2) {
                    if (activityMsnNewsBase.pendingRefresh) {
                        ((ActivityMsnNewsBaseBinding) activityMsnNewsBase.viewBinding).refreshLayout.finishLoadMore(true);
                        // Clearing pendingRefresh here keeps a later state 2 from finishing
                        // load-more a second time.
                        activityMsnNewsBase.pendingRefresh = false;
                        return;
                    }
                    return;
                }
                if (((Integer) obj).intValue() == 3) {
                    ((ActivityMsnNewsBaseBinding) activityMsnNewsBase.viewBinding).refreshLayout.finishLoadMore(false);
                    return;
                }
                return;
            case 5:
                BaseActivity earthquakeActivity = (ActivityWeatherEarthquakeBase) this.target;
                WeatherData earthquakeWeather = (WeatherData) obj;
                int earthquakeDefault = ActivityWeatherEarthquakeBase.DEFAULT_VALUE;
                ((ActivityWeatherEarthQuakeBaseBinding) earthquakeActivity.viewBinding).activityRoot.postDelayed(new WeatherUpdateTask(earthquakeActivity, earthquakeWeather, 1), 500L);
                return;
            case 6:
                ActivityWeatherManageBase manageActivity = (ActivityWeatherManageBase) this.target;
                // State 1 starts the rotate animation, 4 reports a failed locate, and 3 handles a
                // successful one; other states do nothing.
                int state = ((Integer) obj).intValue();
                String sharedViewStart = ActivityWeatherManageBase.SHARED_VIEW_START;
                Objects.requireNonNull(manageActivity);
                if (state == 1) {
                    // A visibility of 0 is View.VISIBLE, so buttons that are not shown are not
                    // animated.
                    if (((ActivityWeatherManageBaseBinding) manageActivity.viewBinding).locateBtn.getVisibility() == 0) {
                        ((ActivityWeatherManageBaseBinding) manageActivity.viewBinding).locateBtn.startAnimation(manageActivity.rotateAnimation);
                    }
                    if (((ActivityWeatherManageBaseBinding) manageActivity.viewBinding).locationBtn.getVisibility() == 0) {
                        ((ActivityWeatherManageBaseBinding) manageActivity.viewBinding).locationBtn.startAnimation(manageActivity.rotateAnimation);
                        return;
                    }
                    return;
                }
                if (state == 4) {
                    Toast.makeText(manageActivity, manageActivity.getString(R.string.locating_failed), 0).show();
                    ((ActivityWeatherManageBaseBinding) manageActivity.viewBinding).locateBtn.clearAnimation();
                    ((ActivityWeatherManageBaseBinding) manageActivity.viewBinding).locationBtn.clearAnimation();
                    // Failure clears the flag, so the next success is handled as one the user did
                    // not request.
                    manageActivity.isLocationRequested = false;
                    return;
                }
                if (state == 3) {
                    ActivityEventDispatcher.dispatchStop();
                    ((ActivityWeatherManageBaseBinding) manageActivity.viewBinding).locateBtn.clearAnimation();
                    ((ActivityWeatherManageBaseBinding) manageActivity.viewBinding).locationBtn.clearAnimation();
                    // If the user did not request the location, the follow-up work goes to the
                    // single background executor instead of the success toast and picker.
                    if (!manageActivity.isLocationRequested) {
                        AppExecutors.getInstance().singleExecutor.execute(new ManageRunnable(manageActivity, 1));
                        return;
                    }
                    Toast.makeText(manageActivity, manageActivity.getString(R.string.co_locating_success), 0).show();
                    ManageRefresher manageRefresher = new ManageRefresher(manageActivity);
                    // Only the first entry of the copied city list is examined below.
                    ArrayList<WeatherData> cities = WeatherDataModule.copyCities();
                    if (UiUtils.isListEmpty(cities)) {
                        manageActivity.isLocationRequested = false;
                        return;
                    }
                    CityData cityData = cities.get(0).cityData;
                    // A non-primary city, or one with no child locations, only refreshes and shows
                    // no picker.
                    if (!cityData.isPrimary) {
                        manageRefresher.refresh();
                        manageActivity.isLocationRequested = false;
                        return;
                    }
                    ArrayList<CityInfo2> children = cityData.copyChildren();
                    if (children.isEmpty()) {
                        manageRefresher.refresh();
                        manageActivity.isLocationRequested = false;
                        return;
                    }
                    // Let the user pick one of the locations found for the located city.
                    AlertDialog.Builder builder = new AlertDialog.Builder(manageActivity, R.style.AppTheme_Dialog_Location_For_Select_City);
                    String[] names = new String[children.size()];
                    int index = 0;
                    for (CityInfo2 cityInfo2 : children) {
                        String name = cityInfo2.displayName;
                        // The name falls back from displayName to cityName, then to the
                        // unknown-location string, so no item is ever null.
                        if (name == null) {
                            name = cityInfo2.cityName;
                        }
                        int next = index + 1;
                        if (name == null) {
                            name = manageActivity.getString(R.string.fenvaro_unknown);
                        }
                        names[index] = name;
                        index = next;
                    }
                    builder.setTitle(R.string.Yahoo_pick_location_title);
                    // An item's position matches the same position in children, because names was
                    // filled in list order.
                    builder.setItems(names, new ItemClickListener(cityData, children, manageRefresher));
                    Dialog dialog = builder.create();
                    dialog.setOnShowListener(new ListDialogShowListener());
                    dialog.setOnCancelListener(new DialogCancelListener(manageRefresher));
                    dialog.show();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Height is 52 dp per row, with one row more than there are children,
                        // capped at six rows. For example, 3 children give 4 × 52 = 208 dp and 7
                        // children give 6 × 52 = 312 dp. Width is 80% of the screen.
                        int dialogHeight = (int) UiUtils.dpToPx(52.0f);
                        if (children.size() < 5) {
                            dialogHeight *= children.size() + 1;
                        } else {
                            dialogHeight *= 6;
                        }
                        window.setLayout((int) (UiUtils.getScreenWidth(manageActivity) * 0.8f), dialogHeight);
                    }
                    // The flag is cleared whether or not the dialog had a window to size.
                    manageActivity.isLocationRequested = false;
                    return;
                }
                return;
            case 7:
                ActivityWeatherWindyRadarBase activityWeatherWindyRadarBase = (ActivityWeatherWindyRadarBase) this.target;
                WeatherData weatherData = (WeatherData) obj;
                int radarDefault = ActivityWeatherWindyRadarBase.DEFAULT_VALUE;
                Objects.requireNonNull(activityWeatherWindyRadarBase);
                // A null value falls back to the city saved as current; if that id is not found,
                // nothing is attached.
                if (weatherData == null) {
                    WeatherData cityWeather = WeatherDataModule.findCity(AppSettings.getCurrentCityId());
                    if (cityWeather != null) {
                        PageRegistry.radarPage.attachScenes(((ActivityWeatherRadarBaseBinding) activityWeatherWindyRadarBase.viewBinding).radarLayout, cityWeather.cityData.cityId);
                        return;
                    }
                    return;
                }
                PageRegistry.radarPage.attachScenes(((ActivityWeatherRadarBaseBinding) activityWeatherWindyRadarBase.viewBinding).radarLayout, weatherData.cityData.cityId);
                return;
            case 10:
                ActivityHealthItem activityHealthItem = (ActivityHealthItem) this.target;
                Integer num = (Integer) obj;
                Objects.requireNonNull(activityHealthItem);
                // A value of -1 is skipped and leaves the window background unchanged; any other
                // value is used as a drawable resource id.
                if (num.intValue() != -1) {
                    activityHealthItem.getWindow().setBackgroundDrawableResource(num.intValue());
                    return;
                }
                return;
            // Every type not matched above is cast to the weather-health screen and handled the
            // same way as type 10.
            default:
                ActivityWeatherHealth activityWeatherHealth = (ActivityWeatherHealth) this.target;
                Integer backgroundRes = (Integer) obj;
                Objects.requireNonNull(activityWeatherHealth);
                if (backgroundRes.intValue() != -1) {
                    activityWeatherHealth.getWindow().setBackgroundDrawableResource(backgroundRes.intValue());
                    return;
                }
                return;
        }
    }
}
