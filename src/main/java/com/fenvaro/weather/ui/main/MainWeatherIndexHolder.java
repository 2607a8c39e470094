/*
 * Holds one city page of the main weather pager. It binds the page layout, sets up its
 * RecyclerView and MainWeatherAdapter, and drives the pull-to-refresh cycle. reload picks a
 * WeatherData from WeatherDataModule, or falls back to the one already in weatherInfo, and hands
 * it to refreshWeather. refreshWeather binds it, asks getValueFor which update bits are pending,
 * and if any, registers a WeatherTaskCallback whose onUpdateSucceed rebinds cards, refreshes
 * widgets and notifications, and stops the spinner. A scroll listener keeps the page's scroll
 * offset in the activity, which derives the background shadow alpha from it. The two background
 * getters turn the hourly weather code and day period into resource ids.
 */
package com.fenvaro.weather.ui.main;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.aqi2.ActionClickListener;
import app.navigation.WeatherIconMapper;
import app.notify2.WeatherNotifyManager;
import app.settings.AppSettings;
import app.settings.WeatherCodeMap;
import events.ReportHelper;
import app.weather.adapter2.MainWeatherAdapter;
import app.weather.dialog.LoadingDialog;
import app.widget.remote.BaseWeatherWidget;

import remoteview.IntentFactoryHolder;

import com.fenvaro.weather.databinding.LayoutMainWeatherIndexPagerItemBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import forecast.weather.live.R;

import weather.HourlyForecast;
import weather2.WeatherData;
import weather2.WeatherDataModule;

import model.CityWeatherData;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Objects;

public final class MainWeatherIndexHolder {
    /**
     * City shown by this page; compared with the activity's currentCityId before reporting, and
     * overwritten from the task's city data when bit 8 of an update succeeds.
     */
    public int cityId;
    /** Weather data model for this entry. */
    public CityWeatherData weatherInfo = new CityWeatherData();
    /** Accumulated scroll used to hide the data source prompt. */
    public int scrollDistance = 0;
    /** Whether the next update callback should finish the refresh animation. */
    public boolean needsReload = false;
    public int pagerIndex;
    public MainWeatherAdapter adapter;
    public final View rootView;
    /** Weak reference to parent activity to avoid leaks. */
    public final WeakReference<ActivityWeatherMain> activityRef;
    public LayoutMainWeatherIndexPagerItemBinding binding;
    /** Whether the data source prompt is shown after the next successful update. */
    public boolean adPending = false;

    /** The data source id that has already been applied. */
    public int lastSyncId = WeatherDataModule.getDataSource();
    /**
     * Single callback reused across refreshes: refreshWeather creates and registers it only while
     * this field is null, and releasePendingTask detaches and clears it.
     */
    public WeatherTaskCallback pendingTask;
    public LinearLayoutManager layoutManager;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * this holder.
     */
    public final Handler handler = new Handler();
    /** Drawable resource for current background. */
    public int backgroundDrawableRes = R.drawable.bg_day_sunny;

    /** Raw resource for current background. */
    public int backgroundRawRes = R.raw.bg_day_cloudy;
    /**
     * Holder-local scroll sum, used by the scroll listener only when the activity has no stored
     * state under its scrollKey.
     */
    public int scrollOffset;

