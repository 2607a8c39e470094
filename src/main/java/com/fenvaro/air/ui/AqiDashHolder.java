/*
 * Shows the current pollutant readings for one city as a three-column grid backed by AqiAdapter.
 * On attach, on setCityId and on matching ListenerRegistry notices, refresh reads the provider's
 * air-quality snapshot and replaces the adapter's six items. The listener stays registered from
 * attach to detach.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import weather.WeatherSnapshot;

import app.weather.WeatherHub;

import app.aqi.AqiAdapter;

import app.model.Span;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;

import java.util.ArrayList;

public class AqiDashHolder extends FrameLayout {

    /**
     * -1 means no city is set, and refresh then does nothing.
     */
    public int cityId = -1;

    public RecyclerView recyclerView;

    public AqiAdapter adapter;

    public AqiDashHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_dash, this, false);
        addView(rootView);

        recyclerView = rootView.findViewById(R.id.aqi_dash_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        adapter = new AqiAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * This never hides the view: with no city or no snapshot it returns early, and the grid keeps
     * whatever items it already had.
     */
    public final void refresh() {
        if (cityId == -1) {
            return;
        }
        WeatherSnapshot wsData = WeatherHub.provider.getAirQualityData(cityId);
        if (wsData == null) {
            return;
        }
        ArrayList<Span> items = new ArrayList<>();
        // Labels map to snapshot fields in this fixed order, with the third argument running 0 to
        // 5; the int casts drop any fraction, so 12.9 shows as 12.
        items.add(new Span("PM2.5", (int) wsData.apparentTemperature,0));
        items.add(new Span("PM10", (int) wsData.dewPoint,1));
        items.add(new Span("SO2", (int) wsData.windSpeed,2));
        items.add(new Span("NO2", (int) wsData.pressure,3));
        items.add(new Span("O3", (int) wsData.visibility,4));
        items.add(new Span("CO", (int) wsData.windGust,5));
        // Clear then addAll replaces the list in place instead of appending to it, and
        // notifyDataSetChanged rebinds every cell.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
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
        // Refresh runs before registering, so current data shows without waiting for a notice.
        refresh();
        ListenerRegistry.addListener(refreshListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ListenerRegistry.removeListener(refreshListener);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        refresh();
    }

    /**
     * Only true has an effect: it sets the adapter's darkText flag and rebinds the cells.
     */
    public void setDark(boolean dark) {
        if (dark) {
            if (adapter != null) {
                adapter.darkText = true;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
