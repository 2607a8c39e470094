/*
 * Shows a short daily forecast, one row per day, with a date or a today label, a description, an
 * icon and a min / max temperature. bindData must run with data first. It sets the date pattern
 * from the user's setting with the year removed, applies the city's time zone, and replaces the
 * items. getItemCount is fixed at three, so positions 0 to 2 are always laid out. A position with
 * no item skips binding and keeps its recycled content.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettings;
import app.settings.UnitFormatter;

import dates.DateFormats;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import weather.CityData;
import weather.DailyForecast;

public final class DailyForecastAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    public final SimpleDateFormat dateFormat;

    public DailyForecastAdapter() {
        items = new ArrayList();
        // Starting format. bindData replaces its pattern before the first real bind.
        dateFormat = DateFormats.dateFormat();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_push_daily_item, viewGroup, false);
        return new DailyForecastViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        DailyForecastViewHolder viewHolder = (DailyForecastViewHolder) holder;
        // A null list, an empty list or a position past the end all give null, and the row is left
        // as it was.
        DailyForecast dailyForecast = (this.items == null || this.items.size() == 0 || i10 >= this.items.size()) ? null : (DailyForecast) this.items.get(i10);
        if (dailyForecast != null) {
            // Position 0 always shows the Wech_bb_today_tab_title string instead of a formatted
            // date.
            if (i10 == 0) {
                viewHolder.dateView.setText(viewHolder.dateView.getContext().getString(R.string.Wech_bb_today_tab_title));
            } else {
                viewHolder.dateView.setText(this.dateFormat.format(new Date(dailyForecast.dayStart)));
            }
            viewHolder.descView.setText(dailyForecast.dayText);
            viewHolder.iconView.setImageResource(dailyForecast.dayIconRes);
            // Each bound is formatted separately by UnitFormatter and joined with " / ", minimum
            // first.
            String temperatureText = UnitFormatter.formatTemperatureText(dailyForecast.minTemp) + " / " + UnitFormatter.formatTemperatureText(dailyForecast.maxTemp);
            viewHolder.tempView.setText(temperatureText);
        }
    }

    @Override
    public final int getItemCount() {
        // Fixed at three rows, whatever the size of items.
        return 3;
    }

    public final void bindData(CityData cityData, List<DailyForecast> dailyForecasts) {
        // A null or empty list leaves the pattern, the time zone and the items unchanged.
        if (dailyForecasts != null && dailyForecasts.size() != 0) {
            String df;
            df = AppSettings.getDateFormat();
            // Drop the year from the user's date pattern
            df = df
                    .replace("yyyy/", "")
                    .replace("/yyyy", "")
                    .replace("yyyy-", "")
                    .replace("-yyyy", "");
            dateFormat.applyPattern(df);
            // With no city time zone, the format keeps whatever zone it already had, either its
            // default or one from an earlier bindData call.
            if (cityData.timeZone != null) {
                dateFormat.setTimeZone(cityData.timeZone);
            }
            items.clear();
            items.addAll(dailyForecasts);
            notifyDataSetChanged();
        }
    }

    public final class DailyForecastViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView iconView;
        public AppCompatTextView dateView;
        public AppCompatTextView descView;
        public AppCompatTextView tempView;

        public DailyForecastViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.item_weather_icon);
            dateView = view.findViewById(R.id.item_date_tv);
            descView = view.findViewById(R.id.item_weather_desc_tv);
            tempView = view.findViewById(R.id.item_weather_temp_tv);
        }
    }
}
