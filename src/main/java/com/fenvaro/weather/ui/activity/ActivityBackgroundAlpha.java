package com.fenvaro.weather.ui.activity;

import com.fenvaro.weather.base.databinding.ActivityBackgroundAlphaBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityBackgroundAlphaBase;

/**
 * The background opacity screen, opened from the settings row.
 */
public class ActivityBackgroundAlpha extends ActivityBackgroundAlphaBase<ActivityBackgroundAlphaBaseBinding> {
}
