/*
 * A FrameLayout that inflates an arc gauge with two description texts and fills them from the air
 * quality snapshot that WeatherHub.provider returns for the current city id. setCityId and
 * attaching to the window both call updateViews. While attached, an IndexListener registered with
 * ListenerRegistry also refreshes the views when an event carries the same city id. updateViews
 * keeps the last snapshot in airQualityData and returns early when the new one is equal, so
 * repeated events do not redraw. The number shown is the snapshot's temperature field cast to int,
 * and -1 stands in when there is no data.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.air.widget.GradualAqiArcView;

import forecast.weather.live.R;

import app.air.util.AirLevelUtils;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;

import app.weather.WeatherHub;

import weather.WeatherSnapshot;

import java.util.Objects;

public class AqiArcDescHolder extends FrameLayout {

    /**
     * -1 means no city is set, and updateViews does nothing until setCityId stores a real id.
     */
    public int cityId = -1;

    public View loadingView;
    public View contentLayout;
    public GradualAqiArcView arcView; // 弧形仪表盘
    public AppCompatTextView descTextView; // AQI描述
    public AppCompatTextView contentTextView; // AQI描述详情
    public ProgressBar progressBar; // 加载进度条

    /**
     * Last snapshot drawn, compared with the provider's current one to skip redraws; if
     * getUiAqiValue fills it first, a later updateViews with an equal snapshot returns without
     * redrawing.
     */
    public WeatherSnapshot airQualityData;

    public AqiArcDescHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // this frame's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_arc_desc, this, false);
        addView(view);

        loadingView = view.findViewById(R.id.holder_aqi_loading_view);
        contentLayout = view.findViewById(R.id.holder_aqi_layout);
        descTextView = view.findViewById(R.id.holder_aqi_desc_tv);
        contentTextView = view.findViewById(R.id.holder_aqi_content_tv);
        arcView = view.findViewById(R.id.holder_aqi_arc_view);
        progressBar = view.findViewById(R.id.holder_aqi_progress_bar);

        arcView.setTextAqiBottom(true);
    }

    /**
     * 根据需要更新 Views
     */
    public final void updateViews() {
        if (cityId == -1) return;

        WeatherSnapshot airData = WeatherHub.provider.getAirQualityData(cityId);

        // 未更新
        if (Objects.equals(airQualityData, airData)) return;

        // Objects.equals treats two nulls as equal, so while the provider has no data and nothing
        // is cached the loading view stays visible; only a changed snapshot gets here.
        airQualityData = airData;

        loadingView.setVisibility(GONE);

        if (airData != null) {
            // 不为空, 不显示 loading
            progressBar.setVisibility(GONE);

            // The cast truncates, so 57.9 gives 57; a negative value hides only the level label,
            // while the detail text and arc still receive it.
            int airValue = (int) airData.temperature;
            if (airValue < 0) {
                descTextView.setVisibility(GONE);
            } else {
                String descText = getResources().getString(AirLevelUtils.getAirLevelTextRes(airValue, 0));
                descTextView.setVisibility(VISIBLE);
                descTextView.setText(descText);
            }
            String descText = getResources().getString(AirLevelUtils.getAirDetailTextRes(airValue));
            contentTextView.setText(descText);
            contentTextView.setVisibility(VISIBLE);

            // 更新 Arc
            arcView.setValuesWithoutAnim(airValue);
        } else {
            // 更新 Arc
            arcView.setValuesWithoutAnim(-1);
            // With no data the arc gets -1 and the detail text for -1 is set, while
            // contentTextView's visibility is left unchanged.
            descTextView.setVisibility(GONE);

            String descText = getResources().getString(AirLevelUtils.getAirDetailTextRes(-1));
            contentTextView.setText(descText);
        }
    }

    /**
     * 获取 空气质量数值
     *
     * @return 空气质量数值
     */
    public int getUiAqiValue() {
        // Reads the provider only when nothing is cached and touches no views; -1 means no data.
        if (airQualityData == null) {
            airQualityData = WeatherHub.provider.getAirQualityData(cityId);
        }
        return airQualityData != null ? (int) airQualityData.temperature : -1;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 显示出来后更新 Views
        updateViews();
        // Registered after the first refresh and removed on detach, so the holder is not left in
        // the registry while detached.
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
}
