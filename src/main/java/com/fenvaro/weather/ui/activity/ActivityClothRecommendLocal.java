/*
 * Cloth recommendation screen that reuses the base recommendation activity and its binding, adding
 * only a style hook.
 */
package com.fenvaro.weather.ui.activity;

import com.fenvaro.weather.base.databinding.ActivityWeatherClothRecommendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherClothRecommendBase;

import app.weather.bus.WeatherUpdateBus;
import app.weather.ui.AlertUiObserver;

public class ActivityClothRecommendLocal extends ActivityWeatherClothRecommendBase<ActivityWeatherClothRecommendBaseBinding> {
    public static final int defaultStyle = 0;
    @Override
    public final void changeUiStyle() {
        // Registers an AlertUiObserver, built with this activity and argument 1, on the weather
        // update bus, with this activity passed as the owner.
        WeatherUpdateBus.INSTANCE.observe(this, new AlertUiObserver(this, 1));
    }
}
