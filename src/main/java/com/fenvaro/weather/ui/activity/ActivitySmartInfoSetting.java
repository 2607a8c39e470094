package com.fenvaro.weather.ui.activity;

import com.fenvaro.weather.base.databinding.ActivitySmartInfoSettingBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import events.SmartInfoEvents;
import events.StyleEvents;
import listeners.ClickHandler;
import smartinfo.SettingStyleObserver;
import smartinfo.SmartInfoObserver;

public class ActivitySmartInfoSetting extends BaseActivity<ActivitySmartInfoSettingBinding> {
    public static final int defaultSettingMode = 0;

    @Override
    public final void initListeners() {
        viewBinding.titleView.btnBack.setOnClickListener(new ClickHandler(14,this));
    }

    @Override
    public final void initViews() {
        viewBinding.titleView.tvTitle.setText(this.getString(2131888844));
        // Style and smart-info changes both arrive through observers registered here with this
        // activity. initViews itself applies neither.
        StyleEvents.instance.observe(this, new SettingStyleObserver(this, 0));
        SmartInfoEvents.instance.observe(this, new SmartInfoObserver(this));
    }

}
