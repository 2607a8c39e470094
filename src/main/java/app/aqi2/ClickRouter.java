/*
 * Routes a click to one of nineteen numbered handlers chosen by kind, with any other kind
 * configuring the GoWeatherRadarLayout target. Handlers toggle tip panels and preferences, build
 * and position the moon calendar pager, forward clicks to other views, switch data sources, and
 * open screens or the radar dialog. target is cast without a check in each branch, so every kind
 * must be paired with the type that branch expects.
 */
package app.aqi2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.air.util.PreferenceHelper;
import app.dialog.BaseRadarDialogFragment;
import adapi.BannerLoadCallback;
import app.mainscreen.NavigationMenuController;
import adapters.MarsDailyAdapter;
import app.navigation.ActivityLauncher;
import app.ui.adapter.WeatherDailyAdapter;
import app.weather.WeatherHub;
import app.weather.datasource.SimpleDatasourceFragment;
import app.weather.dialog.WindLevelDialog;
import app.ui.holder.AqiHolder;
import app.weather.holder.CardViewHolder;
import app.weather.holder.RadarHolder;
import app.weather.util.WeatherHelper;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.jpweatherinfo.databinding.BaseCpActivityMoonPhaseBinding;
import com.fenvaro.jpweatherinfo.databinding.BaseCpMoonCalendarLayoutBinding;
import com.fenvaro.jpweatherinfo.moon_phase.MoonCalendarHelper;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import forecast.weather.live.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import moonhelper.AdsHelper;
import moonlist.MonthPagerAdapter;
import webview.WebViewFactory;

