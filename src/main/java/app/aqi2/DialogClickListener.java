/*
 * Sends clicks to a second group of targets, many of them opening, filling or closing dialogs and
 * pickers. It follows the same pattern as the other listeners: a selector number chosen at
 * construction decides which branch of onClick runs, and that branch casts the stored target to
 * the one type it expects. A mismatched target throws a ClassCastException only when the click
 * arrives. Some branches keep state on the target between clicks, such as the tips toggle flag and
 * the radar holder's last-click time used to spot double clicks. Selectors outside 0 to 17 reach
 * the default branch, which expects a radar layout.
 */
package app.aqi2;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.adapter.CurrentWeatherLinearAdapter;
import model.CityWeatherData;
import app.weather.datasource.SimpleDatasourceFragment;
import app.dialog.BaseRadarDialogFragment;
import app.dialog.ConstellationDialogFragment;
import app.dialog.WindFromDialog;
import app.weather.holder.CardViewHolder;
import app.weather.holder.RadarHolder;
import app.mainscreen.NavigationMenuController;
import app.ui.NewMoonJumpRunnable;
import app.navigation.ActivityLauncher;
import app.dialog.UltravioletInfoDialog;
import app.weather.dialog.UvInfoDialog;
import weather.CityData;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAlarmBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase2;
import com.fenvaro.weather.base.ui.activity.ConstellationCallback;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherDaily;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import forecast.weather.live.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch. Values 0 to 17 have their own case, and anything else runs the
     * default branch.
     */
    public final int selector;
    /**
     * Target of the click. Each branch casts it without a check, so it must match its selector.
     */
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.selector) {
            case 0: {
                AqiFullMapHolder mapHolder = (AqiFullMapHolder) this.target;
                // Flips tipsEnabled and tests the new value. False collapses the view (GONE) and
                // turns the arrow back to 0°. True shows the view and turns the arrow to 180°.
                // Both animations last 300 ms.
                if (!(mapHolder.tipsEnabled ^= true)) {
                    mapHolder.tipsView.setVisibility(8);
                    mapHolder.expandButton.animate().rotation(0.0F).setDuration(300L).start();
                } else {
                    mapHolder.tipsView.setVisibility(0);
                    mapHolder.expandButton.animate().rotation(180.0F).setDuration(300L).start();
                }
                return;
            }
            case 1: {
                MoonPhaseActivity moonActivity = (MoonPhaseActivity) this.target;
                // Auto scroll stops first. The function list then opens through its own click
                // handler, and the new-moon jump is posted 100 ms later on the moon view, so it
                // runs after this click has returned.
                moonActivity.binding.divMoon.stopAutoScroll();
                moonActivity.binding.ivMoonFunList.performClick();
                moonActivity.binding.divMoon.postDelayed(new NewMoonJumpRunnable(moonActivity), 100L);
                return;
            }
            case 2: {
                CurrentWeatherLinearAdapter.CurrentWeatherLinearViewHolder linearHolder =
                        (CurrentWeatherLinearAdapter.CurrentWeatherLinearViewHolder) this.target;
                // The dialog gets only a weak reference to the context. The hourly id comes from the
                // enclosing adapter's forecast.
                WindFromDialog.show(new WeakReference<>(linearHolder.itemView.getContext()), ((CurrentWeatherLinearAdapter) linearHolder.getBindingAdapter()).listener.forecastKey, false);
                return;
            }
            case 3: {
                FragmentActivity readyActivity = (ActivityAlwaysReadyBase) this.target;
                // A new dialog is built on each click and shown under UvInfoDialog.TAG.
                DialogFragment readyDialog = new UvInfoDialog();
                FragmentManager supportFragmentManager = readyActivity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // fade transition
                transaction.setTransition(4099);
                readyDialog.show(transaction, UvInfoDialog.TAG);
                return;
            }
            case 4: {
                ActivityCitiesSearchBase searchActivity = (ActivityCitiesSearchBase) this.target;
                // getText() can be null, so clear() is guarded. The cleared-text callback still
                // runs when there was no text.
                if (((ActivityCitiesSearchBaseBinding) searchActivity.viewBinding).viewSearchTv.getText() != null) {
                    ((ActivityCitiesSearchBaseBinding) searchActivity.viewBinding).viewSearchTv.getText().clear();
                }
                searchActivity.onSearchTextCleared();
                return;
            }
            case 5: {
                ActivityConstellationBase constellationActivity = (ActivityConstellationBase) this.target;
                ((ActivityConstellationBaseBinding) constellationActivity.viewBinding).itemChangeBtn.setClickable(false);
                Reference<ActivityConstellationBase> reference = new WeakReference<>(constellationActivity);
                ConstellationCallback callback = new ConstellationCallback(constellationActivity);
                ConstellationDialogFragment constellationDialog = new ConstellationDialogFragment();
                AppCompatActivity activity = (AppCompatActivity) reference.get();
                // The picker opens only on a live activity. When the activity is destroyed,
                // nothing opens and the button stays unclickable.
                if (!activity.isDestroyed()) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // fade transition
                    transaction.setTransition(4099);
                    // The callback is set before show(), so it is in place by the time the picker
                    // can report a choice.
                    constellationDialog.listener = callback;
                    constellationDialog.show(transaction, "DialogConstellationType");
                }
                return;
            }
            case 6:
                ActivitySettingWindowBase activitySettingWindowBase = (ActivitySettingWindowBase) this.target;
                ((RadioButton) activitySettingWindowBase.radioGroup.getChildAt(3)).setChecked(true);
                activitySettingWindowBase.onRadioItemSelected(R.id.setting_radio_button_4);
                return;
            case 7:
                ((ActivityWeatherAlarmBase) this.target).onBackPressed();
                return;
            case 8:
                ((ActivityWeatherEarthquakeBase) this.target).onBackPressed();
                return;
            case 9:
                // The info dialog receives only a weak reference to the trend activity.
                UltravioletInfoDialog.show(new WeakReference<>((ActivityWeatherTrendBase) this.target));
                return;
            case 10:
                ((ActivityWeatherWindyRadarBase2) this.target).onBackPressed();
                return;
            case 11:
                ((ActivityDatasourceSwitchBaseBinding) ((ActivitySwitchDatasourceBase) this.target).viewBinding).wbCard.callOnClick();
                return;
            case 12: {
                DailyDetailFragment dailyFragment = (DailyDetailFragment) this.target;
                // Works like the hourly detail branch in ActionClickListener: the host's pending
                // source becomes 2 and then the matching radio button is checked.
                dailyFragment.activity.newDataSource = 2;
                dailyFragment.checkDataSourceRadio(2);
                return;
            }
            case 13: {
                SimpleDatasourceFragment simpleFragment = (SimpleDatasourceFragment) this.target;
                // Here the host activity is reached through the host field, and selectDataSource
                // updates the UI.
                simpleFragment.host.newDataSource = 2;
                simpleFragment.selectDataSource(2);
                return;
            }
            case 14: {
                DialogFragment radarDialog = (BaseRadarDialogFragment) this.target;
                // Closes the radar dialog that owns this listener.
                radarDialog.dismiss();
                return;
            }
            case 15:
                ((CardViewHolder) this.target).handleActionClick(1);
                return;
            case 16: {
                RadarHolder radarHolder = (RadarHolder) this.target;
                // a second click within 500 ms counts as a double click
                if (System.currentTimeMillis() - radarHolder.refreshTime < 500L) {
                    // Example: a click at t=1000 stores refreshTime 1000. A click at 1300 gives
                    // 300 < 500, so the radar reloads. A click at 2000 gives 700, so the address
                    // search runs instead.
                    radarHolder.loadRadar();
                } else {
                    CityWeatherData cityWeather = radarHolder.dataSource;
                    if (cityWeather == null) {
                        // A missing city or city data returns before refreshTime is updated. The
                        // next click then cannot count as a double click.
                        return;
                    }
                    CityData cityData = cityWeather.getCityData();
                    if (cityData == null) {
                        return;
                    }
                    double latitude = cityData.latitude;
                    double longitude = cityData.longitude;
                    // Centres the web view's search on the city's stored latitude and longitude.
                    radarHolder.webView.searchAddress(latitude, longitude);
                }
                // Updated after either branch, so every successful click starts a new 500 ms
                // window.
                radarHolder.refreshTime = System.currentTimeMillis();
                return;
            }
            case 17:
                // Starts the daily forecast screen from the activity held by the menu controller.
                ActivityLauncher.start(((NavigationMenuController) this.target).activityRef.get(), ActivityWeatherDaily.class);
                return;
            default: {
                GoWeatherRadarLayout radarLayout = (GoWeatherRadarLayout) this.target;
                // Layer 5 is selected and the zoom controls shown before the rotation flag is reset.
                radarLayout.selectLayer(5);
                radarLayout.showZoomControls();
                radarLayout.layerButtonRotated = false;
                return;
            }
        }
    }
}
