/*
 * Daily forecast screen built on its base, opened either plainly or with a day id under the
 * "dailyId" extra that getDailyId hands back to the base. changeUi picks UI style 1, subscribes
 * the activity to bus updates and to the current city's reports, shows a faint divider and turns
 * on a global ad flag. getPrimaryColor gives the shared dim colour when one is set and a fixed
 * colour otherwise.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.aqi2.CallbackAdapter;
import app.weather.bus.WeatherUpdateBus;
import app.weather.holder.BaseHolder;
import app.weather.ui.WeatherCallback;
import events.ReportHelper;
import promo.AdsDisplayHelper;

import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

public class ActivityWeatherDaily extends ActivityWeatherDailyBase<ActivityWeatherDailyBaseBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherDaily.class);
    }

    @Override
    public final void changeUi() {
        // uiStyle is set before the subscriptions below are made.
        uiStyle = 1;
        WeatherUpdateBus.INSTANCE.register(this, new WeatherCallback(this, 3));
        // The current city's reports fill the day tabs and pages.
        ReportHelper.INSTANCE.start(this, new CallbackAdapter(this, 1));
        viewBinding.dividerView.setVisibility(View.VISIBLE);
        viewBinding.dividerView.setAlpha(0.4f);
        // The flag is static, so turning it on here applies to every other user of
        // AdsDisplayHelper as well.
        AdsDisplayHelper.enabled = true;
    }

    @Override
    public final int getPrimaryColor() {
        // -1 means no dim colour is set; in that case the fixed ARGB value below is used.
        if (BaseHolder.DIM_COLOR != -1) {
            return BaseHolder.DIM_COLOR;
        }
        return 1155390941;
    }

    @Override
    public final String getDailyId() {
        // Opened through the one-argument actionStart, the intent has no "dailyId" extra and this
        // returns null.
        return getIntent().getStringExtra("dailyId");
    }

    @Override
    public final void prepareContentBg() {
    }

    @Override
    public final void prepareIconAnim() {
    }

    public static void actionStart(Context context, String dailyId) {
        Intent intent = new Intent(context, ActivityWeatherDaily.class);
        intent.putExtra("dailyId", dailyId);
        context.startActivity(intent);
    }

    @Override
    public final void prepareSwitchStyle() {
    }

    @Override
    public final void updateViews() {
    }
}