/**
 * Shared click listener; {@code kind} selects which handler runs on {@code target}.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Object handed to the chosen branch; it is cast to the type that branch expects.
     */
    public final Object target;
    /**
     * Branch selector: 0 to 18 run numbered cases, anything else treats target as a
     * GoWeatherRadarLayout.
     */
    public final int kind;

    public ClickRouter(Object target, int kind) { this.target = target; this.kind = kind; }

    @Override public void onClick(View view) {
        // Kinds outside 0-18 reach the radar setup after the switch: layer 6 selected, zoom
        // controls shown and layerButtonRotated cleared.
        switch (kind) {
            case 0: {
AqiFullMapHolder h=(AqiFullMapHolder) this.target;
                // The flag flips first and the view follows its new value: shown with the arrow
                // turned to 180 degrees, or hidden with it back at 0, animated over 300 ms.
                h.tipsEnabled = !h.tipsEnabled;
                if (!h.tipsEnabled) {
                    h.tipsView.setVisibility(View.GONE);
                    h.expandButton.animate().rotation(0f).setDuration(300).start();
                } else {
                    h.tipsView.setVisibility(View.VISIBLE);
                    h.expandButton.animate().rotation(180f).setDuration(300).start();
                }
                return;
            }
            case 1: {
AqiMapHolder h=(AqiMapHolder) this.target;
                // The preference stores the inverse of the switch's current state; the switch is
                // not toggled here but handed to updateTipsSwitch afterwards.
                boolean newSwitchState = !h.showTipsSwitch.isChecked();
                Reference<?> contextRef = WeatherHelper.contextRef;
                PreferenceHelper.setBooleanPref(contextRef == null ? WeatherHub.appContext : (Context) contextRef.get(), "tips_air_level", newSwitchState);
                h.updateTipsSwitch(h.showTipsSwitch);
                return;
            }
            case 2: {
MoonPhaseActivity moonPhaseActivity=(MoonPhaseActivity) this.target;
                // Nothing happens until the delayed calendar and ads setup has run.
                if (AdsHelper.Holder.INSTANCE.loaded) {
                    long ts = System.currentTimeMillis();
                    MoonCalendarHelper calendarHelper = moonPhaseActivity.calendarHelper;
                    BaseCpActivityMoonPhaseBinding binding = moonPhaseActivity.binding;
                    BaseCpMoonCalendarLayoutBinding layoutBinding = binding.divCalendar;
                    long moonLastTime = binding.divMoon.getMoonLastTime();
                    // The helper is pointed at this screen's calendar binding, and the page
                    // callback is removed before being added so repeated clicks never register it
                    // twice.
                    calendarHelper.binding = layoutBinding;
                    layoutBinding.viewpageDateSelect.unregisterOnPageChangeCallback(calendarHelper.pageChangeListener);
                    layoutBinding.viewpageDateSelect.registerOnPageChangeCallback(calendarHelper.pageChangeListener);
                    // indexOfMonth runs before buildMonthList; setCurrentItem later jumps to that
                    // page without animation once the adapter holds monthStarts.
                    int pageIndex = calendarHelper.indexOfMonth(moonLastTime);
                    calendarHelper.buildMonthList();
                    MonthPagerAdapter adapter = calendarHelper.adapter;
                    // The pager adapter is created once and afterwards only gets the new pages
                    if (adapter == null) {
                        MonthPagerAdapter newAdapter = new MonthPagerAdapter();
                        calendarHelper.adapter = newAdapter;
                        newAdapter.items = calendarHelper.monthStarts;
                        layoutBinding.viewpageDateSelect.setAdapter(newAdapter);
                    } else {
                        adapter.items = calendarHelper.monthStarts;
                    }
                    layoutBinding.viewpageDateSelect.setCurrentItem(pageIndex, false);
                    int childCount = layoutBinding.llAds.getChildCount();
                    long updatedTs = System.currentTimeMillis();
                    // The calendar becomes visible only after the pager is filled and positioned.
                    moonPhaseActivity.binding.divCalendar.getRoot().setVisibility(View.VISIBLE);
                }
                return;
            }
            case 3: {
BannerLoadCallback bannerCallback = (BannerLoadCallback) this.target;
                // A router built with a null callback does nothing for this kind.
                if (bannerCallback != null) {
                    bannerCallback.onStart();
                }
                return;
            }
            // Runs onAction on the item click listener of the adapter that bound this holder;
            // getBindingAdapter is null for an unbound holder.
            case 4: {
((WeatherDailyAdapter) ((WeatherDailyAdapter.WeatherDailyViewHolder) this.target).getBindingAdapter()).itemClickListener.onAction();
                return;
            }
            case 5: {
// Inverts the sunscreen checkbox, so a change listener on it sees the new state.
ActivityAlwaysReadyBase activityAlwaysReadyBase=(ActivityAlwaysReadyBase) this.target;
                ((ActivityAlwaysReadyBaseBinding)activityAlwaysReadyBase.viewBinding).sunscreenCheckBox
                        .setChecked(!((ActivityAlwaysReadyBaseBinding)activityAlwaysReadyBase.viewBinding)
                                .sunscreenCheckBox.isChecked());
                return;
            }
            case 6: {
ActivityConstellationBase activityConstellationBase=(ActivityConstellationBase) this.target;
                activityConstellationBase.loadHoroscope();
                return;
            }
            case 7: {
((ActivityMsnRadarBase) this.target).onBackPressed();
                return;
            }
            // Smoothly scrolls the precipitation view back to its start.
            case 8: {
ActivityWeatherTrendBase activityWeatherTrendBase=(ActivityWeatherTrendBase) this.target;
                ((ActivityWeatherTrendBaseBinding)activityWeatherTrendBase.viewBinding).precipitationScroll.smoothScrollTo(0, 0);
                return;
            }
            // Forwards the click to owCard's own handler, as if the card had been tapped.
            case 9: {
((ActivityDatasourceSwitchBaseBinding)((ActivitySwitchDatasourceBase) this.target).viewBinding)
                        .owCard.callOnClick();
                return;
            }
            case 10: {
DailyDetailFragment dailyDetailFragment=(DailyDetailFragment) this.target;
                // Same pattern as the source-4 branch in ActionClickListener2, with source 3: the
                // host field is set before the radio is checked.
                dailyDetailFragment.activity.newDataSource = 3;
                dailyDetailFragment.checkDataSourceRadio(3);
                return;
            }
            case 11: {
HourlyDetailFragment hourlyDetailFragment=(HourlyDetailFragment) this.target;
                // While WWO has not failed, wwoLayout's handler runs; after a failure the data is
                // requested again through wwoCard.
                if (!hourlyDetailFragment.activity.isFailedWWO) {
                    hourlyDetailFragment.binding.wwoLayout.callOnClick();
                    return;
                }
                hourlyDetailFragment.requestDataIfReady(hourlyDetailFragment.binding.wwoCard);
                return;
            }
            case 12: {
SimpleDatasourceFragment simpleDatasourceFragment=(SimpleDatasourceFragment) this.target;
                // Stores source 3 on the host before selectDataSource(3) runs.
                simpleDatasourceFragment.host.newDataSource = 3;
                simpleDatasourceFragment.selectDataSource(3);
                return;
            }
            case 13: {
AqiHolder item =(AqiHolder) this.target;
                // Opens the AQI screen from the holder view's context through the gated launcher.
                ActivityLauncher.openScreenGated(item.itemView.getContext(), ActivityWeatherAqi.class);
                return;
            }
            case 14: {
CardViewHolder holder = (CardViewHolder) this.target;
                // Passes the holder's context to WindLevelDialog wrapped in a WeakReference.
                WindLevelDialog.show(new WeakReference<>(holder.itemView.getContext()));
                return;
            }
            case 15: {
RadarHolder radarHolder = (RadarHolder) this.target;
                // The static cachedWebView is set to this holder's webView before the radar dialog
                // is created.
                WebViewFactory.getInstance();
                WebViewFactory.cachedWebView = radarHolder.webView;
                ((BaseLayoutHolderMainRadarBinding)radarHolder.binding).radarMapHolder.getTransitionName();
                WeakReference<Context> contextRef = new WeakReference<>(radarHolder.itemView.getContext());
                BaseRadarDialogFragment dialog = new BaseRadarDialogFragment();
                // The view's context is cast to AppCompatActivity for its fragment manager; any
                // other context type throws here.
                FragmentTransaction beginTransaction = ((AppCompatActivity) contextRef.get()).getSupportFragmentManager().beginTransaction();
                // The dialog is shown through a fade transaction under the tag
                // DialogGoWeatherRadar.
                beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                dialog.show(beginTransaction, "DialogGoWeatherRadar");
                return;
            }
            case 16: {
// The widget button icon is reset to ic_widget before the widget screen opens.
ActivityWeatherMain activityWeatherMain = (ActivityWeatherMain) this.target;
                ((ActivityWeatherMainBinding)activityWeatherMain.viewBinding)
                        .acMainContent.mainTitleView.mainWidgetBtn.setImageResource(R.drawable.ic_widget);
                ActivityLauncher.openScreenGated(activityWeatherMain, ActivityWeatherWidget.class);
                return;
            }
            case 17: {
// Settings opens through openScreen, not the gated launcher used by the other screens here.
ActivityLauncher.openScreen(((NavigationMenuController) this.target).activityRef.get(), ActivityWeatherSettings.class);
                return;
            }
            case 18: {
MarsDailyAdapter.MarsDailyViewHolder marsDailyViewHolder=(MarsDailyAdapter.MarsDailyViewHolder) this.target;
                // Notifies every row, e.g. 7 items gives positions 0 to 6, with payload
                // ChangedTempUnit, which reaches onBindViewHolder in its payload list.
                marsDailyViewHolder.adapter.notifyItemRangeChanged(0, marsDailyViewHolder.adapter.getItemCount(), "ChangedTempUnit");
                return;
            }
        }
((GoWeatherRadarLayout) this.target).selectLayer(6);
        ((GoWeatherRadarLayout) this.target).showZoomControls();
        ((GoWeatherRadarLayout) this.target).layerButtonRotated = false;
    }
}
