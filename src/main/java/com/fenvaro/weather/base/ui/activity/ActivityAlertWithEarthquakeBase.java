package com.fenvaro.weather.base.ui.activity;

import app.weather.pages.PageRegistry;

import com.fenvaro.weather.base.databinding.ActivityAlertWithEarthquakeBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

import events.ReportHelper;

public abstract class ActivityAlertWithEarthquakeBase<T extends ActivityAlertWithEarthquakeBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initViews() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.alert));
        changeUiStyle();
        PageRegistry.weatherAlertEarthquakePage.attach(viewBinding.alertLayout);
        ReportHelper.INSTANCE.observe(this, r -> {
        });

        if (rtl) {
            // Mirror the back arrow for right-to-left layouts.
            viewBinding.titleView.btnBack.setRotation(180);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in initViews, so the page stays bound to this layout for as long
        // as the activity lives.
        PageRegistry.weatherAlertEarthquakePage.detach(viewBinding.alertLayout);
    }

    public abstract void changeUiStyle();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
    }
}
