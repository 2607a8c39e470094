/*
 * Base screen for the location step. Subclasses restyle it in changeUi, and initData wires the
 * allow-location, search and skip buttons and observes WeatherDataModule's load status.
 * actionStart is the single exit from here to the main weather screen, and it carries a status
 * code to that screen.
 */
package com.fenvaro.weather.base.ui.activity;

import android.app.Activity;
import android.content.Intent;

import app.aqi2.ActionClickListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.MapClickListener;
import app.weather.ui.ObserverDispatcher;

import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import weather2.WeatherDataModule;

public abstract class ActivityLocationBase<T extends ActivityLocationBaseBinding> extends BaseActivity<T> {
    /**
     * Status codes meant to travel to the main screen as the ACTION_NEXT value.
     */
    public static final int LOCATION_SUCCESS = 2;
    public static final int GO_TO_MANAGE = 3;
    public static final int LOCATION_FAILED = 1;
    /**
     * Extra key under which actionStart hands its code to ActivityWeatherMain.
     */
    public static final String ACTION_NEXT = "ACTION_NEXT";

    @Override
    public final void initViews() {
        changeUi();
    }

    public abstract void changeUi();

    @Override
    public final void initData() {
        viewBinding.allowLocationBtn.setOnClickListener(new ActionClickListener2(this, 4));
        viewBinding.goSearchBtn.setOnClickListener(new MapClickListener(this, 4));
        viewBinding.skipBtn.setOnClickListener(new ActionClickListener(this, 1));
        WeatherDataModule.LoadStatus.status.observe(this, new ObserverDispatcher(this, 0));
    }

    /**
     * beforeNavigate always runs before the start. The destination is always ActivityWeatherMain.
     * 0,0 turns off the transition animation.
     */
    public final void actionStart(int next) {
        beforeNavigate();
        Intent starter = new Intent(this, ActivityWeatherMain.class);
        starter.putExtra(ACTION_NEXT, next);
        this.startActivity(starter);
        overridePendingTransition(0, 0);
    }

    public abstract Class<? extends Activity> getActivityClass();

    /**
     * Subclass hook run just before navigation.
     */
    public abstract void beforeNavigate();
}
