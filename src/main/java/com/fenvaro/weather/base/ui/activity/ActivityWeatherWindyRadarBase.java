/*
 * Shows the radar page inside this activity's radarLayout. All setup happens in initViews: it
 * wires the back button, subscribes two listeners to WeatherUpdateBus and ReportHelper with this
 * activity as lifecycle owner, and passes the layout and lifecycle to PageRegistry.radarPage.
 * initData does nothing.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.StateHelper;
import app.aqi2.ButtonClickHandler;
import app.lifecycle.tasks.ObserverDispatcher;
import app.weather.pages.PageRegistry;
import app.weather.ui.ClickAndChangeListener;

import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityWeatherWindyRadarBase extends BaseActivity<ActivityWeatherRadarBaseBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Launches this activity through StateHelper from any Context, passing only the class.
     */
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context,ActivityWeatherWindyRadarBase.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initViews() {
        viewBinding.btnBack.setOnClickListener(new ButtonClickHandler(this, 8));
        WeatherUpdateBus.INSTANCE.observe(this, new ClickAndChangeListener(this, 2));
        PageRegistry.radarPage.checkRootView(viewBinding.radarLayout,getLifecycle());
        ReportHelper.INSTANCE.observe(this, new ObserverDispatcher(this, 7));
    }

    @Override
    public final void initData() {

    }



}
