/*
 * Fills the main screen's hourly strip. It merges daily entries from today and hourly entries from
 * now into at most 24 items and passes them to a horizontal HourlyAdapter. Along with the items,
 * the adapter gets curve points and a vertical gradient worked out from the temperatures.
 * bindViews must run before setData, because setData writes into adapter2. setData also fills the
 * forecast headline and reapplies the tint for the stored position.
 */
package app.ui.holder;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutMainHolderHourlyBinding;

import java.util.ArrayList;
import java.util.List;

import app.aqi2.NavClickHandler;
import app.settings.UiUtils;
import app.settings.UnitFormatter;
import app.weather.adapter2.HourlyAdapter;
import app.weather.holder.BaseHolder;
import app.weather.lottie.ListUtils;
import drawing.OverlayColors;
import timeline.ForecastItem;
import model.CityWeatherData;
import dates.DateFormats;
import forecast.weather.data.ForecastUtils;
import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather2.WeatherData;

public final class HourlyHolder extends BaseHolder<LayoutMainHolderHourlyBinding> {
    /**
     * Created once in bindViews. Each setData call replaces its items, formatters, curve points
     * and gradient, then notifies it.
     */
    public HourlyAdapter adapter2;

    public HourlyHolder(View view) {
        super(view);
    }

    @Override
    public final void bindViews() {
        Context context = itemView.getContext();
        adapter2 = new HourlyAdapter(context);
        binding.hourlyRv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        binding.hourlyRv.setAdapter(adapter2);
        binding.mainHeaderHourlySubText.setOnClickListener(new NavClickHandler(this, 15));

    }