    public MainWeatherIndexHolder(int id, View rootView, WeakReference<ActivityWeatherMain> activityWeakReference) {
        this.rootView = rootView;
        this.activityRef = activityWeakReference;
        binding = LayoutMainWeatherIndexPagerItemBinding.bind(rootView);
        Context context = activityWeakReference.get();
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.weatherMainRecycler.setLayoutManager(layoutManager);
        // Keeps up to 18 off-screen card views cached, so scrolling back does not rebind them.
        binding.weatherMainRecycler.setItemViewCacheSize(18);
        binding.weatherMainRecycler.setDrawingCacheEnabled(true);
        binding.weatherMainRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        adapter = new MainWeatherAdapter(activityWeakReference.get(), this);

        // Exactly one of the first two adapter sections is visible, chosen at random; the third is
        // visible with an independent one-in-two chance.
        boolean[] flags = new boolean[3];
        flags[0] = Math.random() > 0.5f;
        flags[1] = !flags[0];
        flags[2] = Math.random() > 0.5f;
        adapter.sectionVisible = flags;
        binding.weatherMainRecycler.setAdapter(adapter);
        // requireNonNull throws if the recycler has no item animator, and the cast assumes a
        // SimpleItemAnimator. Turning off change animations stops cards from cross-fading on every
        // notifyItemChanged.
        RecyclerView.ItemAnimator itemAnimator = binding.weatherMainRecycler.getItemAnimator();
        ((SimpleItemAnimator) Objects.requireNonNull(itemAnimator)).setSupportsChangeAnimations(false);
        // scrollOffset is still 0 here, so ratio is 0 and the stored state starts at offset 0 with
        // alpha 0.
        float ratio = scrollOffset * 1.f / 600;
        float scale = Math.max(1.f, ratio + 1.f);
        float alpha = Math.max(ratio, 0.f);

        ActivityWeatherMain.WeatherScrollState state = new ActivityWeatherMain.WeatherScrollState(scrollOffset, alpha);
        // Seeds the activity's scroll map under this page's id with the initial state.
        activityWeakReference.get().addScrollY(id, state);
        binding.weatherMainRecycler.addOnScrollListener(scrollListener);
        // A user pull always forces a full refresh, because reload(true) skips the pending-bits
        // check.
        binding.weatherMainRefresh.setOnRefreshListener(() -> reload(true));
        binding.datasourceWantChangeLayout.setOnClickListener(new ActionClickListener(this,  15));
    }

    /**
     * Notify the ad items that they should be destroyed.
     */
    public void destroyAds() {
        // typeIndex maps a card type to its adapter position. Types 13, 14 and 15 are looked up,
        // and each one present gets a partial change with the "DESTROY_AD" payload instead of a
        // full rebind.
        MainWeatherAdapter adapter = this.adapter;
        Integer position = (Integer) adapter.typeIndex.get(13);

        if (position != null) {
            adapter.notifyItemChanged(position, "DESTROY_AD");
        }

        position = (Integer) adapter.typeIndex.get(14);

        if (position != null) {
            adapter.notifyItemChanged(position, "DESTROY_AD");
        }

        position = (Integer) adapter.typeIndex.get(15);

        if (position != null) {
            adapter.notifyItemChanged(position, "DESTROY_AD");
        }
    }

    /**
     * The argument is ignored. The spinner is always switched off 2 seconds after this call, and
     * requireNonNull throws if the binding lacks the refresh view.
     */
    public void finishRefresh(boolean z) {
        SwipeRefreshLayout refreshLayout = binding.weatherMainRefresh;
        Objects.requireNonNull(refreshLayout);
        refreshLayout.postDelayed(() -> refreshLayout.setRefreshing(false), 2000);
    }

    /**
     * Compute a raw resource id representing current conditions.
     *
     * @return raw resource id used as the page background
     */
    public int getBackgroundRawRes() {
        // Builds the key iconCategory + dayPeriod * 20. For example, category 1 gives key 1 (day
        // partly cloudy) in period 0, and key 61 (night cloudy) in period 3. Keys in the 20s and
        // 40s reuse the day resources. Without an hourly forecast the last computed value is
        // returned, initially bg_day_cloudy.
        CityWeatherData data = weatherInfo;

        if (data != null) {
            HourlyForecast data1 = weatherInfo.getHourlyForecast();

            if (data1 != null) {
                int iconCategory = WeatherCodeMap.toIconCategory(data1.weatherCode);
                int night = data.getDayPeriod();
                int val = iconCategory + night * 20;

                switch (val) {
                    case 1:
                    case 41:
                    case 21:
                        backgroundRawRes = R.raw.bg_day_partly_cloudy;
                        break;
                    case 2:
                    case 42:
                    case 22:
                        backgroundRawRes = R.raw.bg_day_cloudy;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                    case 44:
                    case 45:
                    case 46:
                    case 49:
                    case 24:
                    case 25:
                    case 26:
                    case 29:
                        backgroundRawRes = R.raw.bg_day_thunder_storm;
                        break;
                    case 7:
                    case 8:
                    case 14:
                    case 47:
                    case 48:
                    case 27:
                    case 28:
                    case 54:
                    case 34:
                    case 67:
                    case 68:
                        backgroundRawRes = R.raw.bg_day_rain;
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                        backgroundRawRes = R.raw.bg_day_snow;
                        break;
                    case 70:
                    case 71:
                    case 72:
                    case 73:
                        backgroundRawRes = R.raw.bg_night_snow;
                        break;
                    case 3:
                    case 15:
                    case 43:
                    case 55:
                    case 23:
                    case 35:
                    case 75:
                        backgroundRawRes = R.raw.bg_day_smog;
                        break;
                    case 63:
                        backgroundRawRes = R.raw.bg_night_smog;
                        break;
                    case 74:
                        backgroundRawRes = R.raw.bg_night_rain;
                        break;
                    case 64:
                    case 65:
                    case 66:
                    case 69:
                        backgroundRawRes = R.raw.bg_night_thunder_storm;
                        break;
                    case 61:
                    case 62:
                        backgroundRawRes = R.raw.bg_night_cloudy;
                        break;
                    case 60:
                        backgroundRawRes = R.raw.bg_night_sunny;
                        break;
                    // Any key not listed, including 0 and 20, falls back to the sunny day
                    // background.
                    default:
                        backgroundRawRes = R.raw.bg_day_sunny;
                        break;
                }
            }
        }

        return backgroundRawRes;
    }

