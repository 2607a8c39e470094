/*
 * Routes a view click to one of seventeen numbered actions, kinds 0 to 16, each acting on the
 * target given at construction; any other kind ends the splash of an AbstractLaunchActivity.
 * onClick switches on kind, casts target to the type that action expects and runs it, so a
 * mismatched pair fails with ClassCastException only when clicked. Many kinds are counterparts of
 * ClickDispatcher kinds on the same types. They cover marker style 0 versus 1, popping the cities
 * fragment that ClickDispatcher pushes, the WWO card versus the WB card, and data source 3 versus
 * 4. The moon phase branch decides between starting the screen at once and going through an
 * interstitial ad first.
 */
package app.aqi2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.util.WeatherHelper;

import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.air.widget.GradualAqiArcView;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.weather.datasource.SimpleDatasourceFragment;
import app.dialog.SunriseSunsetDialog;
import app.weather.holder.CardViewHolder;
import app.weather.holder.IntentStarter;
import app.weather.holder.SmallHolder;
import weather.CityData;
import weather.HourlyForecast;
import app.ui.holder.MainHeaderHolder;
import app.mainscreen.NavigationMenuController;
import app.settings.AppSettings;
import app.weather.WeatherHub;
import app.navigation.ActivityLauncher;
import weather2.WeatherData;


import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

/**
 * Click listener that runs one of several view actions, selected by {@link #kind}.
 */
