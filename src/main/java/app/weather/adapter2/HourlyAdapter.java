/*
 * Binds hourly timeline entries into curve cells. Each bind builds a PathOverlay from the shared
 * curvePoints and the row position and shades it with gradient. It then fills time, icon and
 * temperature either for a sunrise or sunset marker or for a regular hour. Rain and wind fields
 * come from the hourly forecast whenever one is present. timeFormat, dayTimeFormat and gradient
 * are public fields the caller sets before binding, and the formats are dereferenced with no null
 * check.
 */
package app.weather.adapter2;

import android.content.Context;
import android.graphics.LinearGradient;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutMainHolderHourlyItemBinding;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.navigation.WeatherIconMapper;
import app.settings.UnitFormatter;
import drawing.PathOverlay;
import format.LocalizedNumbers;
import timeline.ForecastItem;
import app.settings.UiUtils;
import weather.HourlyForecast;
import weather.WeatherDataType;

/**
 * Adapter for the hourly forecast besizer (curve) view.
 */
public final class HourlyAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<ForecastItem> items;
    /**
     * This raw list is handed to every PathOverlay together with the position, so each cell's
     * overlay is built from the same points plus its own index.
     */
    public ArrayList curvePoints = new ArrayList<>();
    public LinearGradient gradient;
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dayTimeFormat;

    public HourlyAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        int itemWidth = (int) (UiUtils.getScreenWidth(context) - UiUtils.dpToPx(20.0F)) / 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_main_holder_hourly_item, parent, false);
        return new HourlyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HourlyViewHolder vh = (HourlyViewHolder) holder;
        ForecastItem item = items.get(position);

        // Set besizer overlay
        PathOverlay curveBuilder = new PathOverlay(curvePoints, position);
        if (curveBuilder.getPaint() != null) {
            curveBuilder.getPaint().setShader(gradient);
        }
        vh.binding.besizerView.setBaseBesizerBuilder(curveBuilder);

        HourlyForecast hourly = item.hourly;

        // Type 1 shows sunrise and type 2 sunset. Any other nonzero type only sets the time, hides
        // the rain view and installs the dialog listener, leaving the icon and temperature text
        // from the earlier bind.
        if (item.type != 0) {
            // Sunrise / Sunset mode
            String time = timeFormat.format(new Date(item.time));
            vh.binding.timeTv.setText(time);
            vh.binding.rainProbView.setVisibility(View.INVISIBLE);
            int iconRes;
            if (item.type == 1) {
                iconRes = R.drawable.ic_weather_code_15_sunrise;
                vh.binding.iconView.setBackgroundResource(iconRes);
                vh.binding.tempTv.setText(R.string.Accu_Sunrise);
            } else if (item.type == 2) {
                iconRes = R.drawable.ic_weather_code_16_sunset;
                vh.binding.iconView.setBackgroundResource(iconRes);
                vh.binding.tempTv.setText(R.string.Accu_Sunset);
            }
            // Click to show sunrise/sunset dialog
            vh.itemView.setOnClickListener(new OpenDailyDetailListener(vh, item));
        } else if (hourly != null) {
            // Regular hourly forecast item
            vh.binding.tempTv.setText(UnitFormatter.formatTemperatureText(hourly.temperature));

            String timeText = timeFormat.format(new Date(hourly.time));
            String displayTime = timeText;
            // At midnight the clock text is replaced by the dayTimeFormat rendering of the same
            // instant. Both the one-digit and two-digit hour spellings are checked.
            if ("0:00".equals(timeText) || "00:00".equals(timeText)) {
                displayTime = dayTimeFormat.format(new Date(hourly.time));
            }
            vh.binding.timeTv.setText(displayTime);

            // Icon from weather code
            int iconRes = WeatherIconMapper.iconForCode(hourly.weatherCode);
            vh.binding.iconView.setBackgroundResource(iconRes);

            // A tap opens the hourly detail screen through ActionClickListener kind 0.
            vh.itemView.setOnClickListener(new ActionClickListener(vh, hourly, 0));
        }

        // Rain probability and wind data (only for actual weather hours)
        if (hourly != null) {
            // The value is truncated, not rounded: 57.9 shows as 57%.
            int pop = (int) hourly.precipChance;
            String rainText = LocalizedNumbers.withSuffix(pop, "%");
            vh.binding.rainProbTv.setText(rainText);
            vh.binding.rainProbView.setVisibility(View.VISIBLE);

            // Wind direction arrow
            WeatherDataType windDir = hourly.getItemById(14);
            if (windDir != null) {
                // The label must parse as a number, or parseFloat throws. For example, 90 becomes
                // 90 + 45 + 180 = 315 degrees of rotation.
                float deg = Float.parseFloat(windDir.label) + 45f + 180f;
                vh.binding.ivWindDirection.setRotation(deg);
            }

            // Wind force from wind speed (item id 13)
            WeatherDataType windSpeed = hourly.getItemById(13);
            if (windSpeed != null) {
                // The label is parsed as a double, mapped to a Beaufort number by toBeaufort and
                // turned into text by windForceLabel. A missing speed item shows "--".
                double kmh = Double.parseDouble(windSpeed.label);
                int beaufort = UnitFormatter.toBeaufort(kmh);
                String forceText = UnitFormatter.windForceLabel(
                        vh.itemView.getContext(), beaufort);
                vh.binding.tvWindForce.setText(forceText);
            } else {
                vh.binding.tvWindForce.setText("--");
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ── ViewHolder ───────────────────────────────────────────────────────────

    public final class HourlyViewHolder extends RecyclerView.ViewHolder {

        public LayoutMainHolderHourlyItemBinding binding;

        public HourlyViewHolder(View itemView) {
            super(itemView);
            binding = LayoutMainHolderHourlyItemBinding.bind(itemView);
        }

        /** Returns the adapter that created this holder. */
        public HourlyAdapter getAdapter() {
            return HourlyAdapter.this;
        }
    }
}
