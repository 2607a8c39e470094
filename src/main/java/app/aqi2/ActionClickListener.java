/*
 * Sends one View click to one of many unrelated screens, holders and views, so a single listener
 * class can serve all of them. Each instance pairs a selector number with a target object. onClick
 * switches on the selector, casts the target to the type that branch expects and calls into it,
 * mostly to close a screen, pass the click to another view or start another activity. The pairing
 * must match: a target of the wrong type for its selector throws a ClassCastException at click
 * time. Any selector outside 0 to 17 falls to the default branch, which treats the target as a
 * sun-moon view.
 */
package app.aqi2;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import config.AppConfig;
import app.weather.datasource.SimpleDatasourceFragment;
import app.appbar.ActivityEventDispatcher;
import app.weather.holder.CardViewHolder;
import app.mainscreen.NavigationMenuController;
import app.navigation.ActivityLauncher;
import app.ui.holder.DataSourceHolder;
import weather2.WeatherDataModule;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;
import com.fenvaro.weather.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.ui.activity.ActivityWeatherRadar;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;
import com.fenvaro.weather.ui.main.MainWeatherIndexHolder;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 17 have their own case, and every other value,
     * negatives included, reaches the default branch.
     */
    public final int selector;
    /**
     * Receives the click action. No branch checks its type before casting it, so its runtime type
     * must fit the selector's case.
     */
    public final Object target;

    /**
     * The constructor takes the target first and the selector second, the reverse of the field
     * order.
     */
    public ActionClickListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.selector) {
            case 0:
                ((Activity) ((AqiFullMapHolder) this.target).getContext()).finishAfterTransition();
                return;
            case 1:
                ((ActivityLocationBaseBinding) ((ActivityLocationBase) this.target).viewBinding).goSearchBtn.callOnClick();
                return;
            // Counts title taps. On the 4th tap hasPendingChange turns on and the toast shows. The 5th tap
            // resets the count to 0 but leaves hasPendingChange set, so the cycle restarts at 1 on the 6th
            // tap.
            case 2:
                ((ActivitySettingWindowBase) this.target).selectionIndex++;
                ActivitySettingWindowBase activitySettingWindowBase = (ActivitySettingWindowBase) this.target;
                if (activitySettingWindowBase.selectionIndex > 4) {
                    activitySettingWindowBase.selectionIndex = 0;
                    return;
                } else {
                    if (activitySettingWindowBase.selectionIndex == 4) {
                        activitySettingWindowBase.hasPendingChange = true;
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activitySettingWindowBase.getApplicationContext(), "長按標題測試模式已開啟", 0).show();
                        return;
                    }
                    return;
                }
            case 3:
                ((ActivityWeatherCurrentBase) this.target).onBackPressed();
                return;
            case 4:
                ((ActivityWeatherTrendBase) this.target).showInfoDialog();
                return;
            case 5:
                ((ActivitySwitchDatasourceBase) this.target).onBackPressed();
                return;
            case 6: {
                ActivitySwitchDatasourceDetailBase detailActivity = (ActivitySwitchDatasourceDetailBase) this.target;
                int newDataSource = detailActivity.newDataSource;
                // Picking the source that is already active skips the reload, the event and the
                // ad, but the screen still closes below.
                if (newDataSource != detailActivity.currentDataSource) {
                    // reloadCity saves the new source and renews the cities; event 12 follows.
                    WeatherDataModule.UpdateStarter.reloadCity(newDataSource);
                    ActivityEventDispatcher.dispatchTrimMemory(12);
                    // The interstitial uses the detail activity as its host and is shown only
                    // after a real source change.
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(detailActivity);
                }
                // Runs after the reload has started, so the screen closes whether or not the
                // source changed.
                detailActivity.onBackPressed();
                return;
            }
            case 7:
                ((DailyDetailFragment) this.target).binding.wbLayout.callOnClick();
                return;
            case 8: {
                HourlyDetailFragment hourlyFragment = (HourlyDetailFragment) this.target;
                // Stores 2 as the host activity's pending source before the matching radio button
                // is checked, so the field and the UI show the same choice.
                hourlyFragment.activity.newDataSource = 2;
                hourlyFragment.checkDataSourceRadio(2);
                return;
            }
            case 9:
                ((SimpleDatasourceFragment) this.target).binding.wbLayout.callOnClick();
                return;
            case 10:
                ((CardViewHolder) this.target).handleActionClick(2);
                return;
            case 11:
                CityLocationMapView.toggleAddressShowType((CityLocationMapView) this.target);
                return;
            case 12:
                ((ActivityMarsNow) this.target).onBackPressed();
                return;
            case 13:
                // Starts the switch screen from the context of the holder's item view.
                ActivityDatasourceSwitch.actionStart(((DataSourceHolder) this.target).itemView.getContext());
                return;
            case 14:
                ActivityLauncher.start((ActivityWeatherMain) this.target, ActivityWeatherRadar.class);
                return;
            case 15: {
                MainWeatherIndexHolder indexHolder = (MainWeatherIndexHolder) this.target;
                ActivityDatasourceSwitch.actionStart(indexHolder.activityRef.get());
                // The prompt layout goes GONE only after the switch screen has been asked to
                // start.
                indexHolder.binding.datasourceWantChangeLayout.setVisibility(8);
                return;
            }
            case 16: {
                NavigationMenuController menuController = (NavigationMenuController) this.target;
                Activity activity = menuController.activityRef.get();
                menuController.activityRef.get().getPackageName();
                try {
                    // Any exception from opening the app page is printed and swallowed, so this
                    // click cannot crash the app.
                    AppConfig.openAppPage(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 17: {
                // resetLayer() runs before the zoom script is sent to the WebView.
                GoWeatherRadarLayout radarLayout = (GoWeatherRadarLayout) this.target;
                radarLayout.resetLayer();
                radarLayout.radarWebView.loadUrl("javascript:zoom_in();");
                return;
            }
            default:
                ((SingleSunMoonView) this.target).animator.start();
                return;
        }
    }
}
