/*
 * Share screen that keeps a DailyForecastAdapter reference and a sharing flag, which starts false,
 * as public fields next to its button and bus setup.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;

import app.aqi2.ScreenActionClickListener;
import app.promotion.UiUpdateTask;
import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;
import app.util.StateHelper;
import app.weather.adapter2.DailyForecastAdapter;
import app.weather.ui.WeatherCallback;

import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.databinding.ActivityWeatherShareBinding;

/**
 * Share screen. Back closes it, and the share button is handled by ScreenActionClickListener. Both
 * update buses are observed once the views are set up.
 */
public class ActivityWeatherShare extends BaseActivity<ActivityWeatherShareBinding> {
    public static final int shareCode = 0;
    public DailyForecastAdapter shareHelper;
    public boolean sharing = false;


    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherShare.class);
    }

    @Override
    public final void initData() {
        // Back finishes the activity directly, with no sharing step.
        viewBinding.btnBack.setOnClickListener(v -> {
            finish();
        });
        // The listener receives this activity and kind 14; what the click does is decided inside
        // ScreenActionClickListener.
        viewBinding.btnShare.setOnClickListener(new ScreenActionClickListener(this, 14));
    }

    @Override
    public final void initViews() {
        // Each observer is built with this activity and its own kind number, 4 and 5.
        WeatherUpdateBus.INSTANCE.observe(this, new WeatherCallback(this, 4));
        ReportHelper.INSTANCE.observe(this, new UiUpdateTask(this, 5));
    }


}
