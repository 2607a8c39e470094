/*
 * Routes a click to one of fifteen branches chosen by kind, and each branch casts target to the
 * type that branch needs. Most branches delegate to one method on the target, such as a back
 * press, a dialog dismissal, a gated screen launch or a chart switch. A few change state directly,
 * such as the temperature unit or a checkbox. Kind and target are fixed at construction, so the
 * creator must pair each kind with the matching target type, or the cast inside onClick throws
 * ClassCastException when the view is clicked.
 */
package app.aqi2;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import androidx.activity.ComponentActivity;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.databinding.BaseLayoutMainHolderMsnBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;

import java.util.HashMap;

import forecast.weather.live.R;
import app.model.Scene;
import app.weather.holder.CardViewHolder;
import app.weather.holder.BaseCardHolder;
import app.weather.holder.BaseHolder;
import app.weather.adapter2.LocationAdapter;
import app.weather.dialog.UvInfoDialog;
import app.dialog.RadarDialogFragment;
import app.mainscreen.NavigationMenuController;
import app.navigation.ActivityLauncher;
import app.settings.AppSettings;
import app.appbar.ActivityEventDispatcher;
import astronomy.AstronomyData;

/** Click listener whose action is picked by {@code kind}. */
public final class ButtonClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 13 have their own case, and any other value
     * reaches the default branch, which expects a UvInfoDialog.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch, so a mismatch with kind is only detected at click time,
     * not at construction.
     */
    public final Object target;

    public ButtonClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 13:
                // Opens the manage screen through the gated launcher, using the controller's held
                // activity, and only then closes the drawers.
                NavigationMenuController navigationMenuController = (NavigationMenuController) this.target;
                ActivityLauncher.openScreenGated(navigationMenuController.activityRef.get(), ActivityWeatherManage.class);
                navigationMenuController.binding.activityRoot.closeDrawers();
                return;
            case 12:
                BaseHolder baseHolder = (BaseCardHolder) this.target;
                int baseCardState = BaseCardHolder.DEFAULT_STATE;
                // Forwards the click to the refresh button inside the holder's msn layout; if the
                // layout has no view with that id, nothing happens.
                View refreshButton = ((BaseLayoutMainHolderMsnBinding) baseHolder.binding).msnLayout.findViewById(R.id.base_jma_web_btn_refresh);
                if (refreshButton != null) {
                    refreshButton.callOnClick();
                    return;
                }
                return;
            case 11:
                CardViewHolder cardViewHolder = (CardViewHolder) this.target;
                int cardState = CardViewHolder.DEFAULT_STATE;
                // Passes action 5 to the card holder; NavClickHandler and ViewClickHandler pass 4
                // and 3 for the same holder type.
                cardViewHolder.handleActionClick(5);
                return;
            case 10:
                RadarDialogFragment radarDialogFragment = (RadarDialogFragment) ((androidx.fragment.app.DialogFragment) this.target);
                // Visibility 8 is View.GONE, so the full-screen button is hidden before the dialog
                // is dismissed.
                radarDialogFragment.fullScreenButton.setVisibility(8);
                radarDialogFragment.dismiss();
                return;
            case 9:
                ActivitySwitchDatasourceBase activitySwitchDatasourceBase = (ActivitySwitchDatasourceBase) this.target;
                // Datasource 3 is stored first so that updateRadioButtons redraws from the new
                // choice; ViewClickHandler case 6 does the same with 2.
                activitySwitchDatasourceBase.selectedDatasource = 3;
                activitySwitchDatasourceBase.updateRadioButtons();
                return;
            case 8:
                ActivityWeatherWindyRadarBase activityWeatherWindyRadarBase = (ActivityWeatherWindyRadarBase) this.target;
                int windyDefault = ActivityWeatherWindyRadarBase.DEFAULT_VALUE;
                activityWeatherWindyRadarBase.onBackPressed();
                return;
            case 7:
                ActivityWeatherManageBase activityWeatherManageBase = (ActivityWeatherManageBase) this.target;
                String sharedViewStart = ActivityWeatherManageBase.SHARED_VIEW_START;
                // Unit 0 is saved before the rows are notified, so any row that reads the setting
                // when it rebinds sees the new value.
                AppSettings.setTemperatureUnit(0);
                ActivityEventDispatcher.dispatchTrimMemory(3);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).buttonTempC.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).buttonTempF.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f).setDuration(200L).start();
                // By this point both unit buttons are animating over 200 ms, Celsius to full alpha
                // and scale and Fahrenheit to 0.65 alpha and 0.85 scale. Every row is then
                // notified with the REFRESH_TEMP payload, which reaches onBindViewHolder as a
                // partial-bind payload.
                LocationAdapter locationAdapter = activityWeatherManageBase.adapter;
                locationAdapter.notifyItemRangeChanged(0, locationAdapter.getItemCount(), "REFRESH_TEMP");
                return;
            case 6:
                ComponentActivity componentActivity = (ActivityWeatherDataSourceBase) this.target;
                int dataSourceDefault = ActivityWeatherDataSourceBase.DEFAULT_VALUE;
                componentActivity.onBackPressed();
                return;
            case 5:
                ActivityTodayAstronomicalBase activityTodayAstronomicalBase = (ActivityTodayAstronomicalBase) this.target;
                AstronomyData astronomyData = ActivityTodayAstronomicalBase.cachedData;
                // Reloads the astronomy data on the current screen instead of leaving it.
                activityTodayAstronomicalBase.loadAstronomy();
                return;
            case 4:
                ActivitySettingWindowBase activitySettingWindowBase = (ActivitySettingWindowBase) this.target;
                ((RadioButton) activitySettingWindowBase.radioGroup.getChildAt(0)).setChecked(true);
                // The first radio child is checked, and the selection handler is then called
                // directly with setting_radio_button_1.
                activitySettingWindowBase.onRadioItemSelected(R.id.setting_radio_button_1);
                return;
            case 3:
                ActivityCitiesSearchBase activityCitiesSearchBase = (ActivityCitiesSearchBase) this.target;
                int addNewLocation = ActivityCitiesSearchBase.IS_ADD_NEW_LOCATION;
                activityCitiesSearchBase.onBackPressed();
                return;
            case 2:
                BaseActivity baseActivity = (ActivityAlwaysReadyBase) this.target;
                int alwaysReady = ActivityAlwaysReadyBase.ALWAYS_READY;
                // Reads the checkbox's current state and writes the negation, so each click
                // toggles the box.
                boolean checked = !((ActivityAlwaysReadyBaseBinding) baseActivity.viewBinding).snowCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) baseActivity.viewBinding).snowCheckBox.setChecked(checked);
                return;
            case 1:
                AqiMapHolder aqiMapHolder = (AqiMapHolder) this.target;
                int initialValue = AqiMapHolder.INITIAL_VALUE;
                // Without a context nothing is done. If no dialog exists, showSettingsDialog is
                // called; otherwise the existing dialog is refreshed. The field is read again
                // afterwards, so any dialog present after either call is shown and made cancelable
                // by a touch outside it.
                if (aqiMapHolder.getContext() != null) {
                    if (aqiMapHolder.settingsDialog == null) {
                        aqiMapHolder.showSettingsDialog();
                    } else {
                        aqiMapHolder.refreshSettingsUi();
                    }
                    Dialog dialog = aqiMapHolder.settingsDialog;
                    if (dialog != null) {
                        dialog.show();
                        aqiMapHolder.settingsDialog.setCanceledOnTouchOutside(true);
                        return;
                    }
                    return;
                }
                return;
            case 0:
                AqiDailyHolder aqiDailyHolder = (AqiDailyHolder) this.target;
                HashMap<Integer, Scene> chartCache = aqiDailyHolder.chartCache;
                // A null cache means the chart data has not been built yet, and the click does
                // nothing. Key 4 is one of the three keys AqiDailyLoader stores, so this shows the
                // series built from dew point, wind gust and cloud cover.
                if (chartCache != null) {
                    aqiDailyHolder.adapter.updateData(4, chartCache.get(4));
                    aqiDailyHolder.updateButtonBackgrounds();
                    return;
                }
                return;
            default:
                UvInfoDialog uvInfoDialog = (UvInfoDialog) ((androidx.fragment.app.DialogFragment) this.target);
                // Any kind without its own case lands here and dismisses the target as a
                // UvInfoDialog.
                String tag = UvInfoDialog.TAG;
                uvInfoDialog.dismiss();
                return;
        }
    }
}
