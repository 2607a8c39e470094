package com.fenvaro.weather.ui.activity;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

/**
 * The "always ready" reminders screen, opened from the settings row; it keeps the base styling.
 */
public class ActivityAlwaysReady extends ActivityAlwaysReadyBase<ActivityAlwaysReadyBaseBinding> {

    @Override
    public void changeUiStyle() {
    }
}
