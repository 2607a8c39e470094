/*
 * Grid of today's health and life indices for the current city. initViews sets up the three-column
 * grid, its adapter tinted with the shared dim colour, and the bus and report subscriptions;
 * showData then swaps the spinner for the grid, puts the city name in the title and replaces the
 * adapter items with today's entries. HealthDataListener calls showData with the WeatherData it
 * holds after a successful update, and onDestroy removes that listener from the same WeatherData.
 * showContent and hideContent fade and scale the root view.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.aqi2.ActionClickListener2;
import app.lifecycle.tasks.ObserverDispatcher;
import app.settings.AppSettings;
import app.weather.adapter2.HealthAdapter;
import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;
import model.CityWeatherData;
import app.weather.holder.BaseHolder;
import health.HealthItemClickHandler;
import app.weather.ui.WeatherActivityObserver;

import com.fenvaro.weather.base.bean.HealthItem;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.databinding.ActivityWeatherHealthBinding;

import forecast.weather.live.R;

import forecast.weather.data.ForecastUtils;

import weather.LifeIndex;
import weather2.WeatherData;

import java.util.List;

public class ActivityWeatherHealth extends BaseActivity<ActivityWeatherHealthBinding> {
    /**
     * Created in initViews; showData writes into its items list, so showData must not run before
     * initViews.
     */
    public HealthAdapter adapter;
    /**
     * Given the current city id in initViews.
     */
    public CityWeatherData presenter = new CityWeatherData();
    /**
     * When set, onDestroy unregisters it from the WeatherData it holds; when null, onDestroy
     * leaves everything as is.
     */
    public HealthDataListener updateListener;

    /**
     * Keeps the WeatherData it listens to so that it can render that same object on success and be
     * removed from it later.
     */
    public final class HealthDataListener implements WeatherData.CityUpdateCallback {
        public WeatherData healthData;

        @Override 
        public final void onUpdateFailed(int i, boolean z) {
        }

        public HealthDataListener(WeatherData weatherData) {
            this.healthData = weatherData;
        }

        @Override 
        public final void onUpdateSucceed(int i) {
            // The update id is not used; the held WeatherData is rendered whole each time an
            // update succeeds.
            showData(healthData);
        }
    }

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherHealth.class);
    }

    @Override 
    public final void initViews() {
        WeatherUpdateBus.INSTANCE.register(this, new ObserverDispatcher(this, 11));
        presenter.setCityId(AppSettings.getCurrentCityId());
        viewBinding.healthTitleView.tvTitle.setText(getString(R.string.health_activities));
        // Three columns, vertical orientation (1), items in normal order.
        viewBinding.healthRv.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        adapter = new HealthAdapter(this, new HealthItemClickHandler(this));
        // The adapter gets the dim colour as is, including -1 when none is set.
        adapter.tintColor = BaseHolder.DIM_COLOR;
        viewBinding.healthRv.setAdapter(adapter);
        ReportHelper.INSTANCE.register(this, new WeatherActivityObserver(this, 4));
    }

    @Override 
    public final void initData() {
        viewBinding.healthTitleView.btnBack.setOnClickListener(new ActionClickListener2(this, 13));
    }

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        // Removing the listener stops a later update from calling showData on the destroyed
        // activity.
        if (updateListener != null) {
            WeatherData weatherData = updateListener.healthData;
            if (weatherData != null) {
                weatherData.removeCallback(updateListener);
            }
        }
    }

    @Override 
    public final void onResume() {
        super.onResume();
        showContent();
    }

    /**
     * Animates to full alpha and scale only when alpha, scaleX and scaleY all differ from 1; if
     * any of them is already 1, nothing happens.
     */
    public void showContent() {
        float alpha = viewBinding.activityRoot.getAlpha();
        float targetScaleY = 1f;
        // Each target is 1 when the current value is not 1 and 0 when it is, so a 0 target means
        // that property is already at rest; e.g. after hideContent (alpha 0, scale 1.2) all three
        // targets are 1 and the root animates back, while at alpha 1 and scale 1 the targets are 0
        // and nothing runs.
        float targetAlpha = alpha != 1f ? 1f : 0f;
        float targetScaleX = viewBinding.activityRoot.getScaleX() != 1f ? 1f : 0f;
        if (viewBinding.activityRoot.getScaleY() == 1f) {
            targetScaleY = 0f;
        }
        if (!(targetAlpha == 0f || targetScaleX == 0f || targetScaleY == 0f)) {
            viewBinding.activityRoot.animate().alpha(targetAlpha).scaleX(targetScaleX).scaleY(targetScaleY).setDuration(400L).start();
        }
    }

    public void hideContent() {
        // Fades the root to transparent while enlarging it to 1.2, unless it is already fully
        // transparent.
        if (viewBinding.activityRoot.getAlpha() != 0f) {
            viewBinding.activityRoot.animate().alpha(0f).scaleX(1.2f).scaleY(1.2f).setDuration(400L).start();
        }
    }

    public void showData(WeatherData weatherData) {
        viewBinding.progressCircular.setVisibility(View.GONE);
        viewBinding.healthRv.setVisibility(View.VISIBLE);
        // The title becomes the health heading, a middle dot and the city name.
        String s = getString(R.string.health_activities) + " · " + weatherData.cityData.cityName;
        viewBinding.healthTitleView.tvTitle.setText(s);
        // Only today's entries from the alert list reach the grid.
        List<LifeIndex> list = ForecastUtils.filterToday(weatherData.getAlertList());
        // The items are cleared before adding, so repeated updates replace the grid contents
        // rather than appending to them.
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