public final class SecondaryClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector; every value outside 0 to 16 runs the splash shortcut in the default branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // AqiArcHolder
                GradualAqiArcView gradualArcView = ((AqiArcHolder) target).gradualArcLayout;
                ValueAnimator animator = gradualArcView.sweepAnimator;
                // The sweep starts only when an animator exists and is idle, so a tap during a
                // running sweep does not restart it from the beginning.
                if (animator != null && !animator.isRunning()) {
                    gradualArcView.sweepAnimator.start();
                }
                break;
            case 1:
                // AqiFullMapHolder
                AqiFullMapHolder holder = (AqiFullMapHolder) target;
                // Mirror of ClickDispatcher kind 1: acts only if the first marker style is
                // unselected, stores style 0, clears markers and ids, and reloads air data for the
                // same bounds.
                if (!holder.markerRadio1.isChecked()) {
                    holder.markerRadio1.setChecked(true);
                    holder.markerRadio2.setChecked(false);
                    WeatherHelper.setMapMarkerStyle(0);
                    if (holder.map != null) {
                        holder.map.clear();
                    }
                    if (holder.markerIds != null) holder.markerIds.clear();
                    holder.loadAirData(holder.bounds);
                    holder.dismissSettingsLater();
                }
                break;
            case 2:
                // AqiBaseFragment
                AqiBaseFragment baseFragment = (AqiBaseFragment) target;
                try {
                    // With more than one child back-stack entry, such as the cities fragment added
                    // by ClickDispatcher kind 2, the top entry is popped; with one or none, the
                    // activity handles back.
                    int count = baseFragment.getChildFragmentManager().getBackStackEntryCount();
                    if (count > 1) {
                        // popBackStack is asynchronous, so the title and cities view below change
                        // before the pop actually runs.
                        baseFragment.getChildFragmentManager().popBackStack();
                        CityData cityData =
                                WeatherHub.provider.getCityData(baseFragment.cityId);
                        // The title keeps its current text when the provider has no data for
                        // cityId.
                        if (cityData != null) {
                            baseFragment.titleView.setText(cityData.displayName);
                        }
                        baseFragment.updateCitiesVisibility(true);
                    } else if (baseFragment.getActivity() != null) {
                        baseFragment.getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    // Exceptions from the fragment manager or the provider are printed and
                    // swallowed, so the click does not throw.
                    e.printStackTrace();
                }
                break;
            case 3:
                // ActivityAlwaysReadyBase
                ActivityAlwaysReadyBase alwaysReadyActivity =
                        (ActivityAlwaysReadyBase) target;
                // The new umbrella state is the inverse of the checkbox's current state.
                boolean checked =
                        !((ActivityAlwaysReadyBaseBinding)
                                alwaysReadyActivity.viewBinding).umbrellaCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding)
                        alwaysReadyActivity.viewBinding).umbrellaCheckBox.setChecked(checked);
                if (checked) {
                    boolean hasRain =
                            ((ActivityAlwaysReadyBaseBinding)
                                    alwaysReadyActivity.viewBinding).rainCheckBox.isChecked();
                    boolean hasSnow =
                            ((ActivityAlwaysReadyBaseBinding)
                                    alwaysReadyActivity.viewBinding).snowCheckBox.isChecked();
                    // Turning the umbrella on with neither rain nor snow checked checks both, so
                    // this click never leaves it on with no precipitation type; turning it off
                    // leaves both unchanged.
                    if (!hasRain && !hasSnow) {
                        ((ActivityAlwaysReadyBaseBinding)
                                alwaysReadyActivity.viewBinding).rainCheckBox.setChecked(true);
                        ((ActivityAlwaysReadyBaseBinding)
                                alwaysReadyActivity.viewBinding).snowCheckBox.setChecked(true);
                    }
                }
                break;
            case 4:
                ActivityWeatherDailyBase dailyActivity =
                        (ActivityWeatherDailyBase) target;
                dailyActivity.onBackPressed();
                break;
            case 5:
                ActivityWeatherManageBase manageActivity =
                        (ActivityWeatherManageBase) target;
                manageActivity.onBackPressed();
                break;
            case 6:
                ActivityWeatherTrendBase trendActivity =
                        (ActivityWeatherTrendBase) target;
                trendActivity.showInfoDialog();
                break;
            case 7:
                ActivitySwitchDatasourceBase switchActivity =
                        (ActivitySwitchDatasourceBase) target;
                // When the WWO card is present, its listener runs; when wwoMissing is set,
                // retryLoad receives the card, matching ClickDispatcher kind 7 for WB.
                if (!switchActivity.wwoMissing) {
                    ((ActivityDatasourceSwitchBaseBinding) switchActivity.viewBinding).wwoCard.callOnClick();
                } else {
                    switchActivity.retryLoad(((ActivityDatasourceSwitchBaseBinding) switchActivity.viewBinding).wwoCard);
                }
                break;
            case 8:
                ((DailyDetailFragment) target).binding.owLayout.callOnClick();
                break;
            case 9:
                HourlyDetailFragment hourlyFragment = (HourlyDetailFragment) target;
                // newDataSource and the checked radio both become 3, the counterpart of
                // ClickDispatcher kind 8 with 4.
                hourlyFragment.activity.newDataSource = 3;
                hourlyFragment.checkDataSourceRadio(3);
                break;
            case 10:
                ((SimpleDatasourceFragment) target).binding.owLayout.callOnClick();
                break;
            case 11:
                // SunriseSunsetDialog
                SunriseSunsetDialog sunsetDialog = (SunriseSunsetDialog) target;
                sunsetDialog.dismiss();
                break;
            case 12:
                // CardViewHolder
                CardViewHolder cardHolder = (CardViewHolder) target;
                // Action code 5 of handleActionClick for this holder type.
                cardHolder.handleActionClick(5);
                break;
            case 13:
                // SmallHolder — opens the moon phase screen, possibly after an ad
                SmallHolder smallHolder = (SmallHolder) target;
                // dataSource, its weather data and its hourly forecast must each be non-null, or
                // the click does nothing.
                if (smallHolder.dataSource != null) {
                    WeatherData weatherData = smallHolder.dataSource.getWeatherData();
                    if (weatherData != null) {
                        HourlyForecast hourlyForecast = smallHolder.dataSource.getHourlyForecast();
                        if (hourlyForecast != null) {
                            CityData cityData2 = weatherData.cityData;
                            // The moon phase intent carries the city's latitude, longitude and
                            // time zone, together with the hourly forecast's time.
                            Intent intent = MoonPhaseActivity.getActionIntent(
                                    smallHolder.itemView.getContext(),
                                    cityData2.latitude,
                                    cityData2.longitude,
                                    hourlyForecast.time,
                                    cityData2.timeZone
                            );
                            // VIP or pro users start the screen at once; others first try an
                            // interstitial ad, which receives an IntentStarter built from the
                            // holder and the intent.
                            if (AppSettings.isVip() || AppSettings.isWeatherPro()) {
                                smallHolder.itemView.getContext().startActivity(intent);
                            } else if (!AdsHelper.getInstance(
                                            ApplicationWeatherBase.getInstance())
                                    .showInterstitialAd((Activity) smallHolder.itemView.getContext(), "",
                                            true, new IntentStarter(smallHolder, intent))) {
                                // When showInterstitialAd returns false, the screen starts
                                // directly, so a missing ad still opens it; when it returns true,
                                // this code does not start it.
                                smallHolder.itemView.getContext().startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 14:
                // MainHeaderHolder — opens current detail screen
                RecyclerView.ViewHolder headerHolder = (MainHeaderHolder) target;
                // Same launch as ClickDispatcher kind 15, with the header item's context.
                ActivityLauncher.openScreenGated(headerHolder.itemView.getContext(), ActivityWeatherCurrent.class);
                break;
            case 15:
                // NavigationMenuController — opens Earthquake map
                NavigationMenuController navController =
                        (NavigationMenuController) target;
                // Unlike ClickDispatcher kind 16, this launch leaves the drawer open and changes
                // no preference.
                ActivityLauncher.openScreenGated(navController.activityRef.get(), ActivityWeatherEarthquake.class);
                break;
            case 16:
                // GoWeatherRadarLayout
                GoWeatherRadarLayout radarLayout = (GoWeatherRadarLayout) target;
                // resetLayer runs on every click; updateLocation with the stored latitude and
                // longitude is skipped while radarLoading is set.
                radarLayout.resetLayer();
                if (!radarLayout.radarLoading) {
                    radarLayout.updateLocation(radarLayout.latitude, radarLayout.longitude);
                }
                break;
            default:
                // AbstractLaunchActivity — skip to onSplashDone
                AbstractLaunchActivity launchActivity = (AbstractLaunchActivity) target;
                // Any kind outside 0 to 16 casts the target to AbstractLaunchActivity and calls
                // onSplashDone straight away.
                launchActivity.onSplashDone();
                break;
        }
    }

    /**
     * @param target the object the selected action works on.
     * @param kind   selects the action to run.
     */
    public SecondaryClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
