/*
 * Dispatches a click to one of sixteen branches chosen by kind, casting target to the type each
 * branch needs. Most branches forward to a single method on the target, such as a back press, a
 * dialog dismissal or a gated screen launch. Case 4 closes the settings window; depending on the
 * setting type, it first saves a radar preference, applies a changed data source, or asks for
 * permissions instead of closing. The default branch clears the text of a TextInputLayout's
 * EditText and refreshes its end icon.
 */
package app.aqi2;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.Editable;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.widget.view.WindDirectionView;

import java.util.HashMap;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

import app.dialog.ConstellationDialogFragment;
import app.dialog.WindFromDialog;
import app.weather.holder.CardViewHolder;
import app.weather.holder.VolcanoBaseHolder;
import app.ui.holder.VolcanoHolder;
import app.mainscreen.NavigationMenuController;
import app.navigation.ActivityLauncher;
import app.settings.AppSettings;
import app.appbar.ActivityEventDispatcher;
import app.weather.util.WeatherHelper;
import weather2.WeatherDataModule;
import app.model.Scene;
import astronomy.AstronomyData;

/** Click listener whose action is picked by {@code kind}. */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Picks the branch: values 0 to 14 have their own case, and anything else reaches the default
     * branch.
     */
    public final int kind;
    /**
     * Cast per branch, so it must match the type that the chosen kind expects, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 14:
                ValueAnimator valueAnimator = ((WindDirectionView) this.target).animator;
                // The view's animator may be null, in which case the click does nothing; otherwise
                // it is started.
                if (valueAnimator != null) {
                    valueAnimator.start();
                }
                return;
            case 13:
                GoWeatherRadarLayout goWeatherRadarLayout = (GoWeatherRadarLayout) this.target;
                int radarDefault = GoWeatherRadarLayout.DEFAULT_STATE;
                // Same steps as NavClickHandler's default branch, but selects layer 3 instead of
                // 2.
                goWeatherRadarLayout.selectLayer(3);
                goWeatherRadarLayout.showZoomControls();
                goWeatherRadarLayout.layerButtonRotated = false;
                return;
            case 12:
                NavigationMenuController navigationMenuController = (NavigationMenuController) this.target;
                // Unlike the other launches here, this one starts GiftWithGameActivity with a
                // plain Intent rather than through ActivityLauncher.
                navigationMenuController.activityRef.get().startActivity(new Intent(navigationMenuController.activityRef.get(), (Class<?>) GiftWithGameActivity.class));
                return;
            case 11:
                VolcanoBaseHolder volcanoBaseHolder = (VolcanoBaseHolder) this.target;
                int volcanoState = VolcanoBaseHolder.DEFAULT_STATE;
                ActivityLauncher.openScreenGated(((VolcanoHolder) volcanoBaseHolder).itemView.getContext(), ActivityJmaVolcano.class);
                return;
            case 10:
                CardViewHolder cardViewHolder = (CardViewHolder) this.target;
                int cardState = CardViewHolder.DEFAULT_STATE;
                // Passes action 3 to the card holder.
                cardViewHolder.handleActionClick(3);
                return;
            case 9:
                WindFromDialog windFromDialog = (WindFromDialog) ((androidx.fragment.app.DialogFragment) this.target);
                int windDefaultIndex = WindFromDialog.DEFAULT_INDEX;
                windFromDialog.dismiss();
                return;
            case 8:
                ConstellationDialogFragment constellationDialogFragment = (ConstellationDialogFragment) ((androidx.fragment.app.DialogFragment) this.target);
                int constellationDefaultIndex = ConstellationDialogFragment.DEFAULT_INDEX;
                constellationDialogFragment.dismiss();
                return;
            case 7:
                DailyDetailFragment dailyDetailFragment = (DailyDetailFragment) this.target;
                // While OW has not failed, the tap goes to the OW layout; after a failure,
                // refreshOrClick receives the OW card instead.
                if (!dailyDetailFragment.activity.isFailedOW) {
                    dailyDetailFragment.binding.owLayout.callOnClick();
                    return;
                } else {
                    dailyDetailFragment.refreshOrClick(dailyDetailFragment.binding.owCard);
                    return;
                }
            case 6:
                ActivitySwitchDatasourceBase activitySwitchDatasourceBase = (ActivitySwitchDatasourceBase) this.target;
                // Stores datasource 2 before updateRadioButtons redraws the choices.
                activitySwitchDatasourceBase.selectedDatasource = 2;
                activitySwitchDatasourceBase.updateRadioButtons();
                return;
            case 5:
                ActivityTodayAstronomicalBase activityTodayAstronomicalBase = (ActivityTodayAstronomicalBase) this.target;
                AstronomyData astronomyData = ActivityTodayAstronomicalBase.cachedData;
                activityTodayAstronomicalBase.onBackPressed();
                return;
            case 4:
                ActivitySettingWindowBase activitySettingWindowBase = (ActivitySettingWindowBase) this.target;
                // Setting type 2 does not close the window here; requestPermissionsThenSave takes
                // over instead.
                if (activitySettingWindowBase.settingType == 2) {
                    activitySettingWindowBase.requestPermissionsThenSave();
                    return;
                }
                // Setting types other than 2, 12 and 16 simply press back.
                if (activitySettingWindowBase.settingType != 16) {
                    if (activitySettingWindowBase.settingType == 12) {
                        // Only a changed data source triggers a reload; otherwise type 12 just
                        // presses back. The steps run in this order: icons cleared, stop event
                        // dispatched, an ad shown to users who are neither VIP nor pro, the city
                        // reloaded with the new source type, then waitForRenew before result code
                        // 274 is set.
                        if (activitySettingWindowBase.dataSourceChanged) {
                            activitySettingWindowBase.clearDatasourceIcons();
                            int dataSourceType = activitySettingWindowBase.dataSourceType;
                            if (dataSourceType == 1) {
                                new Pair("Datasource", "DATASOURCE_ACCU_WEATHER");
                            } else if (dataSourceType == 2) {
                                new Pair("Datasource", "DATASOURCE_WORLD_WEATHER_ONLINE");
                            } else if (dataSourceType == 3) {
                                new Pair("Datasource", "DATASOURCE_WEATHER_BIT");
                            } else {
                                new Pair("Datasource", "DATASOURCE_OPEN_WEATHER");
                            }
                            ActivityEventDispatcher.dispatchStop();
                            if (!AppSettings.isVip() && !AppSettings.isWeatherPro()) {
                                AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showAd(activitySettingWindowBase);
                            }
                            WeatherDataModule.UpdateStarter.reloadCity(activitySettingWindowBase.dataSourceType);
                            WeatherDataModule.waitForRenew();
                            // The result code is set before onBackPressed because an activity
                            // result has to be in place before the activity finishes.
                            activitySettingWindowBase.setResult(274);
                        }
                        activitySettingWindowBase.onBackPressed();
                        return;
                    }
                    activitySettingWindowBase.onBackPressed();
                    return;
                }
                // Type 16 writes radar_type only when it differs from the stored radar type, then
                // dispatches trim memory with the setting type, which is 16. An unchanged option
                // just presses back.
                if (AppSettings.getRadarType() != activitySettingWindowBase.radarOption) {
                    WeatherHelper.setIntPreference(AppSettings.app, "radar_type", activitySettingWindowBase.radarOption);
                    ActivityEventDispatcher.dispatchTrimMemory(activitySettingWindowBase.settingType);
                }
                activitySettingWindowBase.onBackPressed();
                return;
            case 3:
                ActivityMsnNewsBase activityMsnNewsBase = (ActivityMsnNewsBase) this.target;
                int msnDefault = ActivityMsnNewsBase.DEFAULT_VALUE;
                activityMsnNewsBase.onBackPressed();
                return;
            case 2:
                ActivityAlwaysReadyBase activityAlwaysReadyBase = (ActivityAlwaysReadyBase) this.target;
                int alwaysReady = ActivityAlwaysReadyBase.ALWAYS_READY;
                activityAlwaysReadyBase.onBackPressed();
                return;
            case 1:
                AqiMapHolder aqiMapHolder = (AqiMapHolder) this.target;
                // Same toggle as NavClickHandler case 1: the flipped flag chooses between showing
                // the tips with the arrow at 180 degrees and hiding them with the arrow at 0, each
                // animated over 300 ms.
                boolean enabled = !aqiMapHolder.tipsEnabled;
                aqiMapHolder.tipsEnabled = enabled;
                if (!enabled) {
                    aqiMapHolder.tipsView.setVisibility(8);
                    aqiMapHolder.expandButton.animate().rotation(0.0f).setDuration(300L).start();
                    return;
                } else {
                    aqiMapHolder.tipsView.setVisibility(0);
                    aqiMapHolder.expandButton.animate().rotation(180.0f).setDuration(300L).start();
                    return;
                }
            case 0:
                AqiDailyHolder aqiDailyHolder = (AqiDailyHolder) this.target;
                HashMap<Integer, Scene> chartCache = aqiDailyHolder.chartCache;
                // Without a chart cache the click is ignored. Key 1 is the series AqiDailyLoader
                // builds from apparent temperature, wind speed and UV index.
                if (chartCache != null) {
                    aqiDailyHolder.adapter.updateData(1, chartCache.get(1));
                    aqiDailyHolder.updateButtonBackgrounds();
                    return;
                }
                return;
            default:
                com.google.android.material.textfield.TextInputLayout delegate = (com.google.android.material.textfield.TextInputLayout) this.target;
                EditText editText = delegate.getEditText();
                // With no EditText the click does nothing and the end icon is not refreshed. A null
                // Editable skips the clear but the end icon is still refreshed.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The end icon's state is refreshed only after the text is cleared, so it is
                    // computed from the emptied field.
                    delegate.refreshEndIconDrawableState();
                    return;
                }
                return;
        }
    }
}
