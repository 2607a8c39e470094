/*
 * Shows the earthquake and weather alerts screen. initViews ties the alert page to the activity
 * lifecycle and re-attaches it to the city of each new report. onDestroy detaches that page again.
 */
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
        // The page is bound to the lifecycle before any report arrives, so the scenes attached in
        // the observer already follow this activity.
        PageRegistry.weatherAlertEarthquakePage.bindLifecycle(viewBinding.alertLayout);
        // Each report of the current city shows that city's alerts; a null report changes nothing.
        ReportHelper.INSTANCE.observe(this, r -> {
            if (r != null) {
                PageRegistry.weatherAlertEarthquakePage.attachScenes(viewBinding.alertLayout, r.cityData.cityId);
                PageRegistry.weatherAlertEarthquakePage.notifyScenes(viewBinding.alertLayout, -1);
            }
        });

        if (rtl) {
            // In right-to-left layouts the back arrow is turned half a circle so it points toward
            // the start edge.
            viewBinding.titleView.btnBack.setRotation(180);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching here releases the scenes attached by the report observer, so none outlive this
        // activity.
        PageRegistry.weatherAlertEarthquakePage.detachScenes(viewBinding.alertLayout);
    }

    public abstract void changeUiStyle();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
    }
}
