/*
 * Detail screen for one health activity item: actionStart packs the HealthItem into the intent
 * under "health_entity", and initViews reads it back under the same key to fill the title, icon,
 * name and text views. The two key strings must match, or the screen shows only its header.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.aqi2.ScreenClickListener;
import app.lifecycle.tasks.ObserverDispatcher;
import app.weather.bus.WeatherUpdateBus;

import com.fenvaro.weather.base.bean.HealthItem;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.databinding.ActivityWeatherHealthItemBinding;

import forecast.weather.live.R;

public class ActivityHealthItem extends BaseActivity<ActivityWeatherHealthItemBinding> {
    public static void actionStart(Context context, HealthItem item) {
        Intent intent = new Intent(context, ActivityHealthItem.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("health_entity", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public final void initViews() {
        // The registration is tied to this activity as owner.
        WeatherUpdateBus.INSTANCE.register(this, new ObserverDispatcher(this, 10));
        viewBinding.healthTitleView.tvTitle.setText(getString(R.string.health_activities));
        HealthItem item = getIntent().getParcelableExtra("health_entity");
        // With no item in the intent, only the header title is set and the detail views stay as
        // laid out.
        if (item == null)
            return;
        viewBinding.healthTitleItemTv.setText(item.title);
        viewBinding.healthIconIv.setImageResource(item.iconRes);
        viewBinding.healthNameTv.setText(item.name);
        viewBinding.healthTextTv.setText(item.text);
    }

    @Override
    public final void initData() {
        // The back button gets its listener here, after initViews has built the views.
        viewBinding.healthTitleView.btnBack.setOnClickListener(new ScreenClickListener(this,13));
    }
}
