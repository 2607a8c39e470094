/*
 * Station screen whose base needs three activity classes to navigate to; this subclass names the
 * main weather screen, the launch screen and the city-management screen as those targets.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.weather.base.ui.activity.ActivityIntentStationBase;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

public class ActivityIntentStation extends ActivityIntentStationBase {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityIntentStation.class);
    }

    @Override
    public Class<? extends Activity> getMainClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public Class<? extends Activity> getLauncherClass() {
        return ActivityWeatherLaunch.class;
    }

    @Override
    public Class<? extends Activity> getManageClass() {
        return ActivityWeatherManage.class;
    }
}
