/*
 * Shows up to seven days of forecast in a vertical list on a city page. bindViews creates the
 * adapter, wires the "more" text and sets its label. setData later copies the city's daily
 * forecasts into that adapter, with date formatters set to the city's time zone, so bindViews must
 * run first.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutMainHolderDailyBinding;

import forecast.weather.live.R;

import java.util.List;
import java.util.Objects;

import app.weather.adapter2.DailyAdapter;
import app.weather.holder.BaseHolder;
import app.aqi2.MapClickListener;
import app.weather.lottie.ListUtils;
import dates.DateFormats;
import weather.DailyForecast;
import weather2.WeatherData;
import model.CityWeatherData;

public final class DailyForecastHolder extends BaseHolder<LayoutMainHolderDailyBinding> {
    public static final int DEFAULT_INDEX = 0;

    public DailyForecastHolder(View v) {
        super(v);
    }

    @Override
    public final void bindViews() {
        dailyAdapter = new DailyAdapter(itemView.getContext());
        binding.dailyRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        binding.dailyRv.setAdapter(dailyAdapter);
        binding.mainDailySubText.setOnClickListener(new MapClickListener(
                this,
                15
        ));
        binding.mainDailySubText.setText(itemView.getContext().getString(R.string.more));
    }

    @Override
    public final void setData(CityWeatherData cityWeatherData) {
        if (cityWeatherData == null) {
            return;
        }
        WeatherData weatherData = cityWeatherData.getWeatherData();
        if (weatherData == null) {
            return;
        }
        this.dataSource = cityWeatherData;
        // A stored list position other than -1 is reapplied so the tint survives rebinding;
        // requireNonNull throws NullPointerException here if bindViews has not created the
        // adapter.
        if (currentPosition != -1) {
            setDailyIndex(currentPosition);
            Objects.requireNonNull(dailyAdapter);
        }
        List<DailyForecast> dailyList = this.dataSource.getDailyForecasts();

        // With a null or empty list the adapter keeps its previous rows and no visibility is
        // changed.
        if (!ListUtils.isEmpty(dailyList)) {
            // Only the first seven days are kept: ten forecasts show seven rows, three forecasts
            // show all three.
            if (dailyList.size() > 7) {
                dailyList = dailyList.subList(0, 7);
            }
            // Fresh formatters are built on every bind and both set to the city's time zone, so
            // day and date labels follow the city, not the device.
            dailyAdapter.weekFormat = DateFormats.dayFormat();
            dailyAdapter.dateFormat = DateFormats.dateFormat();
            dailyAdapter.weekFormat.setTimeZone(weatherData.cityData.timeZone);
            dailyAdapter.dateFormat.setTimeZone(weatherData.cityData.timeZone);
            dailyAdapter.items.clear();
            dailyAdapter.items.addAll(dailyList);
            dailyAdapter.notifyDataSetChanged();
            binding.mainDailyTitle.setVisibility(View.VISIBLE);
            binding.mainDailySubText.setVisibility(View.VISIBLE);
            binding.layoutDaily.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the position so setData can reapply it, then tints the daily layout through the base
     * class.
     */
    public final void setDailyIndex(int idx) {
        this.currentPosition = idx;
        tintBackground(binding.layoutDaily, idx, 255);
    }

    public DailyAdapter dailyAdapter;
}