    /**
     * Compute a drawable background for the current conditions.
     *
     * @return drawable resource id
     */
    public int getBackgroundDrawableRes() {
        // Uses the same dayPeriod * 20 + category key as getBackgroundRawRes, but leaves the
        // mapping to WeatherIconMapper. Without an hourly forecast it keeps the previous value,
        // initially bg_day_sunny.
        CityWeatherData data = weatherInfo;

        if (data != null) {
            HourlyForecast data1 = weatherInfo.getHourlyForecast();
            if (data1 != null) {
                int newCode = WeatherCodeMap.toIconCategory(data1.weatherCode);
                int drawable = WeatherIconMapper.backgroundForCode(weatherInfo.getDayPeriod() * 20 + newCode);
                backgroundDrawableRes = drawable;
            }
        }
        return backgroundDrawableRes;
    }

    /**
     * Skipped while the recycler is computing a layout, because RecyclerView throws if notified
     * mid-layout. The update is dropped, not deferred. types are card ids: onUpdateSucceed passes
     * 4 for bit 0x40 and 0 for bits 0x20 or 0x100.
     */
    public void updateItems(WeatherData localWeather, int... types) {
        if (adapter != null && !binding.weatherMainRecycler.isComputingLayout()) {

        weatherInfo.setWeatherData(localWeather);
            adapter.header = weatherInfo;
            adapter.notifyCardsChanged(types);
        }
    }

    /**
     * Same layout guard as updateItems, but it only re-notifies the cards and leaves weatherInfo
     * untouched.
     */
    public void notifyItems(int... types) {
        if (adapter != null && !binding.weatherMainRecycler.isComputingLayout()) {
            adapter.notifyCardsChanged(types);
        }
    }

    /**
     * Does nothing for null data or while the recycler is laying out. Otherwise it rebinds every
     * card, asks for a radar refresh and forces the activity to recompute this page's background.
     */
    public void bindWeatherData(WeatherData localWeather) {
        if (localWeather != null && !binding.weatherMainRecycler.isComputingLayout()) {
            weatherInfo.setWeatherData(localWeather);
            MainWeatherAdapter adapter = this.adapter;
            adapter.header = this.weatherInfo;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            adapter.requestRadarRefresh();
            activityRef.get().updateBackgroundForce(this);
        }
    }

    /**
     * Detaches the callback from the data it was watching. A callback whose task is still null is
     * left in place.
     */
    public void releasePendingTask() {
        if (pendingTask != null) {
            WeatherData data = pendingTask.task;

            if (data != null) {
                data.removeCallback(pendingTask);
                pendingTask = null;
            }
        }
    }


    /**
     * Show the banner layout when necessary.
     *
     * @param showBanner whether to show the banner container
     */
    public void setBannerVisible(boolean showBanner) {
        // Touches the banner only when its current visibility differs from the requested one.
        if (showBanner) {
            if (binding.layoutBanner.getVisibility() != View.VISIBLE) {
                binding.layoutBanner.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.layoutBanner.getVisibility() != View.GONE) {
                binding.layoutBanner.setVisibility(View.GONE);
            }
        }
    }

