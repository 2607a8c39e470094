/*
 * A FrameLayout that shows an AQI reading in one of two arc gauges, a gradual arc and a dual arc,
 * together with an updated-on line and a detail description. The constructor reads the boolean
 * preference isGradualArc to choose the visible gauge. toggleArc swaps the gauges and writes the
 * new choice back, so the next holder the constructor builds starts in the same style. updateViews
 * passes the city id to both gauges and runs on setCityId, on attach, and on IndexListener events
 * for that city while attached. Each gauge gets click and long-click listeners that are built with
 * this holder.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.weather.util.WeatherHelper;

import com.fenvaro.air.widget.DualArcLayout;
import com.fenvaro.air.widget.GradualArcLayout;

import forecast.weather.live.R;

import app.aqi2.AqiArcLongClickListener;
import app.aqi2.ClickDispatcher;
import app.aqi2.LongClickDispatcher;
import app.aqi2.SecondaryClickDispatcher;

import app.air.util.AirLevelUtils;
import app.air.util.PreferenceHelper;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;

import app.weather.WeatherHub;

import weather.WeatherSnapshot;

import java.lang.ref.Reference;

/**
 * AQI 显示视图 Holder
 */
public class AqiArcHolder extends FrameLayout {

    /**
     * -1 means no city is set, and updateViews returns at once until setCityId is called.
     */
    public int cityId = -1;

    public static final int defaultValue = 0;
    public TextView updatedTextView; // updated textView
    public TextView descTextView; // AQI描述
    public GradualArcLayout gradualArcLayout; // 渐变弧形仪表盘
    public DualArcLayout dualArcLayout; // 双弧形仪表盘

    public AqiArcHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_arc, this, false);
        addView(view);

        updatedTextView = view.findViewById(R.id.aqi_updated_tv);
        descTextView = view.findViewById(R.id.aqi_desc_tv);
        gradualArcLayout = view.findViewById(R.id.aqi_gradual_arc);
        dualArcLayout = view.findViewById(R.id.aqi_dual_arc);

        // Preferences go through the context held in WeatherHelper.contextRef when that reference
        // exists, otherwise through WeatherHub.appContext; toggleArc repeats the same choice.
        Reference<?> contextRef = WeatherHelper.contextRef;
        Context context1 = contextRef == null ? WeatherHub.appContext : (Context) contextRef.get();
        boolean isGradualArc = PreferenceHelper.getBooleanPref(context1, "isGradualArc");
        // The description moves up 50 pixels when the dual arc shows and back to 0 for the gradual
        // arc, animated over 300 ms; toggleArc uses the same offsets.
        if (isGradualArc) {
            dualArcLayout.setVisibility(INVISIBLE);
            gradualArcLayout.setVisibility(VISIBLE);
            descTextView.animate().translationY(0).setDuration(300).start();
        } else {
            gradualArcLayout.setVisibility(INVISIBLE);
            dualArcLayout.setVisibility(VISIBLE);
            descTextView.animate().translationY(-50).setDuration(300).start();
        }

        // Each gauge gets its own click and long-click handler, and all of them are constructed
        // with this holder.
        gradualArcLayout.setOnLongClickListener(new LongClickDispatcher(this, 0));
        dualArcLayout.setOnLongClickListener(new AqiArcLongClickListener(this));

        gradualArcLayout.setOnClickListener(new SecondaryClickDispatcher(this, 0));
        dualArcLayout.setOnClickListener(new ClickDispatcher(this, 0));
    }

    /**
     * 根据需要更新 Views
     */
    public final void updateViews() {
        if (cityId == -1) return;
        // Both gauges receive the id before the data check, so they get it even when the provider
        // has no snapshot yet.
        gradualArcLayout.setCityId(cityId);
        dualArcLayout.setCityId(cityId);

        WeatherSnapshot airQualityData = WeatherHub.provider.getAirQualityData(cityId);
        // With no snapshot, the updated and description texts keep what they showed before.
        if (airQualityData == null) return;

        // The updated line is the co_updated_on string followed directly by the snapshot's
        // summary, with no separator added here.
        String updatedOn = getResources().getString(R.string.co_updated_on) + airQualityData.summary;
        updatedTextView.setText(updatedOn);

        // The value is the temperature field truncated to int; a negative value hides the
        // description, otherwise the text is set from the resource id
        // AirLevelUtils.getAirDetailTextRes returns, e.g. for 42.
        int airValue = (int) airQualityData.temperature;
        if (airValue < 0) {
            descTextView.setVisibility(GONE);
        } else {
            descTextView.setVisibility(VISIBLE);
            descTextView.setText(AirLevelUtils.getAirDetailTextRes(airValue));
        }
    }

    /**
     * 切换弧形样式
     */
    public final void toggleArc() {
        // The gradual arc's visibility decides the current style, and the new style is saved as
        // isGradualArc so the constructor restores it.
        if (gradualArcLayout.getVisibility() == VISIBLE) {
            gradualArcLayout.setVisibility(INVISIBLE);
            dualArcLayout.setVisibility(VISIBLE);
            descTextView.animate().translationY(-50).setDuration(300).start();
            Reference<?> contextRef = WeatherHelper.contextRef;
            Context context1 = contextRef == null ? WeatherHub.appContext : (Context) contextRef.get();
            PreferenceHelper.setBooleanPref(context1, "isGradualArc", false);
        } else {
            dualArcLayout.setVisibility(INVISIBLE);
            gradualArcLayout.setVisibility(VISIBLE);
            descTextView.animate().translationY(0).setDuration(300).start();
            Reference<?> contextRef = WeatherHelper.contextRef;
            Context context1 = contextRef == null ? WeatherHub.appContext : (Context) contextRef.get();
            PreferenceHelper.setBooleanPref(context1, "isGradualArc", true);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 显示出来后更新 Views
        updateViews();
        // Added after the first refresh and removed on detach, so the holder is not kept
        // registered while detached.
        ListenerRegistry.addListener(updateListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ListenerRegistry.removeListener(updateListener);
    }

    public final IndexListener updateListener = new IndexListener() {
        @Override
        public final void onItemChanged(int updatedCityId) {
            // Events for other cities are ignored.
            if (cityId != updatedCityId) return;
            updateViews();
        }
    };

    /**
     * 设置 cityId
     *
     * @param cityId cityId
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;

        // 设置后更新 Views
        updateViews();
    }

    /**
     * 是否黑暗模式
     *
     * @param isDark 是否黑暗模式
     */
    public void setDark(boolean isDark) {
        // Only the dark case changes colors; passing false leaves every color as it is.
        if (isDark) {
            int darkGrayColor = Color.parseColor("#ff2d2d2d");
            updatedTextView.setTextColor(darkGrayColor);
            descTextView.setTextColor(darkGrayColor);

            gradualArcLayout.setAqiDescTextColor(darkGrayColor);
            gradualArcLayout.setAqiTextColor(darkGrayColor);
            gradualArcLayout.setAqiValueTextColor(darkGrayColor);
            gradualArcLayout.setAqiScaleTextColor(darkGrayColor);

            dualArcLayout.setAqiDescTextColor(darkGrayColor);
            dualArcLayout.setAqiTextColor(darkGrayColor);
            dualArcLayout.setAqiValueTextColor(darkGrayColor);
            // The dual arc takes an arc dot color where the gradual arc takes a scale text color.
            dualArcLayout.setArcDotColor(darkGrayColor);
        }
    }
}
