package app.weather.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutMainHolderDailyItemBinding;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.navigation.WeatherIconMapper;
import app.settings.UnitFormatter;
import format.LocalizedNumbers;
import forecast.weather.data.ForecastUtils;
import weather.DailyForecast;

/**
 * Adapter for the daily forecast list.
 * Displays daily forecast items with day, date, weather icon,
 * temperatures, rain probability and description.
 */
public final class DailyAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<DailyForecast> items;
    /**
     * Both formats must be assigned before the first bind; onBindViewHolder uses them without a
     * null check.
     */
    public SimpleDateFormat weekFormat;
    public SimpleDateFormat dateFormat;

    public DailyAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_main_holder_daily_item, parent, false);
        return new DailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyViewHolder vh = (DailyViewHolder) holder;
        DailyForecast item = items.get(position);
        if (item == null) return;

        // Temperature range
        String temps = UnitFormatter.formatTemperatureText(item.maxTemp)
                + " / " + UnitFormatter.formatTemperatureText(item.minTemp);
        // The text is item.maxTemp, then item.minTemp, each through formatTemperatureText,
        // joined by " / ".
        vh.binding.tempTv.setText(temps);

        // Day label, "today" for the first item
        StringBuilder weekLabel = new StringBuilder(
                weekFormat.format(new Date(item.dayStart)));
        // The week label is formatted first, then replaced at position 0 by the today string.
        if (position == 0) {
            weekLabel = new StringBuilder(context.getString(R.string.today));
        }
        vh.binding.weekTv.setText(weekLabel);

        // Date
        String dateLabel = dateFormat.format(new Date(item.dayStart));
        vh.binding.dateTv.setText(dateLabel);

        // Weather icon drawable
        int icon = WeatherIconMapper.iconForCode(item.dayIconCode);
        vh.binding.iconView.setBackgroundResource(icon);

        // Rain probability
        int rainPct = (int) item.dayRainProbability;
        // dayRainProbability is truncated to an int and used as the percentage, so 9.9 becomes 9 and stays
        // hidden. It shows only for rainy codes at 10 or above.
        if (ForecastUtils.isRainyCode(item.dayIconCode) && rainPct >= 10) {
            String rainText = LocalizedNumbers.withSuffix(rainPct, "%");
            vh.binding.rainProbTv.setText(rainText);
            vh.binding.rainProbTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the layout slot, so rows with and without rain keep the same
            // alignment.
            vh.binding.rainProbTv.setVisibility(View.INVISIBLE);
        }

        // Description
        vh.binding.descTv.setText(item.dayText);

        // Divider visibility
        if (position == 0) {
            // Position 0 is tested first, so a one-item list keeps its divider. Only a last row
            // after the first hides it.
            vh.binding.dividerView.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            vh.binding.dividerView.setVisibility(View.GONE);
        } else {
            vh.binding.dividerView.setVisibility(View.VISIBLE);
        }

        // A fresh listener on each bind replaces the old one on the recycled view.
        vh.itemView.setOnClickListener(new DailyItemClickListener(vh, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ── ViewHolder ───────────────────────────────────────────────────────────

    public final class DailyViewHolder extends RecyclerView.ViewHolder {

        public LayoutMainHolderDailyItemBinding binding;

        public DailyViewHolder(View itemView) {
            super(itemView);
            binding = LayoutMainHolderDailyItemBinding.bind(itemView);
        }

        /** Returns the adapter that created this holder. */
        public DailyAdapter getAdapter() {
            return DailyAdapter.this;
        }
    }
}
