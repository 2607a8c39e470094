/*
 * Screen that compares weather data sources, providing the base datasource-switch detail with a
 * horizontal daily list and a weather-icon table. getDailiesAdapter creates the
 * WeatherDailyAdapter that setDailiesData later fills, so the two must stay paired because
 * setDailiesData casts the adapter back to that type. setDailiesData turns the forecast
 * temperatures into a curve layout off the UI thread and then hands the formatters, the days and
 * the curve to the adapter. getWeatherIcon maps the base's numeric weather kinds to drawable
 * resources.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.curve.CurveLayout;
import app.settings.AppExecutors;
import app.settings.UiUtils;
import app.settings.UnitFormatter;
import app.ui.adapter.WeatherDailyAdapter;
import app.weather.lottie.ListUtils;

import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchDetailBaseBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

import forecast.weather.live.R;

import weather.DailyForecast;
import weather.HourlyForecast;

import dates.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ActivityDatasourceSwitch extends ActivitySwitchDatasourceDetailBase<ActivityDatasourceSwitchDetailBaseBinding> {
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityDatasourceSwitch.class);
    }

    @Override
    public int getHourliesOrientation() {
        // 0 is the value of RecyclerView.HORIZONTAL.
        return 0;
    }

    @Override
    public void setHourliesData(int i, RecyclerView.Adapter<?> adapter, ArrayList<HourlyForecast> arrayList) {

    }

    @Override
    public RecyclerView.Adapter<?> getHourliesAdapter(int i, final Callback2 callback2) {
        return null;
    }

    @Override
    public int getDailiesOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    public RecyclerView.Adapter<?> getDailiesAdapter(final int i, final Callback2 callback2) {
        // setDailiesData casts whatever adapter this returns to WeatherDailyAdapter, so a
        // different type here would fail with a ClassCastException there.
        WeatherDailyAdapter adapter = new WeatherDailyAdapter(this, callback2);
        return adapter;
    }

    @Override
    public void setDailiesData(int index, final RecyclerView.Adapter<?> adapter, final ArrayList<DailyForecast> dailys) {
        // When the list is empty, nothing is posted and the adapter keeps whatever data it had.
        if (!ListUtils.isEmpty(dailys)) {
            // The curve of highs and lows is laid out on the shared scheduled executor; the
            // adapter is filled on the UI thread, in the city's time zone.
            AppExecutors.getInstance().scheduledExecutor.execute(() -> {
                ArrayList<Integer> highs = new ArrayList<>();
                ArrayList<Integer> lows = new ArrayList<>();
                // Both lists get one entry per day in the same order, so index n of highs and lows
                // always refers to the same day, e.g. a max of 21.6 and a min of 12.4 go in as 22
                // and 12 if roundToInt rounds to nearest.
                for (DailyForecast daily : dailys) {
                    highs.add(UnitFormatter.roundToInt(daily.maxTemp));
                    lows.add(UnitFormatter.roundToInt(daily.minTemp));
                }
                CurveLayout curve = new CurveLayout();
                // The pixel sizes come from dp, so the curve keeps the same physical size across
                // screen densities.
                curve.layoutDualSeries(highs, lows, (int) UiUtils.dpToPx(70.0f), (int) UiUtils.dpToPx(100.0f), 1.2f);
                SimpleDateFormat dayFormat = DateFormats.dayFormat();
                SimpleDateFormat dateFormat = DateFormats.dateFormat();
                // Without weather data the formatters keep their own default time zone, so the
                // labels can shift by a day for a city in another zone.
                if (weatherData != null) {
                    dayFormat.setTimeZone(weatherData.cityData.timeZone);
                    dateFormat.setTimeZone(weatherData.cityData.timeZone);
                }
                // The adapter is only touched on the UI thread, since RecyclerView adapters must
                // not change from a background thread.
                runOnUiThread(() -> ((WeatherDailyAdapter) adapter).setData(dayFormat, dateFormat, dailys, curve, false));
            });
        }
    }

    @Override
    public final Object getWeatherIcon(int kind) {
        int iconRes;
        // Kinds 1 through 14 each get their own icon; 0, negative numbers and anything above 14
        // fall to the unknown icon, e.g. kind 7 gives the thundery-rainy drawable and kind 15
        // gives the unknown one.
        switch (kind) {
            case 1:
                iconRes = R.drawable.ic_weather_code_01_sunny_day;
                break;
            case 2:
                iconRes = R.drawable.ic_weather_code_02_sunny_night;
                break;
            case 3:
                iconRes = R.drawable.ic_weather_code_03_partly_cloudy_day;
                break;
            case 4:
                iconRes = R.drawable.ic_weather_code_04_partly_cloudy_night;
                break;
            case 5:
                iconRes = R.drawable.ic_weather_code_05_overcast;
                break;
            case 6:
                iconRes = R.drawable.ic_weather_code_06_rainy;
                break;
            case 7:
                iconRes = R.drawable.ic_weather_code_07_thundery_rainy;
                break;
            case 8:
                iconRes = R.drawable.ic_weather_code_08_snowy;
                break;
            case 9:
                iconRes = R.drawable.ic_weather_code_09_thundery_snowy;
                break;
            case 10:
                iconRes = R.drawable.ic_weather_code_10_haily;
                break;
            case 11:
                iconRes = R.drawable.ic_weather_code_11_foggy;
                break;
            case 12:
                iconRes = R.drawable.ic_weather_code_12_hot;
                break;
            case 13:
                iconRes = R.drawable.ic_weather_code_13_cold;
                break;
            case 14:
                iconRes = R.drawable.ic_weather_code_14_windy;
                break;
            default:
                iconRes = R.drawable.ic_weather_code_00_unknown;
                break;
        }
        // The int resource id is returned boxed as an Integer through the Object return type.
        return iconRes;
    }
}
