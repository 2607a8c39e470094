/*
 * Shows one city's headline air-quality reading: a level title, a detail text and an arc, all
 * driven by the snapshot's temperature value, above six pollutant rows built inline. Without a
 * city or snapshot it falls back to a loading state with progress views and six '--' rows. refresh
 * caches the snapshot in airQualityData, which getUiAqiValue reuses and setCityId clears.
 * Refreshes happen on setCityId, on attach when refreshOnAttach is true, and on ListenerRegistry
 * notices for the same city id while attached.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.air.widget.GradualAqiArcView;

import forecast.weather.live.R;

import weather.WeatherSnapshot;

import app.weather.WeatherHub;

import app.air.util.AirLevelUtils;

import app.aqi.DetailClickListener;

import app.model.Span;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;

public class AqiDetailHolder extends FrameLayout {

    public int cityId = -1;

    public View loadingView;

    public ViewGroup layoutContainer;
    public View infoIcon;
    public AppCompatTextView descView;
    public AppCompatTextView contentView;
    public GradualAqiArcView arcView;
    public ProgressBar progressBar;
    public LinearLayout elementsContainer;

    /**
     * When false, attaching only registers the listener and leaves the current content as it is.
     */
    public boolean refreshOnAttach = true;

    /**
     * Snapshot from the last successful refresh or lookup; it is null after setCityId until data
     * is found.
     */
    public WeatherSnapshot airQualityData;

    public AqiDetailHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_detail, this, false);
        addView(rootView);
        loadingView = rootView.findViewById(R.id.holder_aqi_loading_view);
        layoutContainer = rootView.findViewById(R.id.holder_aqi_layout);
        // Requires the layout to give this container a LayoutTransition, otherwise
        // getLayoutTransition() returns null; turning off parent animation stops this container's
        // changes from animating its ancestors' layout.
        layoutContainer.getLayoutTransition().setAnimateParentHierarchy(false);
        infoIcon = rootView.findViewById(R.id.holder_aqi_info_iv);
        descView = rootView.findViewById(R.id.holder_aqi_desc_tv);
        contentView = rootView.findViewById(R.id.holder_aqi_content_tv);
        arcView = rootView.findViewById(R.id.holder_aqi_arc_view);
        progressBar = rootView.findViewById(R.id.holder_aqi_progress_bar);
        elementsContainer = rootView.findViewById(R.id.holder_aqi_elements_rv);

        arcView.animateToValue(-1, 1200L);

        // Rows show '--' placeholders until the first refresh finds data.
        showPlaceholders();
    }

    /**
     * Used both before any city is set and when the provider has no snapshot yet; it also rebuilds
     * the placeholder rows so stale pollutant values disappear.
     */
    public final void showLoading() {
        // Reset ui
        arcView.setValuesWithoutAnim(-1);
        descView.setText("");
        contentView.setText("");
        progressBar.setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        showPlaceholders();
    }

    public final void refresh() {
        if (cityId == -1) {
            showLoading();
            return;
        }
        WeatherSnapshot wsData = WeatherHub.provider.getAirQualityData(cityId);
        if (wsData == null) {
            showLoading();
            return;
        }

        // Cached for getUiAqiValue before the views are updated.
        this.airQualityData = wsData;

        progressBar.setVisibility(GONE);
        loadingView.setVisibility(GONE);

        // The level title and the detail text both come from the integer AQI read from the
        // temperature field.
        int airLevelTextRes = AirLevelUtils.getAirLevelTextRes((int) wsData.temperature, 0);
        String airLevel = getResources().getString(airLevelTextRes);
        descView.setText(airLevel);
        int airDetailTextRes = AirLevelUtils.getAirDetailTextRes((int) wsData.temperature);
        String airDetailString = getResources().getString(airDetailTextRes);
        contentView.setText(airDetailString);

        arcView.setValuesWithoutAnim((int) wsData.temperature);

        // Each addItemView call inflates a fresh row, so the container is emptied first to avoid
        // duplicate rows.
        elementsContainer.removeAllViews();
        addItemView(elementsContainer, new Span("PM2.5", (int) wsData.apparentTemperature,0));
        addItemView(elementsContainer, new Span("PM10", (int) wsData.dewPoint,1));
        addItemView(elementsContainer, new Span("SO2", (int) wsData.windSpeed,2));
        addItemView(elementsContainer, new Span("NO2", (int) wsData.pressure,3));
        addItemView(elementsContainer, new Span("O3", (int) wsData.visibility,4));
        addItemView(elementsContainer, new Span("CO", (int) wsData.windGust,5));
        elementsContainer.setVisibility(VISIBLE);
    }

    public final void showPlaceholders() {
        elementsContainer.removeAllViews();
        addItemView(elementsContainer, new Span("PM2.5", -1, 0));
        addItemView(elementsContainer, new Span("PM10", -1,1));
        addItemView(elementsContainer, new Span("SO2", -1,2));
        addItemView(elementsContainer, new Span("NO2", -1,3));
        addItemView(elementsContainer, new Span("O3", -1,4));
        addItemView(elementsContainer, new Span("CO", -1, 5));
        elementsContainer.setVisibility(VISIBLE);
    }

    /**
     * Each row shows the label and a line background chosen from item.start and item.end. A start
     * of zero or more shows the number and makes the row clickable with a DetailClickListener. A
     * negative start, as in the -1 placeholders, shows '--' and disables the row.
     */
    public final void addItemView(LinearLayout parent, Span item) {
        View itemRootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_aqi_dash_item_style_line,
                parent, false);
        parent.addView(itemRootView);
        View dashView = itemRootView.findViewById(R.id.item_dash);
        TextView nameView = itemRootView.findViewById(R.id.item_name);
        TextView valueView = itemRootView.findViewById(R.id.item_value);

        dashView.setBackgroundResource(
                AirLevelUtils.getLineDrawableRes(item.start, item.end));
        nameView.setText(item.label);

        int value = item.start;
        if (value >= 0) {
            valueView.setText(String.valueOf(value));
            itemRootView.setEnabled(true);
            itemRootView.setClickable(true);
            itemRootView.setOnClickListener(new DetailClickListener(this, item, 1));
        } else {
            valueView.setText("--");
            itemRootView.setEnabled(false);
            itemRootView.setClickable(false);
        }
    }

    /**
     * Returns the cached snapshot's value and fetches the snapshot on demand if refresh has not
     * cached one; it returns -1 when the provider has no snapshot for cityId.
     */
    public int getUiAqiValue() {
        if (airQualityData == null) {
            airQualityData = WeatherHub.provider.getAirQualityData(cityId);
        }
        return airQualityData != null ? (int) airQualityData.temperature : -1;
    }

    public final IndexListener refreshListener = new IndexListener() {
        @Override
        public final void onItemChanged(int index) {
            if (cityId != index) {
                return;
            }
            refresh();
        }
    };

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshOnAttach) {
            refresh();
        }
        ListenerRegistry.addListener(refreshListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ListenerRegistry.removeListener(refreshListener);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        // Clearing the cache first makes getUiAqiValue look up the new city, even when refresh
        // finds no data and returns early.
        this.airQualityData = null;
        refresh();
    }

    public static final int DEFAULT_INDEX = 0;
}
