/*
 * Base screen for the JMA volcano and earthquake page. changeUi lets subclasses restyle the screen
 * before the title is set. The shared page from PageRegistry is bound to volcanoLayout in
 * initViews and detached in onDestroy, and ReportHelper updates are observed through an
 * ObserverDispatcher.
 */
package com.fenvaro.weather.base.ui.activity;

import app.aqi2.ScreenClickListener;
import app.lifecycle.tasks.ObserverDispatcher;
import app.weather.pages.PageRegistry;
import events.ReportHelper;

import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

public abstract class ActivityJmaVolcanoBase<T extends ActivityJmaVolcanoBaseBinding> extends BaseActivity<T> {
    public static final int STATUS_NONE = 0;

    @Override
    public final void initViews() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_jma_volcano_earthquake));
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }

        PageRegistry.jmaVolcanoEarthquakePage.bindLifecycle(viewBinding.volcanoLayout);
        ReportHelper.INSTANCE.observe(this, new ObserverDispatcher(this, 3));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ScreenClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The page object comes from a static registry, so it is detached here rather than left
        // holding this activity's layout.
        PageRegistry.jmaVolcanoEarthquakePage.detachScenes(viewBinding.volcanoLayout);
    }

    public abstract void changeUi();
}
