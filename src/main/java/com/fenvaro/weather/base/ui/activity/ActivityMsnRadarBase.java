/*
 * Hosts a radar map screen. initViews wires the back button, observes two app-wide sources with
 * this activity as owner, and gives the shared radar page from PageRegistry the root container and
 * this activity's lifecycle. actionStart opens the screen from any Context.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.Context;

import app.aqi2.ClickRouter;
import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;
import app.ui.ForwardingCallback;
import app.util.StateHelper;
import observers.TransformCallback;
import app.weather.pages.PageRegistry;

import com.fenvaro.weather.base.databinding.ActivityMsnRadarBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityMsnRadarBase extends BaseActivity<ActivityMsnRadarBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initViews() {
        viewBinding.btnBack.setOnClickListener(new ClickRouter(this, 7));

        WeatherUpdateBus.INSTANCE.observe(this, new TransformCallback(this, 1));

        // The page object is shared, so each new instance of this screen hands it a fresh
        // container and lifecycle.
        PageRegistry.msnRadarMapPage.checkRootView(viewBinding.radarRoot, getLifecycle());

        ReportHelper.INSTANCE.observe(this, new ForwardingCallback(this, 3));
    }

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityMsnRadarBase.class);
    }

    // Leave the radar screen as soon as it is paused
    @Override
    public void onPause() {
        super.onPause();
        // When another screen or app comes to the front, this screen is closed rather than kept,
        // so coming back means starting it again.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

}
