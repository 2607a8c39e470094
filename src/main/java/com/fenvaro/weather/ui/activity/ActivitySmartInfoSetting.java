/*
 * Smart info settings screen: it wires the back button, sets the title, and registers two
 * observers with this activity as owner, one on the weather update bus and one on smart info
 * events.
 */
package com.fenvaro.weather.ui.activity;

import com.fenvaro.weather.base.databinding.ActivitySmartInfoSettingBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import events.SmartInfoEvents;
import app.weather.bus.WeatherUpdateBus;
import listeners.ClickHandler;
import app.weather.ui.AlertUiObserver;
import smartinfo.SmartInfoObserver;

public class ActivitySmartInfoSetting extends BaseActivity<ActivitySmartInfoSettingBinding> {
    public static final int defaultSettingMode = 0;

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ClickHandler(14,this));
    }

    @Override
    public final void initViews() {
        viewBinding.titleView.tvTitle.setText(this.getString(2131888844));
        // AlertUiObserver gets argument 0 here, whereas the cloth recommendation screen passes 1.
        WeatherUpdateBus.INSTANCE.observe(this, new AlertUiObserver(this, 0));
        SmartInfoEvents.instance.observe(this, new SmartInfoObserver(this));
    }

}
