/*
 * Routes clicks for many screens through one class. The constructor pairs a target object with an
 * action number, and onClick casts the target to the type that action expects and runs that
 * screen's response. Responses include opening the full air map with shared-element transitions,
 * closing screens, opening dialogs, switching settings tabs, reloading radar and sharing a
 * screenshot. Any number not listed treats the target as a GoWeatherRadarLayout. The number and
 * the target must match, because a mismatched pair fails the cast only when the view is clicked.
 */
package app.aqi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;

import androidx.activity.ComponentActivity;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.air.ui.BaseAqiMapActivity;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherLaunchBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.databinding.ActivityWeatherShareBinding;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourly;
import com.fenvaro.weather.ui.activity.ActivityWeatherShare;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;

import app.ui.adapter.CurrentWeatherLinearAdapter;
import app.weather.lottie.ListUtils;
import app.daily.DailyForecastFragment;
import app.dialog.BaseRadarDialogFragment;
import app.dialog.WindFromDialog;
import app.weather.holder.CardViewHolder;
import app.weather.holder.RadarHolder;
import app.weather.holder.WindyHolder;
import androidx.core.content.ContextCompat;
import app.mainscreen.NavigationMenuController;
import model.CityWeatherData;
import app.navigation.ActivityLauncher;
import androidx.core.util.Pair;
import androidx.core.app.ActivityOptionsCompat;
import weather.CityData;
import weather.DailyForecast;
import weather2.WeatherData;
import app.weather.dialog.LoadingDialog;
import app.settings.UiUtils;
import app.weather.dialog.WindLevelDialog;

