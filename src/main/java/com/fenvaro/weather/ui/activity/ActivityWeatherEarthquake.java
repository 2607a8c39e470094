/*
 * Opens the earthquake screen, whose layout and behaviour come from its base; changeUi only
 * subscribes the activity to weather-update bus events through a ClickAndChangeListener bound to
 * it.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;

import app.weather.bus.WeatherUpdateBus;
import app.weather.ui.ClickAndChangeListener;

import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;

public class ActivityWeatherEarthquake extends ActivityWeatherEarthquakeBase<ActivityWeatherEarthQuakeBaseBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherEarthquake.class);
    }

    @Override
    public final void changeUi() {
        WeatherUpdateBus.INSTANCE.register(this, new ClickAndChangeListener(this, 5));
    }
}
