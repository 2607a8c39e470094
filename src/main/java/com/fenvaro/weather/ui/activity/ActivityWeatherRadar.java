/*
 * Radar screen where back closes the activity and a weather-bus observer is registered. One radar
 * map page, chosen by the radar-type setting, is then attached to radarLayout, and a second
 * observer is registered on ReportHelper.
 */
package com.fenvaro.weather.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;

import app.aqi2.CallbackAdapter;
import app.settings.AppSettings;
import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;
import app.util.StateHelper;
import app.weather.adapter2.MultiCallback;
import app.weather.pages.PageRegistry;

import com.fenvaro.weather.base.databinding.ActivityWeatherRadarBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityWeatherRadar extends BaseActivity<ActivityWeatherRadarBaseBinding> {

    public static final int radarCode = 0;

    @Override
    public final void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void initViews() {
        // Back simply finishes the activity and sets no result.
        viewBinding.btnBack.setOnClickListener(v -> {
            finish();
        });

        WeatherUpdateBus.INSTANCE.observe(this, new CallbackAdapter(this, 3));

        // The radar type setting names the page: 0 goWeatherRadarMapPage, 2 the Windy radarPage,
        // else msnRadarMapPage (its default is 0 up to API 23, else 1). Each map attaches to
        // radarLayout with this activity's lifecycle.
        int radarType = AppSettings.getRadarType();
        // Every branch passes the same layout and lifecycle, so only the page object differs
        // between radar types.
        if (radarType == 0) {
            PageRegistry.goWeatherRadarMapPage.checkRootView(viewBinding.radarLayout, getLifecycle());
        } else if (radarType == 2) {
            PageRegistry.radarPage.checkRootView(viewBinding.radarLayout, getLifecycle());
        } else {
            PageRegistry.msnRadarMapPage.checkRootView(viewBinding.radarLayout, getLifecycle());
        }

        // Registered last, after a page has been attached to radarLayout.
        ReportHelper.INSTANCE.observe(this, new MultiCallback(this, 7));
    }

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherRadar.class);
    }


}
