/*
 * City-management screen that builds its LocationAdapter, reads the city list from
 * WeatherDataModule, styles the search bar with the shared dim color and routes search clicks
 * through ClickDispatcher. changeUi writes to the adapter, so initData3 must have created it
 * first. hideContent fades and enlarges the root view out, and showContent, which also runs on
 * every resume, brings it back.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.aqi2.ClickDispatcher;
import app.health.HealthUpdateObserver;
import app.weather.bus.WeatherUpdateBus;
import app.weather.adapter2.LocationAdapter;
import app.weather.holder.BaseHolder;

import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import forecast.weather.live.R;

import app.settings.UiUtils;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.List;

public class ActivityWeatherManage extends ActivityWeatherManageBase<ActivityWeatherManageBaseBinding> {
    public static final int manageCode = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityWeatherManage.class);
        // NEW_TASK lets a caller that is not an activity, such as an application context, start
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public final void initData3() {
        adapter = new LocationAdapter(this);
    }

    @Override
    public final void initAdapter() {
    }

    @Override
    public final void startSearch() {
        // The search bar's click: ClickDispatcher kind 5 checks the ten-city limit and opens the
        // city search for result (request 16).
        new ClickDispatcher(this, 5).onClick(viewBinding.searchView);
    }

    @Override
    public final void initStyle() {
    }

    @Override
    public final void changeUi() {
        viewBinding.searchView.setBackgroundResource(R.drawable.background_rect_round_item);
        Drawable drawable = viewBinding.searchView.getBackground();
        adapter.backgroundColor = BaseHolder.DIM_COLOR;
        if (BaseHolder.DIM_COLOR != -1) {
            // SRC_IN keeps the shape of the rounded background but paints it in DIM_COLOR, and
            // alpha 255 makes it opaque.
            drawable.setColorFilter(new PorterDuffColorFilter(BaseHolder.DIM_COLOR, PorterDuff.Mode.SRC_IN));
            drawable.setAlpha(255);
        } else {
            // With no dim color, the untinted background shows at 55 of 255, about 22% opacity.
            drawable.setAlpha(55);
        }

        // The cast assumes the search view sits in a ConstraintLayout; params from another parent
        // would throw ClassCastException. The dpToPx results are truncated to whole pixels.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.searchView.getLayoutParams();
        layoutParams.height = (int) UiUtils.dpToPx(40);
        layoutParams.leftMargin = (int) UiUtils.dpToPx(10);
        layoutParams.rightMargin = (int) UiUtils.dpToPx(10);
        viewBinding.searchView.setLayoutParams(layoutParams);
        WeatherUpdateBus.INSTANCE.observe(this, new HealthUpdateObserver(this, 4));

    }


    @Override
    public final List<WeatherData> getCityList() {
        return WeatherDataModule.copyCities();
    }

    @Override
    public final void initLocation() {

    }

    @Override
    public final void initRecycler() {

    }

    @Override
    public final void refreshView() {

    }

    public void hideContent() {
        // Skips the animation if the root is already fully transparent, so repeated calls don't
        // restart it.
        if (viewBinding.activityRoot.getAlpha() != 0) {
            viewBinding.activityRoot.animate().alpha(0).scaleX(1.2f).scaleY(1.2f).setDuration(400).start();
        }

    }

    public void showContent() {
        float alpha = viewBinding.activityRoot.getAlpha();
        float scaleX = viewBinding.activityRoot.getScaleX();
        float scaleY = viewBinding.activityRoot.getScaleY();

        // Each target flips: a value at exactly 1 becomes 0, and any other value becomes 1. After
        // hideContent (alpha 0, scale 1.2) the targets are 1, 1, 1 and the root animates back.
        // When the root is already shown (1, 1, 1) the targets are 0, and the check below skips
        // the animation.
        if (alpha != 1) {
            alpha = 1;
        } else {
            alpha = 0;
        }

        if (scaleX != 1) {
            scaleX = 1;
        } else {
            scaleX = 0;
        }

        if (scaleY != 1) {
            scaleY = 1;
        } else {
            scaleY = 0;
        }

        if (alpha != 0 && scaleX != 0 && scaleY != 0) {
            viewBinding.activityRoot.animate().alpha(alpha).scaleX(scaleX).scaleY(scaleY).setDuration(500).start();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        showContent();
    }
}
