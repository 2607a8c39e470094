/*
 * Hourly-forecast screen that fills the theme hooks of its generic base. The theme color falls
 * back to a fixed translucent value when no dim color is set, and changeUi registers a weather-bus
 * observer and shows the divider. Callers open it through two actionStart overloads, one of which
 * carries a place.
 */
package com.fenvaro.weather.ui.activity;

import app.ui.ForwardingCallback;
import app.weather.bus.WeatherUpdateBus;
import app.util.StateHelper;
import app.weather.holder.BaseHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

public class ActivityWeatherHourly extends ActivityWeatherHourlyBase<ActivityWeatherHourlyBaseBinding> {
    public static final int hourlyCode = 0;

    @Override
    public final void initAppBar() {

    }

    @Override
    public final void initToolbar() {
    }

    @Override
    public final void initPager() {
    }

    @Override
    public final int getThemeColor() {
        // A DIM_COLOR of -1 selects the fallback. Since -1 is also opaque white in ARGB, white can
        // never be returned from here, while any other value, negative ones included, is returned
        // unchanged.
        if (BaseHolder.DIM_COLOR != -1) {
            return BaseHolder.DIM_COLOR;
        }
        // semi-transparent light grey (0x44DDDDDD)
        return 1155390941;
    }


    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherHourly.class);
    }

    public static void actionStart(Context context, String place) {
        Intent intent = new Intent(context, ActivityWeatherHourly.class);
        // Passes the place under the "hourlyId" extra; the no-argument overload sends no such
        // extra.
        intent.putExtra("hourlyId", place);
        context.startActivity(intent);
    }

    @Override
    public final void initData2() {

    }

    @Override
    public final void refreshData() {
    }

    @Override
    public final void changeUi() {
        WeatherUpdateBus.INSTANCE.observe(this, new ForwardingCallback(this, 6));
        viewBinding.dividerView.setVisibility(View.VISIBLE);
        // 4F / 10F is 0.4, so the divider draws at 40% opacity.
        viewBinding.dividerView.setAlpha(4F / 10F);

    }


}