    public void refreshWeather(WeatherData data) {
        bindWeatherData(data);
        // 328 is 0x100 | 0x40 | 0x08, the bits that onUpdateSucceed acts on. A nonzero result from
        // getValueFor means an update is requested for those bits.
        int flags = 328;
        // Bit 8 is the main update. It brings the spinner back after 200 ms, so an update started
        // from code also shows progress.
        flags = data.getValueFor(flags);

        if (flags != 0) {
            if ((flags & 8) != 0) {
                binding.weatherMainRefresh.postDelayed(() -> binding.weatherMainRefresh.setRefreshing(true), 200);
            }

            // The callback is registered only when first created. Later calls just point its task
            // at the new data.
            if (pendingTask == null) {
                pendingTask = new WeatherTaskCallback();
                data.addCallback(pendingTask);
            }

            pendingTask.task = data;
            // Passes the pending bits to the data object. The registered callback then handles
            // whichever bits are reported back.
            data.setOptions(flags);
        } else {
            // Nothing is pending, so this path stops the spinner, closes any loading dialog after
            // 1.5 s and refreshes the background.
            finishRefresh(true);
            binding.weatherMainRefresh.postDelayed(LoadingDialog::dismissCurrent, 1500L);
            activityRef.get().updateBackground(this);
            // 1.5 s later the current page's city is reported to the screens that follow it.
            handler.postDelayed(() -> {
                // Reports only if the user has not swiped to another city during the delay.
                if (cityId == activityRef.get().currentCityId) {
                    ReportHelper.report(cityId);
                }
            }, 1500L);
        }
    }


