/*
 * Health-activities screen: a vertical list of the report's alerts filtered to today, and a detail
 * view that replaces the list while showingDetail is true. initViews runs the subclass hooks and
 * builds a HealthAdapter whose taps go to a ForwardingCallback. It observes ReportHelper.liveData
 * twice, once to rebuild the list and title through bindHealthData and once to redraw.
 * UpdateListener links a WeatherData to bindHealthData for successful city updates, and onDestroy
 * removes it from that data if one was set.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.StateHelper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;

import forecast.weather.live.R;

import java.util.List;

import app.ui.adapter.HealthAdapter;

import weather2.WeatherData;

import forecast.weather.data.ForecastUtils;

import app.ui.ForwardingCallback;
import events.ReportHelper;

import app.weather.bus.WeatherUpdateBus;

public abstract class ActivityWeatherHealthBase<T extends ActivityWeatherHealthBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;
    public HealthAdapter healthAdapter;
    /**
     * Read and reset only in onBackPressed here; it decides whether back closes the detail view or
     * leaves the screen.
     */
    public boolean showingDetail = false;

    /**
     * Null unless assigned, so onDestroy checks both it and its data before removing the callback.
     */
    public UpdateListener updateListener;

    public abstract void prepareList();

    public abstract void changeUi();

    @Override
    public final void initViews() {

    changeUi();

    viewBinding.titleView.tvTitle.setText(getString(R.string.health_activities));
    // prepareList runs again two lines below, so a subclass's prepareList is called twice on every
    // initViews.
    prepareList();
    viewBinding.recyclerHealth.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    prepareList();
    healthAdapter = new HealthAdapter(this, true);
    viewBinding.recyclerHealth.setAdapter(healthAdapter);
    // A tapped item shows its detail in this screen (HealthItemClickListener).
    healthAdapter.listener = new ForwardingCallback(this, 1);

    // Each non-null report refills the list and retitles the screen with the reported city.
    ReportHelper.liveData.observe(this, data -> {
        if (data != null) {
            bindHealthData(data);
        }
    });
    ReportHelper.liveData.observe(this, bool -> {
        if (bool != null) {
            healthAdapter.notifyDataSetChanged();
        }
    });
    if (rtl) {
        viewBinding.titleView.btnBack.setRotation(180);
    }
}

    public static void actionStart(Context context) {
        // This class is abstract and cannot be started itself, so the concrete
        // ActivityWeatherHealth is launched instead.
        StateHelper.startActivityOf(context, ActivityWeatherHealth.class);
    }


public final void bindHealthData(WeatherData data) {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.recyclerHealth.setVisibility(View.VISIBLE);
        // The title is the health label, a space, a middle dot (U+00B7), a space and the city
        // name.
        String title =
        getString(R.string.health_activities) + " \u00B7 " + data.cityData.cityName;
        viewBinding.titleView.tvTitle.setText(title);
        // clear followed by addAll replaces the contents, so a repeated report does not duplicate
        // items.
        List list = ForecastUtils.filterToday(data.getAlertList());
        healthAdapter.items.clear();
        healthAdapter.items.addAll(list);
        healthAdapter.notifyDataSetChanged();
        }

@Override
public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
        }

@Override
public void onBackPressed() {
        if (showingDetail) {
           viewBinding.viewHealthDetail.setVisibility(View.GONE);
         viewBinding.recyclerHealth.setVisibility(View.VISIBLE);
        showingDetail = false;
        // Closing the detail view also calls loadBannerAd again.
        loadBannerAd();
        } else {
        super.onBackPressed();
        }
        }


    @Override
public final void onDestroy() {
        super.onDestroy();
        if (updateListener != null && updateListener.data != null) {
        updateListener.data.removeCallback(updateListener);
        }
        }

/**
 * A non-static inner class, so it holds this activity; a successful update rebinds from its stored
 * data, and a failed update changes nothing.
 */
public final class UpdateListener implements WeatherData.CityUpdateCallback {

    public WeatherData data;

    public UpdateListener(WeatherData data) {
        this.data = data;
    }

    @Override
    public final void onUpdateSucceed(int cityId) {
        bindHealthData(data);
    }

    @Override
    public final void onUpdateFailed(int cityId, boolean cached) {
    }
}
}
