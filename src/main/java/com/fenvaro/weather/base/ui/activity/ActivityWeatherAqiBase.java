/*
 * Air-quality screen whose content comes from two LiveData observers registered in initViews:
 * ReportHelper.liveData feeds a WeatherActivityObserver, and WeatherUpdateBus.liveData feeds a
 * ThemeObserver. initData does nothing. The two actionStart helpers launch this class, one with
 * the city id as an extra and one through StateHelper without it.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.StateHelper;

import events.ReportHelper;

import app.weather.bus.WeatherUpdateBus;
import app.weather.ui.ThemeObserver;
import app.weather.ui.WeatherActivityObserver;

import android.content.Context;
import android.content.Intent;

import com.fenvaro.weather.base.databinding.ActivityWeatherAqiBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityWeatherAqiBase<T extends ActivityWeatherAqiBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initViews() {
        // Both observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        ReportHelper.liveData.observe(this, new WeatherActivityObserver(this, 0));
        WeatherUpdateBus.liveData.observe(this, new ThemeObserver(this, 2));
    }

    @Override
    public final void initData() {

    }

    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, ActivityWeatherAqiBase.class);
        // The city travels as an int extra named "city_id"; the overload below starts the same
        // class without it.
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherAqiBase.class);
    }
}
