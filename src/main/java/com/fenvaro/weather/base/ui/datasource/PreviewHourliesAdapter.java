/*
 * Binds hourly forecast items into rows that show an icon, a time label, and either a slice of a
 * shared temperature curve or a plain temperature text. setData installs the time and date
 * formats, the curve layout and the items, then redraws every row. Each row tap calls the callback
 * given at construction.
 */
package com.fenvaro.weather.base.ui.datasource;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.curve.CurveLayout;
import app.settings.UnitFormatter;

import com.fenvaro.weather.base.databinding.LayoutDatasourcePreviewHourliesItemBinding;
import com.fenvaro.weather.view.curve.SingleCurveView;

import forecast.weather.live.R;

import weather.HourlyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class PreviewHourliesAdapter extends RecyclerView.Adapter {

    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;
    public final ActivitySwitchDatasourceDetailBase.Callback2 callback;
    /**
     * Starts empty, so no row binds and the formats are not read until setData has run.
     */
    public final ArrayList<HourlyForecast> items = new ArrayList<>();
    /**
     * When null, rows show a text temperature instead of the curve.
     */
    public CurveLayout curveLayout;

    public PreviewHourliesAdapter(ActivitySwitchDatasourceDetailBase.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_datasource_preview_hourlies_item, viewGroup, false);
        return new PreviewHourliesHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PreviewHourliesHolder holder = (PreviewHourliesHolder) viewHolder;
        final HourlyForecast item = items.get(position);
        // item.iconResource is used as the drawable resource id for the icon.
        holder.binding.iconView.setImageResource(item.iconResource);
        // Each row's curve view gets its own position plus the shared points and labels, so it
        // draws only its part of one continuous curve.
        if (curveLayout != null) {
            SingleCurveView curveView = holder.binding.curveView;
            curveView.position = position;
            curveView.curvePoints = curveLayout.points;
            curveView.curveLabels = curveLayout.labels;
            curveView.postInvalidate();
            holder.binding.curveView.setCurveSteps(6);
        } else {
            holder.binding.curveView.setVisibility(View.GONE);
            holder.binding.tempTv.setText(UnitFormatter.formatTemperatureText(item.temperature));
            holder.binding.tempTv.setVisibility(View.VISIBLE);
        }
        // Formatted once here to test for midnight.
        String format = timeFormat.format(new Date(item.time));
        // At midnight the date is shown instead of the time
        if ("00:00".equals(format) || "12 AM".equals(format) || "0:00".equals(format)) {
            holder.binding.timeTv.setText(dateFormat.format(new Date(item.time)));
        } else {
            holder.binding.timeTv.setText(timeFormat.format(new Date(item.time)));
        }

        // Every row calls the same callback, and the tapped position is not passed.
        holder.itemView.setOnClickListener(v -> callback.onAction());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(SimpleDateFormat timeFormat, SimpleDateFormat dateFormat, ArrayList<HourlyForecast> data, final CurveLayout layout) {
        this.timeFormat = timeFormat;
        this.dateFormat = dateFormat;
        this.curveLayout = layout;
        // Cleared and then refilled from data, so the adapter keeps its own list rather than
        // holding the caller's.
        items.clear();
        items.addAll(data);
        // Redraws every row, since the formats and the curve may have changed as well as the
        // items.
        notifyDataSetChanged();
    }

    public final class PreviewHourliesHolder extends RecyclerView.ViewHolder {

        public LayoutDatasourcePreviewHourliesItemBinding binding;

        public PreviewHourliesHolder(View itemView) {
            super(itemView);
            binding = LayoutDatasourcePreviewHourliesItemBinding.bind(itemView);
        }
    }
}
