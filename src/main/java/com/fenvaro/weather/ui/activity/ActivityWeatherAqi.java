/*
 * Air-quality screen, opened either plainly or with a city id stored under the "city_id" extra.
 * initViews subscribes the activity both to the report helper and to the weather-update bus, each
 * through its own callback object.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;
import android.content.Intent;

import app.aqi2.CallbackAdapter;
import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;

import com.fenvaro.weather.base.databinding.ActivityWeatherAqiBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public class ActivityWeatherAqi extends BaseActivity<ActivityWeatherAqiBaseBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherAqi.class);
    }

    @Override
    public final void initViews() {
        // Two different CallbackAdapter classes are used here: the fully qualified one from
        // app.weather.datasource for reports, the imported app.aqi2 one for bus updates.
        ReportHelper.INSTANCE.register(this, new app.weather.datasource.CallbackAdapter(this, 1));
        WeatherUpdateBus.INSTANCE.register(this, new CallbackAdapter(this, 2));
    }

    @Override
    public final void initData() {

    }
    /**
     * Unlike the plain actionStart, this overload also puts the city id into the intent as an int
     * extra.
     */
    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, ActivityWeatherAqi.class);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }
}