    @Override
    public final void setData(CityWeatherData data) {
        // A null argument or missing weather data leaves the views and dataSource untouched.
        if (data == null) return;
        WeatherData weatherData = data.getWeatherData();
        if (weatherData == null) {
            return;
        }
        dataSource = data;

        List<ForecastItem> forecastItems = ForecastUtils.fixTransitionEntry(ForecastUtils.mergeWithTransitions(
                ForecastUtils.sliceFromToday(data.getDailyForecasts()), ForecastUtils.subListFromNow(data.getHourlyList())));

        // With an empty list, the adapter and the hourly layout keep what they showed before, and
        // only the headline below is updated.
        if (!ListUtils.isEmpty(forecastItems)) {
            // subList is a view over the merged list, not a copy.
            if (forecastItems.size() > 24) {
                forecastItems = forecastItems.subList(0, 24);
            }

            CityData cityData = weatherData.cityData;
            adapter2.timeFormat = DateFormats.timeFormat();
            adapter2.dayTimeFormat = DateFormats.dayFormat();
            // Both formatters are fresh and set to the city's time zone, so labels show the city's
            // local time.
            adapter2.timeFormat.setTimeZone(cityData.timeZone);
            adapter2.dayTimeFormat.setTimeZone(cityData.timeZone);

            adapter2.items.clear();
            adapter2.items.addAll(forecastItems);

            final ArrayList<Integer> values = new ArrayList<>();
            // These start at opposite extremes so the first temperature replaces both. These raw
            // values choose the gradient, while the rounded copies in values drive the curve.
            double maxTemp = -Float.MAX_VALUE;
            double minTemp = Float.MAX_VALUE;
            for (int i = 0; i < forecastItems.size(); i++) {
                HourlyForecast hourlyForecast = forecastItems.get(i).hourly;
                maxTemp = Math.max(hourlyForecast.temperature, maxTemp);
                minTemp = Math.min(hourlyForecast.temperature, minTemp);
                values.add(UnitFormatter.roundToInt(hourlyForecast.temperature));
            }

            // Map each rounded temperature to a y offset between the top and bottom of the curve
            final float curveItemWidthPx = (int) UiUtils.dpToPx(70.0f);
            // Screen y grows downward, so the warmest value sits at 10dp and the coldest at 50dp,
            // a 40dp band.
            final float curveMaxY = (int) UiUtils.dpToPx(10.0f);
            final float curveMinY = UiUtils.dpToPx(50.0f);

            int highest = -Integer.MAX_VALUE, lowest = Integer.MAX_VALUE;
            // The first value always overwrites these zeros, because highest and lowest start at
            // the opposite integer extremes.
            int maxVal = 0, minVal = 0;
            for (int val : values) {
                if (val > highest) {
                    highest = val;
                    maxVal = val;
                }
                if (val < lowest) {
                    lowest = val;
                    minVal = val;
                }
            }

            float range = (maxVal - minVal);
            // This avoids dividing by zero when all rounded temperatures are equal; every point
            // then lands on curveMaxY.
            if (range == 0) range = 1;

            float scale = Math.abs(curveMaxY - curveMinY) / range;
            ArrayList curvePoints = new ArrayList();

            float startX = curveItemWidthPx / 2.0f;

            for (int i = 0; i < values.size(); i++) {
                // For example, values 20 to 25 give range 5 and 8dp per degree, so 25 maps to 10dp
                // and 20 to 10 + 5 × 8 = 50dp. Every point shares x, half the 70dp item width.
                float y = (maxVal - values.get(i)) * scale + curveMaxY;
                curvePoints.add(new PointF(startX, y));
            }
            adapter2.curvePoints = curvePoints;
            int sy = (int) UiUtils.dpToPx(60);
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            LinearGradient gradient;
            // The 60dp gradient runs overlayBlack to white when no raw temperature is below zero,
            // and white to overlayBlue when all are below zero.
            if (minTemp >= 0) {
                gradient = new LinearGradient(0, 0, 0, sy, new int[]{OverlayColors.overlayBlack, OverlayColors.white}, new float[]{0.0f, 1.0f}, tileMode);
            } else if (maxTemp < 0) {
                gradient = new LinearGradient(0, 0, 0, sy, new int[]{OverlayColors.white, OverlayColors.overlayBlue}, new float[]{0.0f, 1.0f}, tileMode);
            } else {
                int[] colors = new int[]{OverlayColors.overlayBlack, OverlayColors.white, OverlayColors.overlayBlue};
                // With temperatures on both sides of zero, white sits where zero falls: max 6 and
                // min -2 give 6 / 8 = 0.75 of the height.
                float[] positions = new float[]{0.0f, (float) (maxTemp / (maxTemp - minTemp)), 1.0f};
                gradient = new LinearGradient(0, 0, 0, sy, colors, positions, tileMode);
            }

            adapter2.gradient = gradient;
            adapter2.notifyDataSetChanged();
            binding.layoutHourly.setVisibility(View.VISIBLE);
        }

        // This runs even for an empty forecast list. headlineText wins over dayLongText, and with
        // neither the view is cleared and collapsed.
        DailyForecast dailyForecast = dataSource.getDailyForecast();
        if (dailyForecast != null) {
            if (!TextUtils.isEmpty(dailyForecast.headlineText)) {
                binding.mainHeaderForecast.setText(dailyForecast.headlineText);
                binding.mainHeaderForecast.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(dailyForecast.dayLongText)) {
                binding.mainHeaderForecast.setText(dailyForecast.dayLongText);
                binding.mainHeaderForecast.setVisibility(View.VISIBLE);
            } else {
                binding.mainHeaderForecast.setText("");
                binding.mainHeaderForecast.setVisibility(View.GONE);
            }
        } else {
            binding.mainHeaderForecast.setVisibility(View.GONE);
        }

        // Skipped while currentPosition is -1; otherwise the stored position's tint is redone over
        // the rebound views.
        if (currentPosition != -1) {
            applyAnimation(currentPosition);
        }
    }

    public static final int INITIAL_POSITION = 0;
    /**
     * Stores the position so later setData calls can repeat the tint, and tints the hourly layout
     * at alpha 255.
     */
    public final void applyAnimation(int position) {
        currentPosition = position;
        tintBackground(binding.hourlyLayout, position, 255);
    }
}