public final class ScreenActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick, and with it the type that target must have.
     */
    public final int action;
    public final Object target;

    public ScreenActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AqiMapHolder holder = (AqiMapHolder) target;
                // The holder's coordinates and its daytime flag, under isLight, go to the map
                // screen so it opens on the same place.
                Intent intent = new Intent(holder.getContext(), BaseAqiMapActivity.class);
                intent.putExtra("LAT", holder.latitude);
                intent.putExtra("LNG", holder.longitude);
                intent.putExtra("isLight", holder.daytime);

                View view1 = holder.fullButton;
                View view2 = holder.parentCard;
                View view3 = holder.tipsParent;

                // Each of the three views is paired with its own transition name, so the new
                // activity can animate its matching views from these positions. The holder's
                // context must be an Activity for this cast.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (Activity) holder.getContext(),
                        new Pair<>(view1, view1.getTransitionName()),
                        new Pair<>(view2, view2.getTransitionName()),
                        new Pair<>(view3, view3.getTransitionName())
                );

                Context context = holder.getContext();

                ContextCompat.startActivity(context, intent, options.toBundle());
                break;
            }

            case 1: {
                MoonPhaseActivity activity = (MoonPhaseActivity) target;
                activity.onBackPressed();
                break;
            }
            case 2: {
                CurrentWeatherLinearAdapter.CurrentWeatherLinearViewHolder holder = (CurrentWeatherLinearAdapter.CurrentWeatherLinearViewHolder) target;
                // The dialog gets only a weak reference to the row's context.
                WindLevelDialog.show(new WeakReference<>(holder.itemView.getContext()));
                break;
            }
            case 3: {
                // Clearing focus first and requesting it again 300 ms later reopens the keyboard
                // on the search field, even if the field already had focus.
                ActivityCitiesSearchBase activity = (ActivityCitiesSearchBase) target;
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv.clearFocus();
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv.postDelayed(() -> {
                    // The field takes the focus back and the soft keyboard opens on it.
                    View searchTv = ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchTv;
                    searchTv.requestFocus();
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchTv, 0);
                }, 300L);
                break;
            }
            case 4:
                ComponentActivity activity1 = (ActivityConstellationBase) target;
                activity1.onBackPressed();
                break;
            case 5:
                ActivitySettingWindowBase activity2 = (ActivitySettingWindowBase) target;
                ((RadioButton) activity2.radioGroup.getChildAt(2)).setChecked(true);
                activity2.onRadioItemSelected(R.id.setting_radio_button_3);
                break;
            case 6:
                ActivityWeatherLaunchBase activity3 = (ActivityWeatherLaunchBase) target;
                // The launch screen is finished first, then pending ads are cancelled through the
                // application-wide helper.
                activity3.forceFinish();
                AdsHelper.getInstance(activity3.getApplication()).cancelAds();
                break;
            case 7: {
                ActivityWeatherTrendBase activity4 = (ActivityWeatherTrendBase) target;
                // The chart's current index is checked against the forecast list. An empty list,
                // an index of -1, or an index of 5 with only 5 forecasts opens no dialog.
                int currItemIndex = ((ActivityWeatherTrendBaseBinding) activity4.viewBinding).windSpeedChart.getCurrentItemIndex();

                if (!ListUtils.isEmpty(activity4.hourlyForecasts) && currItemIndex >= 0 && currItemIndex < activity4.hourlyForecasts.size()) {
                    DailyForecast forecast = (DailyForecast) activity4.hourlyForecasts.get(currItemIndex);
                    WindFromDialog.show(new WeakReference<>(activity4), forecast.forecastKey, true);
                }
                break;
            }
            case 8:
                ActivitySwitchDatasourceBase activity5 = (ActivitySwitchDatasourceBase) target;
                ((ActivityDatasourceSwitchBaseBinding) activity5.viewBinding).wwoCard.callOnClick();
                break;
            case 9: {
                BaseRadarDialogFragment fragment = (BaseRadarDialogFragment) target;
                // A second click within 500 ms reloads the radar
                if (System.currentTimeMillis() - fragment.lastLoadTime < 500) {
                    fragment.loadRadar();
                } else {
                    // A missing locator or weather data ends the click early, and the stamp below
                    // is then not updated.
                    CityWeatherData locator = fragment.locator;
                    if (locator == null) {
                        break;
                    }

                    WeatherData weatherData = locator.getWeatherData();
                    if (weatherData == null) {
                        break;
                    }

                    CityData city = weatherData.cityData;
                    fragment.webView.searchAddress(city.latitude, city.longitude);
                }
                // The time is stamped after both branches. For example, a click at 1000 ms stores
                // 1000, and a click at 1300 ms is 300 ms later, so it reloads.
                fragment.lastLoadTime = System.currentTimeMillis();
                break;
            }
            case 10: {
                DailyForecastFragment fragment = (DailyForecastFragment) target;
                // Acts only when the day half shows, mirroring the day action.
                if (fragment.showDay) {
                    fragment.showDay = false;
                    fragment.bindHeader();
                    fragment.populateDetails();
                }
                break;
            }
            case 11: {
                CardViewHolder holder = (CardViewHolder) target;
                // Action 1 is handed to the card holder's own click handling.
                holder.handleActionClick(1);
                break;
            }
            case 12: {
                RadarHolder holder = (RadarHolder) target;
                holder.loadRadar();
                break;
            }
            case 13: {
                WindyHolder holder = (WindyHolder) target;
                // Opens the windy radar screen from the row's context.
                ActivityWeatherWindyRadarBase.actionStart(holder.itemView.getContext());
                break;
            }
            case 14:
                ActivityWeatherShare activity6 = (ActivityWeatherShare) target;
                ((ActivityWeatherShareBinding) activity6.viewBinding).shareContentView.setBackground(activity6.getWindow().getDecorView().getBackground());
                // The loading dialog stays up for the 500 ms delay and the capture, and is
                // dismissed inside the posted task.
                LoadingDialog.show(new WeakReference<>(activity6)).setMessage(activity6.getString(R.string.loading));
                ((ActivityWeatherShareBinding) activity6.viewBinding).btnShare.postDelayed(() -> {
                    // The share card is captured, saved as a PNG in the cache and handed to a
                    // share chooser. When capturing or saving fails, only the dialog closes.
                    Bitmap bitmap = UiUtils.captureView(((ActivityWeatherShareBinding) activity6.viewBinding).shareContentView);
                    Uri uri = UiUtils.saveBitmapToFile(activity6, "share.png", bitmap);
                    LoadingDialog.dismissCurrent();
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/png");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The read-URI grant lets the app picked in the chooser open the cached
                        // file.
                        activity6.startActivity(Intent.createChooser(intent, null));
                    }
                }, 500L);
                break;
            case 15:
                // The referenced activity is passed as is. A cleared reference gives null.
                ActivityLauncher.openScreenGated(((NavigationMenuController) target).activityRef.get(), ActivityWeatherHourly.class);
                break;
            default:
                // Picks layer 4, shows the zoom controls and clears layerButtonRotated in one
                // step, so the layer button state follows the selection.
                GoWeatherRadarLayout layout1 = (GoWeatherRadarLayout) target;
                layout1.selectLayer(4);
                layout1.showZoomControls();
                layout1.layerButtonRotated = false;
                break;
        }
    }
}
