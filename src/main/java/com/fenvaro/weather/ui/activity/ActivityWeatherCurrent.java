/*
 * Current-conditions screen built on its base; changeUi subscribes the activity to weather-update
 * bus events and to the current city's reports, mirrors the health arrow in right-to-left layouts
 * and makes the health row clickable.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;

import app.aqi2.NavClickHandler;
import app.ui.ForwardingCallback;
import app.weather.adapter2.MultiCallback;
import app.weather.bus.WeatherUpdateBus;
import events.ReportHelper;

import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;

public class ActivityWeatherCurrent extends ActivityWeatherCurrentBase<ActivityWeatherCurrentBaseBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherCurrent.class);
    }

    @Override
    public final void changeUi() {
        WeatherUpdateBus.INSTANCE.register(this, new MultiCallback(this, 6));
        // The current city's reports fill the header and the list.
        ReportHelper.INSTANCE.observe(this, new ForwardingCallback(this, 4));
        // In right-to-left layouts the arrow is turned 180 degrees so it points toward the reading
        // direction's end.
        if (rtl)
            viewBinding.healthMoreIv.setRotation(180f);
        viewBinding.layoutHealthBtn.setOnClickListener(new NavClickHandler(this, 14));
    }

    @Override
    public final void setupHeader() {

    }

    @Override
    public final void loadWeather() {

    }
}
