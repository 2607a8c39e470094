/*
 * Routes clicks for many screens through one class. The constructor stores a target and an action
 * number, and onClick casts the target to the type that number expects before acting on it.
 * Responses include centring the air map on the city, switching the search screen to its jp city
 * list, applying a chosen data source, setting the temperature unit, picking settings tabs,
 * flipping the daily view to day, and opening the radar settings dialog. Any number not listed
 * treats the target as a TextInputLayout. The number and target must match, or the cast fails on
 * click.
 */
package app.aqi2;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderWindyBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.ui.activity.ActivityHealthItem;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherShare;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.widget.UvIndexLineView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import forecast.weather.live.R;

import app.weather.lottie.ListUtils;
import app.daily.DailyForecastFragment;
import app.dialog.BaseRadarDialogFragment;
import app.appbar.ActivityEventDispatcher;
import app.weather.holder.BaseCardHolder;
import app.weather.holder.CardViewHolder;
import app.weather.holder.WindyHolder;
import app.mainscreen.NavigationMenuController;
import maps.GoogleMapWrapper;
import app.navigation.ActivityLauncher;
import app.settings.AppSettings;
import weather2.WeatherDataModule;
import app.weather.dialog.RadarSettingDialog;
import app.weather.dialog.WindLevelDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ScreenClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and therefore the required type of target.
     */
    public final int action;
    public final Object target;

    public ScreenClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AqiMapHolder holder = (AqiMapHolder) target;
                GoogleMapWrapper map = holder.map;
                // Before the holder's map exists the click does nothing. Otherwise the camera
                // moves to the city coordinates at zoom 12.
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(holder.cityLatitude, holder.cityLongitude), 12.0f));
                }
                break;
            }
            case 1: {
                ActivityCitiesSearchBase activity = (ActivityCitiesSearchBase) target;
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).viewSearchResultEmpty.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).jpCitiesButton.setClickable(false);
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).jpCitiesButton.setCompoundDrawables(null, null, null, null);
                activity.jpListShown = true;
                // Re-anchors the button from the parent start to just after btn_back, centred
                // vertically on it, with its end tied to the parent. In ConstraintLayout, -1
                // clears a constraint and 0 is the parent.
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ((ActivityCitiesSearchBaseBinding) activity.viewBinding).jpCitiesButton.getLayoutParams();
                lp.startToStart = -1;
                lp.startToEnd = R.id.btn_back;
                lp.topToTop = R.id.btn_back;
                lp.bottomToBottom = R.id.btn_back;
                lp.endToEnd = 0;
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).jpCitiesButton.setLayoutParams(lp);
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).searchView.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).searchRecycler.setVisibility(View.GONE);
                ((ActivityCitiesSearchBaseBinding) activity.viewBinding).jpCitySelectView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                ComponentActivity activity = (ActivityJmaVolcanoBase) target;
                activity.onBackPressed();
                break;
            }
            case 3: {
                ActivitySettingWindowBase activity = (ActivitySettingWindowBase) target;
                ((RadioButton) activity.radioGroup.getChildAt(1)).setChecked(true);
                activity.onRadioItemSelected(R.id.setting_radio_button_2);
                break;
            }
            case 4: {
                ActivityWeatherDataSourceBase activity = (ActivityWeatherDataSourceBase) target;
                // Without a network nothing is applied: a toast shows and the screen stays open.
                if (ListUtils.isNetworkAvailable(activity)) {
                    // Starts from the current index, so if no button is checked the later
                    // comparison sees no change. The loop takes the first checked button.
                    int preSelectedDataSource = activity.selectedIndex;
                    for (int i = 0; i < ((ActivityWeatherDataSourceBinding) activity.viewBinding).settingRadioGroup.getChildCount(); i++) {
                        if (((RadioButton) ((ActivityWeatherDataSourceBinding) activity.viewBinding).settingRadioGroup.getChildAt(i)).isChecked()) {
                            preSelectedDataSource = i;
                            break;
                        }
                    }
                    if (preSelectedDataSource != activity.selectedIndex) {
                        // Maps radio position to type: 0 to 2, 1 to 3, 2 to 4, 3 to 1. Any other
                        // position keeps the previous dataSource.
                        if (preSelectedDataSource == 0) {
                            activity.dataSource = 2;
                        } else if (preSelectedDataSource == 1) {
                            activity.dataSource = 3;
                        } else if (preSelectedDataSource == 2) {
                            activity.dataSource = 4;
                        } else if (preSelectedDataSource == 3) {
                            activity.dataSource = 1;
                        }
                        // Users who are neither VIP nor pro see an interstitial ad before the
                        // reload.
                        if (!AppSettings.isVip() && !AppSettings.isWeatherPro()) {
                            AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(activity);
                        }
                        // The city is reloaded with the new data source type. Then the code waits
                        // for the renew call and dispatches stop and trim-memory events in that
                        // order.
                        WeatherDataModule.UpdateStarter.reloadCity(activity.dataSource);
                        WeatherDataModule.waitForRenew();
                        ActivityEventDispatcher.dispatchStop();
                        ActivityEventDispatcher.dispatchTrimMemory(12);
                    }
                    // The screen closes whether or not the source changed.
                    activity.finish();
                } else {
                    // A failing toast is caught and printed so the click cannot crash the screen.
                    try {
                        Toast.makeText(activity, activity.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 5: {
                ActivityWeatherManageBase activity = (ActivityWeatherManageBase) target;
                // Stores unit 1 and trims memory at level 3. Then, over 200 ms, the F button grows
                // to full size and opacity while the C button fades to 0.65 and shrinks to 0.85.
                AppSettings.setTemperatureUnit(1);
                ActivityEventDispatcher.dispatchTrimMemory(3);
                ((ActivityWeatherManageBaseBinding) activity.viewBinding).buttonTempF.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200)
                        .start();

                ((ActivityWeatherManageBaseBinding) activity.viewBinding).buttonTempC.animate()
                        .alpha(0.65f)
                        .scaleX(0.85f)
                        .scaleY(0.85f)
                        .setDuration(200)
                        .start();

                // Every row, from 0 to the item count, is notified with the REFRESH_TEMP payload
                // so the adapter can update the shown temperatures.
                activity.adapter.notifyItemRangeChanged(0, activity.adapter.getItemCount(), "REFRESH_TEMP");
                break;
            }
            case 6: {
                BaseActivity activity = (ActivityWeatherTrendBase) target;
                ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedScroll.smoothScrollTo(0, 0);
                break;
            }
            case 7: {
                ActivitySwitchDatasourceBase activity = (ActivitySwitchDatasourceBase) target;
                // Marks datasource 4 as chosen, then redraws the radio buttons to reflect it.
                activity.selectedDatasource = 4;
                activity.updateRadioButtons();
                break;
            }
            case 8: {
                BaseRadarDialogFragment fragment = (BaseRadarDialogFragment) target;
                fragment.loadRadar();
                break;
            }
            case 9: {
                DailyForecastFragment fragment = (DailyForecastFragment) target;
                // Acts only when the night half shows, so repeated clicks do nothing.
                if (!fragment.showDay) {
                    fragment.showDay = true;
                    fragment.bindHeader();
                    fragment.populateDetails();
                }
                break;
            }
            case 10: {
                CardViewHolder holder = (CardViewHolder) target;
                // Action 6 is handed to the card holder's own click handling.
                holder.handleActionClick(6);
                break;
            }
            case 11: {
                BaseCardHolder holder = (BaseCardHolder) target;
                // Forwards the click to the card's host.
                holder.host.onCardClick();
                break;
            }
            case 12: {
                WindyHolder holder = (WindyHolder) target;
                // Looks up the refresh button inside the windy layout. If it is not there, the
                // click does nothing.
                View viewById = ((BaseLayoutMainHolderWindyBinding) holder.binding).windyLayout.findViewById(R.id.base_jma_web_btn_refresh);
                if (viewById != null) {
                    viewById.callOnClick();
                }
                break;
            }
            case 13: {
                ComponentActivity activity = (ActivityHealthItem) target;
                activity.onBackPressed();
                break;
            }
            case 14: {
                ComponentActivity activity = (ActivityWeatherShare) target;
                activity.onBackPressed();
                break;
            }
            case 15: {
                ActivityLauncher.openScreenGated(((NavigationMenuController) target).activityRef.get(), ActivityWeatherCurrent.class);
                break;
            }
            case 16: {
                WindLevelDialog fragment = (WindLevelDialog) target;
                fragment.dismiss();
                break;
            }
            case 17: {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;

                // The layout's context must be an AppCompatActivity for the cast below.
                Reference<Context> context = new WeakReference<>(layout.getContext());
                GoWeatherRadarLayout.LayerChangeListener listenerImpl = layout.layerChangeListener;

                RadarSettingDialog radarSettingDialog = new RadarSettingDialog();
                // The dialog is shown through a custom transaction so the fade transition can be
                // set on it.
                FragmentTransaction customTransaction = ((AppCompatActivity) context.get()).getSupportFragmentManager().beginTransaction();
                // 4099 is the fragment fade transition
                customTransaction.setTransition(4099);
                radarSettingDialog.show(customTransaction, "DialogRadarSetting");
                // The layout's layer listener is passed to the dialog so the dialog can report
                // layer changes back to it.
                radarSettingDialog.listener = listenerImpl;
                // 300 ms after the dialog is shown, the layer card closes behind it.
                layout.handler.postDelayed(layout::resetLayer, 300);
                break;
            }
            case 18: {
                UvIndexLineView uvView = (UvIndexLineView) target;
                // Starts the view's animator again on each click.
                uvView.animator.start();
                break;
            }
            default: {
                com.google.android.material.textfield.TextInputLayout layout = (com.google.android.material.textfield.TextInputLayout) target;
                // Refreshes the error icon's drawable state on the input layout.
                layout.refreshErrorIconDrawableState();
                break;
            }
        }
    }
}
