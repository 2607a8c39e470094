/*
 * Opens the volcano screen, whose layout and behaviour come from its base; changeUi only
 * subscribes the activity to weather-update bus events through a WeatherActivityObserver bound to
 * it.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;

import app.weather.bus.WeatherUpdateBus;
import app.weather.ui.WeatherActivityObserver;

import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;

public class ActivityJmaVolcano extends ActivityJmaVolcanoBase<ActivityJmaVolcanoBaseBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityJmaVolcano.class);
    }

    @Override
    public final void changeUi() {
        WeatherUpdateBus.INSTANCE.register(this, new WeatherActivityObserver(this, 3));
    }
}