    public void reload(boolean updateUI) {
        // Waits for the module to finish renewing before looking the city up. If the module has no
        // entry, the data already bound to this page is used instead.
        WeatherDataModule.waitForRenew();
        WeatherData localWeather = WeatherDataModule.findCity(this.cityId);

        if (localWeather == null && weatherInfo != null) {
            localWeather = weatherInfo.getWeatherData();
        }

        // With no data anywhere, the spinner is simply stopped.
        if (localWeather == null) {
            finishRefresh(false);
            return;
        }

        // A forced call, or a data source that changed since the last successful sync, always runs
        // the full refresh. Otherwise refreshWeather runs only when getValueFor reports pending
        // bits, and if nothing is pending only the delayed report is scheduled.
        if (updateUI || lastSyncId != WeatherDataModule.getDataSource()) {
                refreshWeather(localWeather);
        } else {
            int flags = 328;
            flags = localWeather.getValueFor(flags);

            if (flags != 0) {
                refreshWeather(localWeather);
            } else {
                handler.postDelayed(() -> {
                    if (cityId == activityRef.get().currentCityId) {
                        ReportHelper.report(cityId);
                    }
                }, 1500L);
            }
        }
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int y) {
            // Stored state is looked up under the activity's scrollKey, not under this page's id.
            ActivityWeatherMain.WeatherScrollState weatherScrollY = activityRef.get().getScrollY(
                    activityRef.get().scrollKey);
            // The data-source prompt is scrolled by the same dy as the list, and scrollDistance
            // sums the negated deltas. For example, if the prompt's bottom is 120 px, scrolling
            // down 120 px in total gives -120, and the prompt is hidden once the magnitude reaches
            // 120.
            binding.datasourceWantChangeLayout.scrollBy(0, y);
            scrollDistance -= y;

            if (Math.abs(scrollDistance) >= binding.datasourceWantChangeLayout.getBottom()) {
                binding.datasourceWantChangeLayout.setVisibility(View.GONE);
            }

            if (weatherScrollY != null) {
                // At the very top the offset is reset to 0 instead of trusting the accumulated
                // sum.
                if (!recyclerView.canScrollVertically(-1)) {
                    weatherScrollY.offset = 0;
                    scrollOffset = 0;
                } else {
                    weatherScrollY.offset += y;
                }

                // alpha is offset / 600, clamped only from below. For example, an offset of 300
                // gives 0.5, 900 gives 1.5, and a negative offset gives 0.
                float ratio = weatherScrollY.offset * 1.f / 600;
                float scale = Math.max(1.f, ratio + 1.f);
                float alpha = Math.max(ratio, 0.f);
                weatherScrollY.alpha = alpha;
            } else {
                scrollOffset += y;
                float ratio = scrollOffset * 1.f / 600;
                float scale = Math.max(1.f, ratio + 1.f);
                float alpha = Math.max(ratio, 0.f);
                weatherScrollY = new ActivityWeatherMain.WeatherScrollState(scrollOffset, alpha);
            }

            ActivityWeatherMain activity = activityRef.get();
            // Passes the current alpha and offset to the activity's background shadow.
            activity.setBackgroundShadowAlpha(false, weatherScrollY.alpha, weatherScrollY.offset);
            activityRef.get().addScrollY(activityRef.get().scrollKey, weatherScrollY);
        }

    };

    /**
     * Receives results for the WeatherData that refreshWeather attached it to. task must be set
     * before either method runs, because both dereference it without a null check.
     */
    public final class WeatherTaskCallback
        implements WeatherData.CityUpdateCallback {

        public WeatherData task;

        @Override
        public void onUpdateFailed(int code, boolean success) {
            MainWeatherIndexHolder.this.bindWeatherData(task);
            if (task.cityData.cityId
                == AppSettings.getNotifyCityId()) {
                WeatherNotifyManager.schedulePeriodicNotify(activityRef.get());
            }
            binding.weatherMainRefresh
                .postDelayed(
                    LoadingDialog::dismissCurrent,
                    1500L
                );
            activityRef.get().updateBackground(MainWeatherIndexHolder.this);
        }

        @Override
        public void onUpdateSucceed(int flags) {
            // Bit 8 is the main update. It adopts the task's city id, refreshes that city's
            // widgets, rebinds all cards, reschedules notifications for the notification city, and
            // reports if this is the visible page.
            if ((flags & 8) != 0) {
                MainWeatherIndexHolder.this.cityId = task.cityData.cityId;
                HashSet<IntentFactoryHolder.Listener> listeners = IntentFactoryHolder.listeners;
                BaseWeatherWidget.refreshWidgetsForCity(
                    MainWeatherIndexHolder.this.cityId,
                    true
                );
                MainWeatherIndexHolder.this.bindWeatherData(task);
                if (MainWeatherIndexHolder.this.cityId ==
                    AppSettings.getNotifyCityId()) {
                    WeatherNotifyManager.schedulePeriodicNotify(
                        activityRef.get()
                    );
                }
                binding.weatherMainRefresh.postDelayed(
                    LoadingDialog::dismissCurrent,
                    1500L
                );
                if (
                    MainWeatherIndexHolder.this.cityId ==
                    activityRef.get().currentCityId
                ) {
                    ReportHelper.report(MainWeatherIndexHolder.this.cityId);
                }
                activityRef.get().updateBackground(MainWeatherIndexHolder.this);
                // If the data source changed since lastSyncId, the prompt is hidden. Otherwise it
                // is shown only when adPending is set and it is not already visible. Its scroll is
                // first reset to 0, undoing the offsets the scroll listener applied.
                if (lastSyncId != WeatherDataModule.getDataSource()) {
                    binding.datasourceWantChangeLayout.setVisibility(View.GONE);
                } else {
                    if (adPending) {
                        if (
                            binding.datasourceWantChangeLayout.getVisibility() !=
                            View.VISIBLE
                        ) {
                            binding.datasourceWantChangeLayout.scrollTo(0, 0);
                            binding.datasourceWantChangeLayout.scrollBy(0, 0);
                            binding.datasourceWantChangeLayout.setVisibility(
                                View.VISIBLE
                            );
                        }
                    }
                }
                // Clears the one-shot prompt flag and records the source as synced, so reload no
                // longer treats it as changed.
                adPending = false;
                lastSyncId = WeatherDataModule.getDataSource();
                finishRefresh(true);
            }
            // Partial bits refresh only their cards: 0x40 refreshes card type 4, while 0x20 or
            // 0x100 refresh type 0.
            if ((flags & 0x40) != 0) {
                updateItems(task, 4);
            }
            if (
                (flags & 0x20) != 0 ||
                (flags & 0x100) != 0
            ) {
                updateItems(task, 0);
            }
            // When flags is exactly 8, the bit-8 block has already scheduled finishRefresh, so it
            // is not scheduled again. For example, flags 0x40 gets its finishRefresh here.
            if (needsReload) {
                if (flags != 8) {
                    finishRefresh(true);
                }
                needsReload = false;
            }
        }
    }
}
