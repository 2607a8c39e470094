/*
 * Lets one object act as several UI callbacks, with behaviour chosen by the owner object and a
 * type code fixed at construction. onLoadMore starts a news fetch guarded by a pending flag, and
 * onAction clicks the wwoLayout of a daily or hourly detail fragment. then copies a Task outcome
 * into a TaskCompletionSource. onChanged either sets a data-source activity's window background or
 * fills the weather share screen from a CityWeatherData keyed by the observed data's city id. The
 * owner's runtime type must match the callback invoked, otherwise the cast throws
 * ClassCastException.
 */
package app.promotion;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.settings.UnitFormatter;
import app.weather.adapter2.DailyForecastAdapter;
import app.weather.fetch.LoaderUtils;
import app.weather.lottie.ListUtils;

import model.CityWeatherData;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.databinding.ActivityWeatherShareBinding;
import com.fenvaro.weather.ui.activity.ActivityWeatherDataSource;
import com.fenvaro.weather.ui.activity.ActivityWeatherShare;

import dates.DateFormats;

import forecast.weather.live.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import weather.CityData;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherDataType;

import weather2.WeatherData;

public final class UiUpdateTask implements OnLoadMoreListener, ActivitySwitchDatasourceDetailBase.Callback2, Observer, Continuation {
    /**
     * In onAction, 2 selects the daily fragment and any other value the hourly one; in onChanged,
     * 4 selects the background branch and anything else the share screen; onLoadMore and then
     * ignore it.
     */
    public final int type;
    public final Object owner;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ActivityMsnNewsBase msnNewsBase = (ActivityMsnNewsBase) owner;
        // pendingRefresh is set before fetchNews, so repeated load-more events do nothing until
        // the flag is cleared; this method never clears it.
        if (!msnNewsBase.pendingRefresh) {
            msnNewsBase.pendingRefresh = true;
            msnNewsBase.msnNewsDataHelper.fetchNews();
        }
    }

    @Override
    public final void onAction() {
        switch (type) {
            case 2: {
                DailyDetailFragment fragment = (DailyDetailFragment)owner;
                fragment.binding.wwoLayout.callOnClick();
                return;
            }
            default: {
                HourlyDetailFragment fragment = (HourlyDetailFragment)owner;
                fragment.binding.wwoLayout.callOnClick();
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // The owner must be a TaskCompletionSource. When the task failed without an exception,
        // nothing is passed on. The method always returns null.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)owner;
        // trySetResult and trySetException do nothing if the source is already complete, so a
        // second completion does not throw.
        if(task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if(task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }

        return null;
    }

    @Override
    public final void onChanged(Object changed) {
        switch (type) {
            case 4: {
                ActivityWeatherDataSource source = (ActivityWeatherDataSource)owner;
                Integer color = (Integer)changed;
                int code = ActivityWeatherDataSource.DEFAULT_VALUE;
                Objects.requireNonNull(source);
                // The value -1 leaves the window background unchanged; any other value is passed
                // on as a drawable resource id.
                if (color.intValue() != -1) {
                    source.getWindow().setBackgroundDrawableResource(color.intValue());
                }
                break;
            }
            default: {
                ActivityWeatherShare share = (ActivityWeatherShare)owner;
                WeatherData weatherData = (WeatherData)changed;
                int type = ActivityWeatherShare.shareCode;
                Objects.requireNonNull(share);
                // A null observed value leaves the screen untouched.
                if (weatherData != null) {
                    CityWeatherData cityWeatherData = new CityWeatherData();
                    cityWeatherData.setCityId(weatherData.cityData.cityId);
                    WeatherData data = cityWeatherData.getWeatherData();
                    // With no weather data for the city id, the share activity finishes and no
                    // view is filled in.
                    if (data == null) {
                        share.finish();
                    } else {
                        CityData cityData = data.cityData;
                        ((ActivityWeatherShareBinding) share.viewBinding).tvLocationName.setText(cityData.displayName);
                        ((ActivityWeatherShareBinding) share.viewBinding).ivLocation.setVisibility(cityData.isPrimary ? View.VISIBLE : View.GONE);
                        HourlyForecast hourlyForecast = cityWeatherData.getHourlyForecast();
                        if (hourlyForecast != null) {
                            ((ActivityWeatherShareBinding) share.viewBinding).mainHeaderTemp.setText(UnitFormatter.formatTemperatureText(hourlyForecast.temperature));
                            ((ActivityWeatherShareBinding) share.viewBinding).tvWeatherDesc.setText(hourlyForecast.description);
                            // Items are looked up by numeric id. 13 supplies the speed part of the
                            // wind text, and 15, or 16 when 15 is absent, supplies the part after
                            // it.
                            WeatherDataType weatherDataType = hourlyForecast.getItemById(13);
                            WeatherDataType weatherDataType1 = hourlyForecast.getItemById(15);
                            String string = "";
                            // A missing item 13 leaves the speed part empty rather than skipping
                            // the wind text.
                            String s1 = weatherDataType != null ? UnitFormatter.formatSpeedWithUnit(weatherDataType.label) : "";
                            if (weatherDataType1 != null) {
                                string = weatherDataType1.label;
                            } else {
                                WeatherDataType weatherDataType2 = hourlyForecast.getItemById(16);
                                if (weatherDataType2 != null) {
                                    string = weatherDataType2.label;
                                }
                            }
                            // With speed text "a" and label "b" the result is "a b"; with neither
                            // item present it is a single space.
                            string = s1 + " " + string;
                            ((ActivityWeatherShareBinding)share.viewBinding).tvWindValue.setText(string);
                            weatherDataType = hourlyForecast.getItemById(26);
                            // Item 26's label is parsed as a double and truncated, so "42.7"
                            // becomes 42 before "%" is appended; without it, precipChance is
                            // truncated the same way under a different caption. A non-numeric
                            // label throws NumberFormatException.
                            if (weatherDataType != null) {
                                ((ActivityWeatherShareBinding)share.viewBinding).tvPrec.setText(share.getString(R.string.rain_chance));
                                ((ActivityWeatherShareBinding)share.viewBinding).tvPrecValue.setText(LoaderUtils.appendIndexAndText(new StringBuilder(), (int)Double.parseDouble(weatherDataType.label), "%"));
                            } else {
                                ((ActivityWeatherShareBinding)share.viewBinding).tvPrec.setText(share.getString(R.string.co_precipitation_probavility));
                                ((ActivityWeatherShareBinding)share.viewBinding).tvPrecValue.setText(LoaderUtils.appendIndexAndText(new StringBuilder(), (int)hourlyForecast.precipChance, "%"));
                            }

                            // A missing item 21 shows "--" instead of a formatted humidity value.
                            weatherDataType = hourlyForecast.getItemById(21);
                            if (weatherDataType != null) {
                                ((ActivityWeatherShareBinding)share.viewBinding).tvHumValue.setText(UnitFormatter.formatValue(weatherDataType));
                            } else {
                                ((ActivityWeatherShareBinding)share.viewBinding).tvHumValue.setText("--");
                            }

                            weatherDataType = hourlyForecast.getItemById(32);
                            if (weatherDataType != null) {
                                // Math.round rounds half up and returns a long, which is cast to
                                // int: "5.5" gives 6 and "5.4" gives 5.
                                int v = (int) Math.round(Double.parseDouble(weatherDataType.label));
                                ((ActivityWeatherShareBinding) share.viewBinding).tvUvValue.setText(String.valueOf(v));
                                // sharing records that a UV value was written, so the daily
                                // fallback and the "--" placeholder below are skipped.
                                share.sharing = true;
                            }

                            ((ActivityWeatherShareBinding)share.viewBinding).ivWeatherIcon.setImageResource(hourlyForecast.iconResource);
                        }
                        // The daily forecast supplies max and min temperatures and a date built
                        // from dayStart in milliseconds, formatted in the city's time zone.
                        DailyForecast dailyForecast = cityWeatherData.getDailyForecast();
                        if (dailyForecast != null) {
                            ((ActivityWeatherShareBinding)share.viewBinding).mainHeaderMaxTamp.setText(UnitFormatter.formatTemperatureText(dailyForecast.maxTemp));
                            ((ActivityWeatherShareBinding)share.viewBinding).mainHeaderMinTamp.setText(UnitFormatter.formatTemperatureText(dailyForecast.minTemp));
                            DateFormat dateFormat = DateFormats.fullDateFormat();
                            dateFormat.setTimeZone(cityData.timeZone);
                            ((ActivityWeatherShareBinding)share.viewBinding).tvTodayDate.setText(dateFormat.format(new Date(dailyForecast.dayStart)));
                            // The day's item 32 is used for UV only when the hourly data did not
                            // supply one.
                            if (!share.sharing) {
                                WeatherDataType weatherDataType = dailyForecast.getDayItem(32);
                                if (weatherDataType != null) {
                                    int n1 = (int) Math.round(Double.parseDouble(weatherDataType.label));
                                    ((ActivityWeatherShareBinding) share.viewBinding).tvUvValue.setText(String.valueOf(n1));
                                    share.sharing = true;
                                }
                            }
                        }

                        // sharing is only ever set to true in this method, so the placeholder
                        // appears only while no UV value has been written for this activity.
                        if (!share.sharing) {
                            ((ActivityWeatherShareBinding)share.viewBinding).tvUvValue.setText("--");
                        }
                        // Each call creates a new adapter and replaces any earlier one;
                        // orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
                        share.shareHelper = new DailyForecastAdapter(share);
                        ((ActivityWeatherShareBinding)share.viewBinding).rvDaily.setLayoutManager(new LinearLayoutManager(share, 0, false));
                        ((ActivityWeatherShareBinding)share.viewBinding).rvDaily.setAdapter(share.shareHelper);
                        List<DailyForecast> dailyForecasts = cityWeatherData.getDailyForecasts();
                        // Items are filled only when at least five days exist, so with fewer the
                        // new adapter stays empty; with seven, days 0 to 4 are shown.
                        if (!ListUtils.isEmpty(dailyForecasts) && dailyForecasts.size() >= 5) {
                            // subList(0, 5) keeps the first five days. It is a view backed by
                            // dailyForecasts, and addAll copies its element references into
                            // items.
                            List<DailyForecast> list = dailyForecasts.subList(0, 5);
                            DailyForecastAdapter adapter = share.shareHelper;
                            Objects.requireNonNull(adapter);
                            (adapter.dateFormat = DateFormats.dateFormat()).setTimeZone(cityData.timeZone);
                            // dateFormat has just been replaced with one in the city time zone;
                            // clearing before addAll makes the five days replace the adapter's
                            // items instead of being appended.
                            adapter.items.clear();
                            adapter.items.addAll(list);
                            // notifyDataSetChanged makes the RecyclerView rebind every row.
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            }
        }
    }

    /**
     * owner must be the type that the callback to be invoked casts it to; type matters only for
     * onAction and onChanged.
     */
    public UiUpdateTask(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
}
