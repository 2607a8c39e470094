/*
 * Earthquake screen that hosts the shared static map page PageRegistry.earthquakeMapPage in the
 * earthQuakeFragment view. After the subclass hook changeUi, initViews binds the page to that
 * view. Each non-null ReportHelper value then attaches the page's scenes for the reported city and
 * notifies them with -1. onDestroy detaches the scenes from the same view.
 */
package com.fenvaro.weather.base.ui.activity;

import events.ReportHelper;

import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

import app.weather.pages.PageRegistry;

public abstract class ActivityWeatherEarthquakeBase<T extends ActivityWeatherEarthQuakeBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;

    public abstract void changeUi();

    @Override
    public final void initViews() {

        changeUi();

        viewBinding.titleView.tvTitle.setText(getString(R.string.co_earthquake));
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        PageRegistry.earthquakeMapPage.bindLifecycle(viewBinding.earthQuakeFragment);
        ReportHelper.liveData.observe(this, bool -> {
            if (bool != null) {
                // Uses the report's cityData.cityId, so the map follows whichever city was
                // reported last.
                PageRegistry.earthquakeMapPage.attachScenes(viewBinding.earthQuakeFragment, bool.cityData.cityId);
                PageRegistry.earthquakeMapPage.notifyScenes(viewBinding.earthQuakeFragment, -1);
            }
        });
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and still uses viewBinding to name the view being detached.
        PageRegistry.earthquakeMapPage.detachScenes(viewBinding.earthQuakeFragment);
    }
}
