/*
 * An abstract radar activity with a generic binding type and the same setup order as
 * ActivityWeatherWindyRadarBase. initViews attaches the back-button handler, registers observers
 * on WeatherUpdateBus and ReportHelper tied to this activity, and passes radarLayout plus the
 * lifecycle to PageRegistry.radarPage. initViews and initData are final, so subclasses supply only
 * the binding type.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.StateHelper;
import app.aqi2.DialogClickListener;
import app.weather.pages.PageRegistry;
import app.weather.ui.ThemeObserver;
import app.weather.ui.WeatherActivityObserver;

import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityWeatherWindyRadarBase2<T extends ActivityWeatherRadarBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts the concrete ActivityWeatherWindyRadarBase, because an abstract class cannot itself
     * be launched.
     */
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context,ActivityWeatherWindyRadarBase.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initViews() {
        viewBinding.btnBack.setOnClickListener(new DialogClickListener(this, 10));
        WeatherUpdateBus.INSTANCE.observe(this, new WeatherActivityObserver(this, 1));
        PageRegistry.radarPage.checkRootView(viewBinding.radarLayout,getLifecycle());
        ReportHelper.INSTANCE.observe(this, new ThemeObserver(this, 3));
    }

    @Override
    public final void initData() {

    }



}
