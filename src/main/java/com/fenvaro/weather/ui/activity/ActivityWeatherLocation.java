/*
 * Location screen that puts a sunny-day background behind its base's UI and exposes a static
 * starter.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.app.Activity;
import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;

import forecast.weather.live.R;

public class ActivityWeatherLocation extends ActivityLocationBase<ActivityLocationBaseBinding> {

    @Override
    public final Class<? extends Activity> getActivityClass() {
        // Returns the runtime class, so a subclass reports itself rather than
        // ActivityWeatherLocation.
        return ActivityWeatherLocation.this.getClass();
    }

    @Override
    public final void beforeNavigate() {
    }

    @Override
    public final void changeUi() {
        // Sets the background on the decor view, behind everything the layout draws.
        getWindow().getDecorView().setBackgroundResource(R.drawable.bg_day_sunny);

    }

    public final void refresh() {

    }

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherLocation.class);
    }


}
