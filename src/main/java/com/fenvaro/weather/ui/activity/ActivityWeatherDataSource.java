/*
 * Data-source settings screen built on its base: beforeCreate asks for a fixed ad before the
 * activity is created, and initViews adds a bus subscription and a rounded content background that
 * takes the shared dim colour when one is set.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import app.promotion.UiUpdateTask;
import app.weather.bus.WeatherUpdateBus;
import app.weather.holder.BaseHolder;

import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDataSourceBase;

import forecast.weather.live.R;

public class ActivityWeatherDataSource extends ActivityWeatherDataSourceBase<ActivityWeatherDataSourceBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherDataSource.class);
    }

    @Override
    public final void beforeCreate() {
        // Set in beforeCreate so the flag is in place before the base builds the screen.
        useFixedAd = true;
    }

    @Override
    public final void initViews() {
        // The base views are built first; the background below replaces whatever the base set on
        // the content layout.
        super.initViews();
        WeatherUpdateBus.INSTANCE.register(this, new UiUpdateTask(this, 4));
        viewBinding.settingContentLayout.setBackgroundResource(R.drawable.background_rect_round_item);
        // Without a dim colour (-1) the rounded background keeps its own colour and alpha.
        if (BaseHolder.DIM_COLOR != -1) {
            Drawable bg = viewBinding.settingContentLayout.getBackground();
            bg.setColorFilter(new PorterDuffColorFilter(BaseHolder.DIM_COLOR, PorterDuff.Mode.SRC_IN));
            bg.setAlpha(255);
        }
    }
}
