/*
 * Trend-chart screen where the launch intent's "position" extra picks the chart type, and the base
 * draws the chart with the card color and two-stop gradient returned here. changeUi registers a
 * weather-bus observer. It then gives the wind, precipitation, feel-like, visibility and UV-index
 * sections and their divider lines a rounded background, tinted with the dim color when one is
 * set.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.weather.bus.WeatherUpdateBus;
import app.weather.holder.BaseHolder;
import app.weather.ui.WeatherActivityObserver;

import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;

import forecast.weather.live.R;

public class ActivityWeatherTrend extends ActivityWeatherTrendBase<ActivityWeatherTrendBaseBinding> {

    public static final int trendCode = 0;
    /**
     * Chart type that initChartConfig reads from the intent; it is 0 until then, and also 0 when
     * the extra is absent.
     */
    public int position;

    /**
     * Skipped when DIM_COLOR is -1; otherwise SRC_IN paints the background in DIM_COLOR at full
     * alpha. The view must already have a background, or getBackground returns null and this
     * throws.
     */
    public final void applyTint(View view) {
        if (BaseHolder.DIM_COLOR != -1) {
            Drawable drawable = view.getBackground();
            drawable.setColorFilter(new PorterDuffColorFilter(BaseHolder.DIM_COLOR, PorterDuff.Mode.SRC_IN));
            drawable.setAlpha(255);
        }
    }

    @Override
    public final void changeUi() {
        WeatherUpdateBus.INSTANCE.observe(this, new WeatherActivityObserver(this, 5));
        viewBinding.windLayoutParent.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewDividerLineWind.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.precipitationLayoutParent.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewDividerLinePrecipitation.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.feelLikeLayoutParent.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewDividerLineFeelLike.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.visibilityLayoutParent.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewDividerLineVisibility.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.uvIndexLayoutParent.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewDividerLineUvIndex.setBackgroundResource(R.drawable.background_rect_round_item);

        // Tinting comes after every setBackgroundResource call above, because applyTint works on
        // the current background drawable.
        applyTint(viewBinding.windLayoutParent);
        applyTint(viewBinding.viewDividerLineWind);
        applyTint(viewBinding.precipitationLayoutParent);
        applyTint(viewBinding.viewDividerLinePrecipitation);
        applyTint(viewBinding.feelLikeLayoutParent);
        applyTint(viewBinding.viewDividerLineFeelLike);
        applyTint(viewBinding.visibilityLayoutParent);
        applyTint(viewBinding.viewDividerLineVisibility);
        applyTint(viewBinding.uvIndexLayoutParent);
        applyTint(viewBinding.viewDividerLineUvIndex);

    }

    @Override
    public final void initChartConfig() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
    }

    @Override
    public final int getCardBackgroundColor() {
        // #10FFFFFF is white at alpha 0x10, which is 16 of 255, about 6% opacity.
        return Color.parseColor("#10FFFFFF");
    }

    @Override
    public final int getChartType() {
        // Returns whatever initChartConfig stored, so it depends on that method having run first.
        return position;
    }

    @Override
    public final int[] getGradientColors() {
        // The gradient runs from white at 0x30 (48/255, about 19%) down to the card's 0x10 white.
        return new int[]{Color.parseColor("#30FFFFFF"), Color.parseColor("#10FFFFFF")};
    }


    public static void actionStart(Context context, int position) {
        Intent intent = new Intent(context, ActivityWeatherTrend.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Sends no "position" extra, so initChartConfig falls back to chart type 0.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityWeatherTrend.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
