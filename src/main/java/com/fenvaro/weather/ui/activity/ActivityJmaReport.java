/*
 * Opens the report screen, whose layout and behaviour come from its base; the only override,
 * changeUi, subscribes the activity to weather-update bus events through an ActionListener bound
 * to it.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;

import app.weather.bus.WeatherUpdateBus;
import app.weather.listener.ActionListener;

import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;

public class ActivityJmaReport extends ActivityJmaReportBase<ActivityJmaReportBaseBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityJmaReport.class);
    }

    @Override
    public final void changeUi() {
        WeatherUpdateBus.INSTANCE.register(this, new ActionListener(this));
    }
}
