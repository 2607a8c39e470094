/*
 * Opens the alert screen with earthquake data, built by its base; changeUiStyle only subscribes
 * the activity to weather-update bus events through an AlertUiObserver bound to it.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;

import app.weather.bus.WeatherUpdateBus;
import app.weather.ui.AlertUiObserver;

import com.fenvaro.weather.base.databinding.ActivityAlertWithEarthquakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlertWithEarthquakeBase;

public class ActivityWeatherAlarm extends ActivityAlertWithEarthquakeBase<ActivityAlertWithEarthquakeBaseBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherAlarm.class);
    }

    @Override
    public void changeUiStyle() {
        WeatherUpdateBus.INSTANCE.register(this, new AlertUiObserver(this, 4));
    }
}
