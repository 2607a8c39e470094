/*
 * Shows a horizontal row of daily forecast cells with the day's max temperature, a formatted date,
 * a weather icon and an optional rain probability. Each cell is one fifth of the usable screen
 * width. The caller fills items with DailyForecast objects and must set dateFormat before the
 * first bind. onCreateViewHolder inflates a cell, and its holder forces the cell width.
 * onBindViewHolder then fills the cell from the item at that position.
 */
package app.weather.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutShareRecyclerDailyItemBinding;

import app.navigation.WeatherIconMapper;
import app.settings.UnitFormatter;
import app.settings.UiUtils;
import format.LocalizedNumbers;
import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;
import weather.DailyForecast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class DailyForecastAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Raw list read by getItemCount and onBindViewHolder; each element is cast to DailyForecast at
     * bind time, and null elements are skipped, so their cell is not rewritten.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Pixel width applied to every cell; computed once in the constructor, so it does not follow
     * later screen size changes.
     */
    public final int itemWidth;
    /**
     * Used unguarded in onBindViewHolder, so it must be assigned before any item is bound.
     */
    public SimpleDateFormat dateFormat;

    public final class DailyViewHolder extends RecyclerView.ViewHolder {
        public LayoutShareRecyclerDailyItemBinding binding;
        public DailyViewHolder(View itemView) {
            super(itemView);
            binding = LayoutShareRecyclerDailyItemBinding.bind(itemView);
            // Overrides the width from the inflated layout params so every cell is exactly
            // itemWidth wide, whatever the layout file declares.
            itemView.getLayoutParams().width = itemWidth;
        }
    }

    public DailyForecastAdapter(Context context) {
        this.context = context;
        // Takes 18 dp and 40 dp off the screen width and splits the rest into five. For example, a
        // 1080 px screen at density 3 gives (1080 - 54 - 120) / 5 = 906 / 5 = 181 px, with integer
        // division dropping the remainder.
        int width = ((int) (UiUtils.getScreenWidth(context) - UiUtils.dpToPx(18f) - UiUtils.dpToPx(40f))) / 5;
        itemWidth = width;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyViewHolder dailyHolder = (DailyViewHolder) holder;
        DailyForecast dailyForecast = (DailyForecast) items.get(position);
        if (dailyForecast != null) {
            dailyHolder.binding.tvTemp.setVisibility(View.VISIBLE);
            dailyHolder.binding.tvTemp.setText(UnitFormatter.formatTemperatureText(dailyForecast.maxTemp));
            // dayStart is treated as epoch milliseconds.
            String date = dateFormat.format(new Date(dailyForecast.dayStart));
            dailyHolder.binding.tvDate.setText(date);
            dailyHolder.binding.ivIcon.setVisibility(View.VISIBLE);
            dailyHolder.binding.ivIcon.setBackgroundResource(WeatherIconMapper.iconForCode(dailyForecast.dayIconCode));
            // dayRainProbability is truncated to int and shown with a "%" suffix. It appears only for rainy
            // codes at 10 or above. Otherwise the view is INVISIBLE (4), which keeps its space so
            // the cells stay aligned.
            int rainProb = (int) dailyForecast.dayRainProbability;
            if (ForecastUtils.isRainyCode(dailyForecast.dayIconCode) && rainProb >= 10) {
                dailyHolder.binding.rainProbTv.setText(LocalizedNumbers.withSuffix(rainProb, "%"));
                dailyHolder.binding.rainProbView.setVisibility(0);
            } else {
                dailyHolder.binding.rainProbView.setVisibility(4);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the view RecyclerView layout
        // params, which the holder constructor then resizes.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share_recycler_daily_item, parent, false);
        DailyViewHolder dailyViewHolder = new DailyViewHolder(view);

        return dailyViewHolder;
    }


}
