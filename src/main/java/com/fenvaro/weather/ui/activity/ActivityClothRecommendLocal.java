package com.fenvaro.weather.ui.activity;

import com.fenvaro.weather.base.databinding.ActivityWeatherClothRecommendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherClothRecommendBase;

import events.StyleEvents;
import observers.StyleObserver;

public class ActivityClothRecommendLocal extends ActivityWeatherClothRecommendBase<ActivityWeatherClothRecommendBaseBinding> {
    public static final int defaultStyle = 0;
    @Override
    public final void changeUiStyle() {
        // Style changes are handled by the registered StyleObserver, not applied directly in this
        // method.
        StyleEvents.instance.observe(this, new StyleObserver(this, 1));
    }
}
