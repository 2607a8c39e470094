package com.fenvaro.weather.base.ui.activity;

import app.util.StateHelper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import app.settings.AppSettings;
import app.weather.bus.WeatherUpdateBus;
import events.ReportHelper;

import app.weather.pages.PageRegistry;

import app.weather.ui.ObserverDispatcher;

/**
 * Hosts the radar map page behind the main screen's background from WeatherUpdateBus.
 */
public class ActivityWeatherRadarBase extends BaseActivity<ActivityWeatherRadarBaseBinding> {

    public static final int DEFAULT_INT = 0;

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherRadarBase.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initViews() {
        viewBinding.btnBack.setOnClickListener(v -> finish());
        WeatherUpdateBus.INSTANCE.observe(this, background -> {
            if (background != -1) {
                getWindow().setBackgroundDrawableResource(background);
            }
        });
        // The radar type setting names the page: 0 the Go weather radar page, 2 the Windy page,
        // else the MSN page (its default is 0 up to API 23, else 1).
        int radarType = AppSettings.getRadarType();
        if (radarType == 0) {
            PageRegistry.goWeatherRadarMapPage.checkRootView(viewBinding.radarLayout, getLifecycle());
        } else if (radarType == 2) {
            PageRegistry.radarPage.checkRootView(viewBinding.radarLayout, getLifecycle());
        } else {
            PageRegistry.msnRadarMapPage.checkRootView(viewBinding.radarLayout, getLifecycle());
        }
        // The screen's lifecycle bounds this observer, so it stops when the activity is destroyed.
        ReportHelper.INSTANCE.observe(this, new ObserverDispatcher(this, 2));
    }

    @Override
    public final void initData() {

    }
}
