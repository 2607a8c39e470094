/*
 * Base screen for the JMA report page. changeUi lets subclasses restyle the screen before the
 * title and back arrow are set. The shared report page from PageRegistry is bound to reportLayout
 * in initViews and detached from it in onDestroy, and ReportHelper updates are observed for this
 * activity.
 */
package com.fenvaro.weather.base.ui.activity;

import app.weather.adapter2.MultiCallback;
import app.aqi2.NavClickHandler;
import app.weather.pages.PageRegistry;
import events.ReportHelper;

import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

public abstract class ActivityJmaReportBase<T extends ActivityJmaReportBaseBinding> extends BaseActivity<T> {
    public static final int STATUS_NONE = 0;

    @Override
    public final void initViews() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_jma_report));
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        PageRegistry.jmaReportPage.bindLifecycle(viewBinding.reportLayout);
        ReportHelper.INSTANCE.observe(this, new MultiCallback(this, 2));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new NavClickHandler(this, 5));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The page object lives in a static registry, so it is detached here to let go of this
        // activity's layout.
        PageRegistry.jmaReportPage.detachScenes(viewBinding.reportLayout);
    }

    public abstract void changeUi();
}
