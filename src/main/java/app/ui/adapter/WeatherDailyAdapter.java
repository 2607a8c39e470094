/*
 * Shows one row per daily forecast. Each row has a weekday or a today label, the date, day and
 * night precipitation badges, icons, and a slice of a temperature curve shared by all rows.
 * setData supplies the two date formats, the items, the curve and the icon mode together, then
 * redraws. Binding needs all of these, because weekDayFormat and dateFormat are null until setData
 * runs. Rows get a ClickRouter only when itemClickListener is set, which only the second
 * constructor does.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.aqi2.ClickRouter;
import app.chart.curve.CurveLayout;
import app.settings.ContextColorHelper;
import app.settings.WeatherCodeMap;
import app.weather.fetch.LoaderUtils;
import app.weather.lottie.WeatherIconAnimator;

import com.fenvaro.weather.base.databinding.LayoutWeatherDailyItemBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import weather.DailyForecast;

public final class WeatherDailyAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList items;
    /**
     * One curve shared by every row. Each row draws its part by passing its own position to
     * setCurveData.
     */
    public CurveLayout curveData;
    public ActivitySwitchDatasourceDetailBase.Callback2 itemClickListener;
    public SimpleDateFormat weekDayFormat;
    public SimpleDateFormat dateFormat;
    public boolean useWeatherIcons;

    /**
     * Leaves itemClickListener null, so rows bound by this adapter get no click listener.
     */
    public WeatherDailyAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }
    public WeatherDailyAdapter(Context context, ActivitySwitchDatasourceDetailBase.Callback2 itemClickListener) {
        this.context = context;
        items = new ArrayList();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_weather_daily_item_base, viewGroup, false);
        return new WeatherDailyViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        WeatherDailyViewHolder viewHolder = (WeatherDailyViewHolder) holder;

        DailyForecast dailyForecast = (DailyForecast) items.get(i10);
        if (dailyForecast != null) {
            viewHolder.binding.itemView.setVisibility(View.VISIBLE);
            if (i10 == 0) {
                viewHolder.binding.tvWeekDay.setText(R.string.today);
            } else {
                // The formats are used as the caller passed them, so their patterns and time zones
                // decide the text.
                viewHolder.binding.tvWeekDay.setText(weekDayFormat.format(new Date(dailyForecast.dayStart)));
            }
            viewHolder.binding.tvDate.setText(dateFormat.format(new Date(dailyForecast.dayStart)));

            // The cast truncates. For example, 19.9 becomes 19, which fails the threshold of 20.
            int precipProb = (int) dailyForecast.dayRainProbability;
            // The badge shows only when the chance is at least 20 and the icon code is either
            // rainy per ForecastUtils or maps to a WeatherCodeMap category with remainder 11
            // modulo 20. For example, category 31 passes and 12 does not.
            if (precipProb >= 20 && (ForecastUtils.isRainyCode(dailyForecast.dayIconCode) || (WeatherCodeMap.toIconCategory(dailyForecast.dayIconCode) % 20 == 11))) {
                viewHolder.binding.precipitationDayProbView.setVisibility(View.VISIBLE);
                // The label is built from the same truncated value followed by "%".
                String dayProbStr = LoaderUtils.appendIndexAndText(new StringBuilder(), (int) dailyForecast.dayRainProbability, "%");
                viewHolder.binding.precipitationDayProbTv.setText(dayProbStr);
            } else {
                // INVISIBLE keeps the badge's space, so rows with and without a badge lay out the
                // same.
                viewHolder.binding.precipitationDayProbView.setVisibility(View.INVISIBLE);
            }

            // Night follows the same rule, using nightRainProbability and nightIconCode.
            int nightPrecipProb = (int) dailyForecast.nightRainProbability;
            if ((nightPrecipProb >= 20) && (ForecastUtils.isRainyCode(dailyForecast.nightIconCode) || (WeatherCodeMap.toIconCategory(dailyForecast.nightIconCode) % 20 == 11))) {
                viewHolder.binding.precipitationNightProbView.setVisibility(View.VISIBLE);
                String nightProbStr = LoaderUtils.appendIndexAndText(new StringBuilder(), (int) dailyForecast.nightRainProbability, "%");
                viewHolder.binding.precipitationNightProbTv.setText(nightProbStr);
            } else {
                viewHolder.binding.precipitationNightProbView.setVisibility(View.INVISIBLE);
            }

            // Animated icons follow the context's dark mode; otherwise dayIconRes and
            // nightIconRes give the static drawables.
            if (this.useWeatherIcons) {
                // Dark mode is read from the context on every bind, so a rebind after a theme
                // change picks up the new value.
                boolean isDark = ContextColorHelper.isDarkMode(this.context);

                // Both the day and the night animations are loaded with the same dark flag.
                String dayFilename = WeatherIconAnimator.getAnimationFileName(dailyForecast.dayIconCode);
                WeatherIconAnimator.loadWeatherAnimationPausable(viewHolder.binding.ivDay, dayFilename, isDark);

                String nightFilename = WeatherIconAnimator.getAnimationFileName(dailyForecast.nightIconCode);
                WeatherIconAnimator.loadWeatherAnimationPausable(viewHolder.binding.ivNight, nightFilename, isDark);
            } else {
                viewHolder.binding.ivDay.setImageResource(dailyForecast.dayIconRes);
                viewHolder.binding.ivNight.setImageResource(dailyForecast.nightIconRes);
            }

            viewHolder.binding.dailyItemCurveTemp.setCurveData(this.curveData, i10);
            viewHolder.binding.dailyItemCurveTemp.setCurveSteps(6);

            if (this.itemClickListener != null) {
                // A new ClickRouter, built with the holder and the value 4, is attached on each
                // bind.
                viewHolder.itemView.setOnClickListener(new ClickRouter(viewHolder, 4));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i10) {
        // Stable ids use dayStart, so two days with the same time share an id; a null entry
        // throws here.
        return ((DailyForecast) items.get(i10)).dayStart;
    }

    /**
     * The two formats and the curve are stored as given, not copied. forecastData is copied into
     * this adapter's own list and must be non-null, since addAll throws on null.
     */
    public final void setData(SimpleDateFormat weekDayFormat, SimpleDateFormat dateFormat, List<DailyForecast> forecastData, CurveLayout curveLayout, boolean useIcons) {
        this.weekDayFormat = weekDayFormat;
        this.dateFormat = dateFormat;
        this.useWeatherIcons = useIcons;
        items.clear();
        items.addAll(forecastData);
        // The curve is replaced before notifyDataSetChanged, so every rebound row reads the new
        // curve.
        this.curveData = curveLayout;
        notifyDataSetChanged();
    }

    public final class WeatherDailyViewHolder extends RecyclerView.ViewHolder {
        public LayoutWeatherDailyItemBaseBinding binding;

        public WeatherDailyViewHolder(View view) {
            super(view);
            binding = LayoutWeatherDailyItemBaseBinding.bind(view);
        }
    }
}
