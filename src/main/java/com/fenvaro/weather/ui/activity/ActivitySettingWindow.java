/*
 * Settings window built entirely by its base; both datasource-icon hooks are overridden with
 * bodies that do nothing here.
 */
package com.fenvaro.weather.ui.activity;

import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

public class ActivitySettingWindow extends ActivitySettingWindowBase<ActivitySettingWindowBinding> {

    @Override
    public final void refreshDatasourceIcons() {

    }

    @Override
    public final void clearDatasourceIcons() {

    }
}
