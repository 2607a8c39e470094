/*
 * Routes several callbacks through one class: kind picks the branch of onChanged, and target holds
 * the object each method casts to its own type and acts on. As an observer, kind 0 fills the
 * hourly screen with at most 72 hourly entries and runs HourlyChartTask on the scheduledExecutor.
 * Kind 1 fills the trend screen's visibility and feels-like data, rebuilds its wind, precipitation
 * and UV charts, then scrolls to the card for the opened chart type. Kind 3 and all other kinds
 * set the window background of the daily or share screen. onAction, then and call each serve one
 * other interface, using target as a fragment, a CountDownLatch or a Callable.
 */
package app.weather.ui;

import android.graphics.Color;
import android.view.View;
import android.view.animation.BounceInterpolator;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherDaily;
import com.fenvaro.weather.ui.activity.ActivityWeatherShare;
import com.fenvaro.weather.view.chart.view.BaseChartView2;

import app.animation.TransitionAnimator;
import app.settings.AppExecutors;
import app.settings.AppSettings;
import app.settings.UnitFormatter;
import app.weather.adapter2.MultiCallback;
import app.weather.dialog.FirstSettingDialog;
import app.weather.lottie.ListUtils;

import chartdata.ChartDataSet2;

import model.CityWeatherData;

import dates.DateFormats;


import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;



import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import weather.DailyForecast;
import weather.WeatherDataType;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class WeatherCallback implements Observer, ActivitySwitchDatasourceDetailBase.Callback2, FirstSettingDialog.SettingsListener, Callable, Continuation {

    /**
     * Object the called method casts to its own type: an HourlyDetailFragment for onAction, a
     * CountDownLatch for then, a Callable for call, and for onChanged an ActivityWeatherHourlyBase
     * (kind 0), ActivityWeatherTrendBase (kind 1), ActivityWeatherDaily (kind 3) or
     * ActivityWeatherShare (any other kind). A wrong type throws ClassCastException at the cast.
     */
    public final Object target;
    /** Selects which of the callbacks this instance performs. */
    public final int kind;

    /**
     * Runs the click listener attached to the fragment's owLayout view as if it had been tapped;
     * View.callOnClick does nothing when no listener is set.
     */
    @Override
    public final void onAction() {
        ((HourlyDetailFragment) this.target).binding.owLayout.callOnClick();
    }

    /**
     * Counts the latch in target down once when the task completes, so a thread blocked in await()
     * can go on when the count reaches zero; the task's result and outcome are ignored and null is
     * returned.
     */
    @Override
    public final Object then(Task continuation) {
        CountDownLatch latch = (CountDownLatch) this.target;
        Executor executor = TaskExecutors.MAIN_THREAD;
        latch.countDown();
        return null;
    }

    /**
     * target must be a Callable. Its result and any exception pass straight through.
     */
    @Override
    public final Object call() throws Exception {
        return ((Callable) this.target).call();
    }

    /**
     * obj is the value the observed source emitted: a WeatherData for kinds 0 and 1, an Integer
     * resource id for every other kind.
     */
    @Override
    public final void onChanged(Object obj) {
        WeatherData citydataTmp;
        switch (this.kind) {
            case 0: {
                ActivityWeatherHourlyBase activity = (ActivityWeatherHourlyBase) this.target;
                final WeatherData weatherData = (WeatherData) obj;
                final int defaultIndex = ActivityWeatherHourlyBase.DEFAULT_INDEX;
                // Throws NullPointerException before any work when target is null.
                Objects.requireNonNull(activity);
                // A null emission leaves the screen as it is.
                if (weatherData == null) {
                    return;
                }
                final int cityId = weatherData.cityData.cityId;
                // A found city first goes through the ForecastUtils chain on its daily list from
                // today and its hourly list from now, then refresh(), so both happen before its
                // hourly list is read for drawing.
                WeatherData citydata = WeatherDataModule.findCity(cityId);
                if (citydata != null) {
                    ForecastUtils.fixTransitionEntry(ForecastUtils.mergeWithTransitions(ForecastUtils.sliceFromToday(citydata.getDailyList()), ForecastUtils.subListFromNow(citydata.getHourlyList())));
                    citydata.refresh();
                }
                if (citydata != null) {
                    citydataTmp = citydata;
                    // Drawing happens here only when the found city carries the emitted id;
                    // otherwise the second lookup below is tried.
                    if (citydataTmp.cityData.cityId == cityId) {
                        List hourlyList = citydataTmp.getHourlyList();
                        List currentList = ForecastUtils.subListFromNow(hourlyList);
                        // When no hourly entries remain from now on, nothing is drawn and the title
                        // keeps its old text.
                        if (ListUtils.isEmpty(currentList)) {
                            return;
                        }
                        String string = activity.getString(R.string.hourly);
                        StringBuilder sb = new StringBuilder();
                        sb.append(" \u00b7 ");
                        sb.append(citydataTmp.cityData.cityName);
                        // The title is the localized hourly string, a middle dot between spaces,
                        // then the city name.
                        String title = string + sb.toString();
                        ((ActivityWeatherHourlyBaseBinding) activity.viewBinding).titleView.tvTitle.setText(title);
                        activity.refreshData();
                        // At most 72 entries are drawn: a list of 100 becomes a subList view of
                        // its first 72, while 50 entries pass unchanged.
                        List finalData = currentList.size() > 72 ? currentList.subList(0, 72) : currentList;
                        // The 24-hour setting picks "HH:mm" (14:00) or "h a" (2 PM); Locale.US
                        // keeps the AM/PM text in English whatever the device language.
                        SimpleDateFormat timeFormat = new SimpleDateFormat(AppSettings.isTimeFormat24() ? "HH:mm" : "h a", Locale.US);
                        SimpleDateFormat dateFormat = DateFormats.dateFormat();
                        // Both formats use the city's time zone, so labels show the city's local
                        // time rather than the device's.
                        timeFormat.setTimeZone(citydataTmp.cityData.timeZone);
                        dateFormat.setTimeZone(citydataTmp.cityData.timeZone);
                        // The capped list and both formats go to HourlyChartTask on the shared
                        // scheduledExecutor; onChanged returns without waiting for it.
                        AppExecutors.getInstance().scheduledExecutor.execute(new HourlyChartTask(activity, finalData, timeFormat, dateFormat));
                        return;
                    }
                }
                // Reached when the first lookup found nothing or a city with another id; the city
                // is looked up again and, if found, the same title, cap, formats and task steps
                // follow, without the ForecastUtils chain or refresh().
                citydataTmp = WeatherDataModule.findCity(cityId);
                WeatherData city = citydataTmp;
                if (city == null) {
                    return;
                }
                List hourlyList = city.getHourlyList();
                List currentList = ForecastUtils.subListFromNow(hourlyList);
                // Same early exit as above when subListFromNow leaves no entries; the title is not
                // touched.
                if (ListUtils.isEmpty(currentList)) {
                    return;
                }
                String string = activity.getString(R.string.hourly);
                StringBuilder sb = new StringBuilder();
                sb.append(" \u00b7 ");
                sb.append(city.cityData.cityName);
                String title = string + sb.toString();
                ((ActivityWeatherHourlyBaseBinding) activity.viewBinding).titleView.tvTitle.setText(title);
                activity.refreshData();
                List finalData = currentList.size() > 72 ? currentList.subList(0, 72) : currentList;
                SimpleDateFormat timeFormat = new SimpleDateFormat(AppSettings.isTimeFormat24() ? "HH:mm" : "h a", Locale.US);
                SimpleDateFormat dateFormat = DateFormats.dateFormat();
                timeFormat.setTimeZone(city.cityData.timeZone);
                dateFormat.setTimeZone(city.cityData.timeZone);
                AppExecutors.getInstance().scheduledExecutor.execute(new HourlyChartTask(activity, finalData, timeFormat, dateFormat));
                return;
            }
            case 1: {
                final ActivityWeatherTrendBase activity = (ActivityWeatherTrendBase) this.target;
                WeatherData weatherData = (WeatherData) obj;
                final int position = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                Objects.requireNonNull(activity);
                // Nothing happens for a null emission or when the CityWeatherData built from its
                // id yields no WeatherData.
                if (weatherData != null) {
                    CityWeatherData cityWeatherData = new CityWeatherData();
                    cityWeatherData.setCityId(weatherData.cityData.cityId);
                    WeatherData citydata = cityWeatherData.getWeatherData();
                    if (citydata != null) {
                        // All three formats take the city's time zone before any label below is
                        // formatted.
                        activity.dayFormat.setTimeZone(citydata.cityData.timeZone);
                        activity.fullDateFormat.setTimeZone(citydata.cityData.timeZone);
                        activity.hourFormat.setTimeZone(citydata.cityData.timeZone);
                        // hourlyForecasts gets the list from getDailyForecasts(); the wind,
                        // precipitation and UV charts below each plot one point per entry of it.
                        activity.hourlyForecasts = cityWeatherData.getDailyForecasts();
                        StringBuilder visibilityTitle = new StringBuilder().append(activity.getString(R.string.visibility)).append(" ( ");
                        String[][] unitNames = UnitFormatter.windSpeedTable;
                        // Visibility unit 1 gives "mi"; any other value gives "km".
                        String unit = visibilityTitle.append(AppSettings.getVisibilityUnit() != 1 ? "km" : "mi").append(" )").toString();
                        // Temperature unit 0 gives ℃; any other value gives ℉.
                        String feelLikeUnit = new StringBuilder().append(activity.getString(R.string.feels_like)).append(" ( ").append(AppSettings.getTemperatureUnit() == 0 ? "℃" : "℉").append(" )").toString();
                        // Visibility and feels-like use the hourly list rather than
                        // hourlyForecasts, cut to its first 72 entries when longer.
                        if (cityWeatherData.getHourlyList().size() > 72) {
                            List subList = cityWeatherData.getHourlyList().subList(0, 72);
                            activity.setVisibilityData(unit, subList);
                            activity.setFeelLikeData(feelLikeUnit, subList);
                        } else {
                            activity.setVisibilityData(unit, cityWeatherData.getHourlyList());
                            activity.setFeelLikeData(feelLikeUnit, cityWeatherData.getHourlyList());
                        }
                        String windSpeedText = activity.getString(R.string.wind_speed);
                        // The wind title appends UnitFormatter.speedUnit() in parentheses after
                        // the localized wind speed string.
                        String speed = windSpeedText + " (" + UnitFormatter.speedUnit() + " )";
                        final List windForecasts = activity.hourlyForecasts;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedScroll.smoothScrollTo(0, 0);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedCatalog.setVisibility(8);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedTitle.setText(speed);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.reset();
                        // The three arrays are sized to the forecast count and indexed alike,
                        // entry i being point i of the chart.
                        int size = windForecasts.size();
                        activity.windSpeedValues = new float[size];
                        activity.timeLabels = new String[size];
                        activity.windDirections = new double[size];
                        // maxWindSpeed starts at Float.MAX_VALUE and keeps the smaller value, so
                        // it ends as the lowest speed; minWindSpeed starts at Float.MIN_VALUE, the
                        // smallest positive float, and keeps the larger, ending as the highest.
                        activity.maxWindSpeed = Float.MAX_VALUE;
                        activity.minWindSpeed = Float.MIN_VALUE;
                        int windIndex = 0;
                        while (windIndex < windForecasts.size()) {
                            DailyForecast hourly = (DailyForecast) windForecasts.get(windIndex);
                            // The first point is labeled with the uppercased today string; later
                            // ones with dayStart formatted by dayFormat in the city's time zone.
                            if (windIndex == 0) {
                                activity.timeLabels[windIndex] = activity.getString(R.string.today).toUpperCase();
                            } else {
                                activity.timeLabels[windIndex] = activity.dayFormat.format(new Date(hourly.dayStart));
                            }
                            WeatherDataType weatherData14 = hourly.getDayItem(14);
                            if (weatherData14 != null) {
                                // The key-14 label is parsed and shifted by 225 degrees, e.g. "90"
                                // becomes 315.0; a missing entry leaves the array's default 0.0,
                                // and a non-numeric label throws NumberFormatException.
                                activity.windDirections[windIndex] = Float.parseFloat(weatherData14.label) + 45.0f + 180.0f;
                            }
                            WeatherDataType weatherData13 = hourly.getDayItem(13);
                            if (weatherData13 != null) {
                                // Only entries with a key-13 value feed the extremes; a missing
                                // one plots as 0 without changing them.
                                float windSpeed = UnitFormatter.toDisplaySpeed(Double.parseDouble(weatherData13.label));
                                activity.maxWindSpeed = activity.maxWindSpeed > windSpeed ? windSpeed : activity.maxWindSpeed;
                                activity.minWindSpeed = activity.minWindSpeed < windSpeed ? windSpeed : activity.minWindSpeed;
                                activity.windSpeedValues[windIndex] = windSpeed;
                            } else {
                                activity.windSpeedValues[windIndex] = 0.0f;
                            }
                            windIndex++;
                        }
                        // Data left from an earlier emission is cleared before the new set is
                        // added.
                        if (((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.getData() != null) {
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.getData().clear();
                        }
                        ChartDataSet2 windSpeedData = new ChartDataSet2(activity.timeLabels, activity.windSpeedValues, activity.windDirections);
                        // Each of the three charts gets the same set styling: the default line
                        // color, a gradient fill from getGradientFill(), width 4, smoothing, and
                        // drawn points and value labels.
                        windSpeedData.lineColor = activity.getResources().getColor(R.color.color_line_def);
                        windSpeedData.setLineColor(windSpeedData.lineColor);
                        windSpeedData.enableFill();
                        windSpeedData.setGradientFill(activity.getGradientFill());
                        windSpeedData.setLineWidth(4.0f);
                        windSpeedData.enableSmooth();
                        windSpeedData.drawPoints = true;
                        windSpeedData.drawLabels = true;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.addData(windSpeedData);
                        // Axis bounds from the extremes: speeds 3.5 and 8.2 give maxSpeed (int)
                        // 2.5 = 2 and minSpeed (int) 9.2 = 9, kept as is since 9 − 2 > 2; speeds
                        // all 5.0 give 4 and 6, and that gap of 2 widens minSpeed to 10.
                        int maxSpeed = (int) (activity.maxWindSpeed <= 0.0f ? activity.maxWindSpeed : activity.maxWindSpeed - 1.0f);
                        int minSpeed = (int) (activity.minWindSpeed + 1.0f);
                        if (minSpeed - maxSpeed <= 2) {
                            minSpeed += 4;
                        }
                        // Equality can remain only when the gap was −4 before widening; the
                        // increment then opens it to 1.
                        if (maxSpeed == minSpeed) {
                            minSpeed++;
                        }
                        // After the swap maxSpeed is strictly below minSpeed, and setAxisRange
                        // gets them in that order.
                        if (maxSpeed >= minSpeed) {
                            int swap = minSpeed;
                            minSpeed = maxSpeed;
                            maxSpeed = swap;
                        }
                        activity.getResources().getColor(R.color.color_e5e5e5);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.drawLabelY = true;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.displayType = 1;
                        BaseChartView2.ChartStyle chartStyle = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.style;
                        // -1 is opaque white as an ARGB int.
                        chartStyle.textColor = -1;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.tooltipView = activity.windSpeedTooltip;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.setAxisRange(maxSpeed, minSpeed);
                        BaseChartView2.ChartStyle chartStyle2 = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.style;
                        chartStyle2.gridSpacing = 1;
                        chartStyle2.drawXAxis = true;
                        chartStyle2.drawYAxis = false;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.drawIndicatorMarkLine = false;
                        // Alpha 00 makes the grid color fully transparent.
                        int fillColor = Color.parseColor("#00E5E5E5");
                        BaseChartView2.ChartStyle chartStyle3 = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.style;
                        chartStyle3.gridColor = fillColor;
                        chartStyle3.gridWidth = 2.0f;
                        // The chart is revealed with a bounce animation and no delay, with
                        // windSpeedUpdater set as the animator's endAction.
                        TransitionAnimator transitionAnimator = new TransitionAnimator();
                        transitionAnimator.interpolator = new BounceInterpolator();
                        transitionAnimator.delay = 0;
                        transitionAnimator.endAction = activity.windSpeedUpdater;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.show(transitionAnimator);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).windSpeedChart.setSize(windForecasts.size());
                        // Precipitation plots the same hourlyForecasts list and replaces
                        // activity.timeLabels with a fresh array of its size.
                        final List precipitationForecasts = activity.hourlyForecasts;
                        int size2 = precipitationForecasts.size();
                        activity.timeLabels = new String[size2];
                        activity.precipitationValues = new float[size2];
                        activity.precipitationProbabilities = new float[size2];
                        // As with wind, the max fields start high and keep the lower value while
                        // the min fields start low and keep the higher, so maxPrecipitation and
                        // maxProbability end as the lowest values and the min fields as the
                        // highest.
                        activity.maxPrecipitation = Integer.MAX_VALUE;
                        activity.minPrecipitation = Integer.MIN_VALUE;
                        activity.maxProbability = Integer.MAX_VALUE;
                        activity.minProbability = Integer.MIN_VALUE;
                        String todayText = activity.getString(R.string.today).toUpperCase();
                        for (int rainIndex = 0; rainIndex < precipitationForecasts.size(); rainIndex++) {
                            DailyForecast hourly2 = (DailyForecast) precipitationForecasts.get(rainIndex);
                            if (rainIndex == 0) {
                                activity.timeLabels[rainIndex] = todayText;
                            } else {
                                activity.timeLabels[rainIndex] = activity.dayFormat.format(new Date(hourly2.dayStart));
                            }
                            WeatherDataType weatherData25 = hourly2.getDayItem(25);
                            int precipitation;
                            // A missing key-25 entry counts as 0 and, unlike wind, still enters
                            // the extremes.
                            if (weatherData25 == null) {
                                precipitation = 0;
                            } else {
                                double amount = Double.parseDouble(weatherData25.label);
                                String[][] rainUnitNames = UnitFormatter.windSpeedTable;
                                int precipitationUnit = AppSettings.getRainfallUnit();
                                // Convert the stored amount to the unit chosen in the settings
                                if (precipitationUnit != 1) {
                                    if (precipitationUnit == 2) {
                                        // Unit 2 scales by 0.0393701 and unit 1 by 0.1; any other
                                        // unit keeps the amount, e.g. 12.7 becomes 0.5 or 1.27.
                                        amount *= 0.0393701;
                                    }
                                } else {
                                    amount *= 0.1;
                                }
                                // The amount is truncated toward zero, so 0.5 plots as 0 and 1.27
                                // as 1.
                                precipitation = (int) (float) amount;
                            }
                            activity.maxPrecipitation = activity.maxPrecipitation > precipitation ? precipitation : activity.maxPrecipitation;
                            activity.minPrecipitation = activity.minPrecipitation < precipitation ? precipitation : activity.minPrecipitation;
                            activity.precipitationValues[rainIndex] = precipitation;
                            // dayRainProbability is truncated to int and tracked the same way as
                            // the amount.
                            int probability = (int) hourly2.dayRainProbability;
                            activity.maxProbability = activity.maxProbability > probability ? probability : activity.maxProbability;
                            activity.minProbability = activity.minProbability < probability ? probability : activity.minProbability;
                            activity.precipitationProbabilities[rainIndex] = probability;
                        }
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationScroll.smoothScrollTo(0, 0);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationCatalog.setVisibility(8);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.reset();
                        if (((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.getData() != null) {
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.getData().clear();
                        }
                        ChartDataSet2 precipitationData = new ChartDataSet2(activity.timeLabels, activity.precipitationValues);
                        precipitationData.lineColor = activity.getResources().getColor(R.color.color_line_def);
                        precipitationData.setLineColor(precipitationData.lineColor);
                        precipitationData.enableFill();
                        precipitationData.setGradientFill(activity.getGradientFill());
                        precipitationData.setLineWidth(4.0f);
                        precipitationData.enableSmooth();
                        precipitationData.drawPoints = true;
                        precipitationData.drawLabels = true;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.addData(precipitationData);
                        // Axis bounds: amounts 0 and 3 give maxValue 0 and minValue 4, gap 4 kept;
                        // all zeros give 0 and 1, and the gap of 1 widens minValue to 2.
                        int maxValue = activity.maxPrecipitation <= 0 ? 0 : activity.maxPrecipitation - 1;
                        int minValue = activity.minPrecipitation + 1;
                        if (minValue - maxValue <= 2) {
                            minValue++;
                        }
                        // When maxValue is larger, minValue becomes maxValue + 1, so the lower
                        // bound goes first to setAxisRange.
                        if (maxValue > minValue) {
                            minValue = maxValue + 1;
                        }
                        activity.getResources().getColor(R.color.color_e5e5e5);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.drawLabelY = true;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.displayType = 3;
                        BaseChartView2.ChartStyle chartStyle4 = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.style;
                        chartStyle4.textColor = -1;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.tooltipView = activity.precipitationTooltip;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.setAxisRange(maxValue, minValue);
                        BaseChartView2.ChartStyle chartStyle5 = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.style;
                        chartStyle5.gridSpacing = 1;
                        chartStyle5.drawXAxis = true;
                        chartStyle5.drawYAxis = false;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.drawIndicatorMarkLine = false;
                        int fillColor2 = Color.parseColor("#00E5E5E5");
                        BaseChartView2.ChartStyle chartStyle6 = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.style;
                        chartStyle6.gridColor = fillColor2;
                        chartStyle6.gridWidth = 2.0f;
                        TransitionAnimator transitionAnimator2 = new TransitionAnimator();
                        transitionAnimator2.interpolator = new BounceInterpolator();
                        transitionAnimator2.delay = 0;
                        // precipitationUpdater is the end action of this chart's bounce reveal, as
                        // windSpeedUpdater is for wind.
                        transitionAnimator2.endAction = activity.precipitationUpdater;
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.show(transitionAnimator2);
                        // precipitationValues and precipitationProbabilities were both sized to
                        // the forecast count, so either branch sets the same size.
                        if (activity.isDailyMode) {
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.setSize(activity.precipitationValues.length);
                        } else {
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).precipitationChart.setSize(activity.precipitationProbabilities.length);
                        }
                        activity.updatePrecipitationTitle();
                        final List uvForecasts = activity.hourlyForecasts;
                        int size3 = uvForecasts.size();
                        // unusedLabels carries the x labels passed to the UV data set below;
                        // uvLevelTexts gets one level string per point.
                        activity.uvIndexValues = new float[size3];
                        activity.unusedLabels = new String[size3];
                        activity.uvLevelTexts = new String[size3];
                        // Extremes are tracked in the same reversed way: maxUvIndex ends as the
                        // lowest index, minUvIndex as the highest.
                        activity.maxUvIndex = Integer.MAX_VALUE;
                        activity.minUvIndex = Integer.MIN_VALUE;
                        String todayLabel = activity.getString(R.string.today).toUpperCase();
                        int uvDayIndex = 0;
                        while (uvDayIndex < uvForecasts.size()) {
                            DailyForecast hourly3 = (DailyForecast) uvForecasts.get(uvDayIndex);
                            if (uvDayIndex == 0) {
                                activity.unusedLabels[uvDayIndex] = todayLabel;
                            } else {
                                activity.unusedLabels[uvDayIndex] = activity.dayFormat.format(new Date(hourly3.dayStart));
                            }
                            WeatherDataType weatherData32 = hourly3.getDayItem(32);
                            if (weatherData32 != null) {
                                // The key-32 label is parsed and truncated, e.g. "6.8" becomes 6,
                                // and its level string comes from ForecastUtils.getUvIndexLabel.
                                int uvIndex = (int) Float.parseFloat(weatherData32.label);
                                activity.maxUvIndex = activity.maxUvIndex > uvIndex ? uvIndex : activity.maxUvIndex;
                                activity.minUvIndex = activity.minUvIndex < uvIndex ? uvIndex : activity.minUvIndex;
                                activity.uvIndexValues[uvDayIndex] = uvIndex;
                                activity.uvLevelTexts[uvDayIndex] = activity.getString(ForecastUtils.getUvIndexLabel(uvIndex));
                            } else {
                                // A missing entry counts as index 0 in the extremes, the plotted
                                // value and the level string.
                                activity.maxUvIndex = activity.maxUvIndex > 0 ? 0 : activity.maxUvIndex;
                                activity.minUvIndex = activity.minUvIndex < 0 ? 0 : activity.minUvIndex;
                                activity.uvIndexValues[uvDayIndex] = 0.0f;
                                activity.uvLevelTexts[uvDayIndex] = activity.getString(ForecastUtils.getUvIndexLabel(0));
                            }
                            uvDayIndex++;
                        }
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexScroll.smoothScrollTo(0, 0);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexCatalog.setVisibility(8);
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.reset();
                        if (((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.getData() != null) {
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.getData().clear();
                        }
                        // The UV chart is only built when there is at least one forecast; setSize
                        // and updateUvIndexNow below run either way.
                        if (activity.uvIndexValues != null && activity.uvIndexValues.length != 0) {
                            activity.chartDataSet = new ChartDataSet2(activity.unusedLabels, activity.uvIndexValues);
                            int lineColor = activity.getResources().getColor(R.color.color_line_def);
                            activity.chartDataSet.lineColor = lineColor;
                            activity.chartDataSet.setLineColor(lineColor);
                            activity.chartDataSet.enableFill();
                            activity.chartDataSet.setGradientFill(activity.getGradientFill());
                            activity.chartDataSet.setLineWidth(4.0f);
                            activity.chartDataSet.enableSmooth();
                            activity.chartDataSet.drawPoints = true;
                            activity.chartDataSet.drawLabels = true;
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.addData(activity.chartDataSet);
                            // Indices 2 to 7 give maxValueTmp 1 and minValueTmp 7 (gap 5, no
                            // widening), all zeros give 0 and 2; the swap below turns these into
                            // setAxisRange(1, 7) and (0, 2).
                            int maxValueTmp = activity.maxUvIndex <= 0 ? 0 : activity.maxUvIndex - 1;
                            int minValueTmp = activity.minUvIndex - activity.maxUvIndex <= 2 ? activity.minUvIndex + 2 : activity.minUvIndex;
                            // When even the lowest index exceeds 10, the bound drops to lowest
                            // minus 2, e.g. 11 gives 9.
                            if (activity.maxUvIndex > 10) {
                                maxValueTmp = activity.maxUvIndex - 2;
                            }
                            // After the swap minValueTmp holds the smaller bound, which
                            // setAxisRange receives first.
                            if (maxValueTmp < minValueTmp) {
                                int swap = minValueTmp;
                                minValueTmp = maxValueTmp;
                                maxValueTmp = swap;
                            }
                            activity.getResources().getColor(R.color.color_e5e5e5);
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.drawLabelY = true;
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.displayType = 4;
                            BaseChartView2.ChartStyle chartStyle7 = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.style;
                            chartStyle7.textColor = -1;
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.tooltipView = activity.uvIndexTooltip;
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.setAxisRange(minValueTmp, maxValueTmp);
                            BaseChartView2.ChartStyle chartStyle8 = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.style;
                            chartStyle8.gridSpacing = 1;
                            chartStyle8.drawXAxis = true;
                            chartStyle8.drawYAxis = false;
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.drawIndicatorMarkLine = false;
                            int fillColor3 = Color.parseColor("#00E5E5E5");
                            BaseChartView2.ChartStyle chartStyle9 = ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.style;
                            chartStyle9.gridColor = fillColor3;
                            chartStyle9.gridWidth = 2.0f;
                            TransitionAnimator transitionAnimator3 = new TransitionAnimator();
                            transitionAnimator3.interpolator = new BounceInterpolator();
                            transitionAnimator3.delay = 0;
                            transitionAnimator3.endAction = activity.uvIndexUpdater;
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.show(transitionAnimator3);
                            // The UV info icon is tinted with getUvLevelColor for the first
                            // point's index, truncated to int.
                            if (activity.uvIndexValues != null && activity.uvIndexValues.length > 0) {
                                int initIndex = (int) activity.uvIndexValues[0];
                                ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexInfo.setColorFilter(activity.getUvLevelColor(initIndex));
                            }
                            ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexScroll.setOnScrollStateChangedListener(new MultiCallback(activity, 3));
                            // With data, updateUvIndexNow runs here and again after setSize below.
                            activity.updateUvIndexNow();
                        }
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).uvIndexChart.setSize(uvForecasts.size());
                        activity.updateUvIndexNow();
                        // The screen scrolls to the card of the chart type it was opened for.
                        ((ActivityWeatherTrendBaseBinding) activity.viewBinding).scrollView.postDelayed(() -> {
                            ActivityWeatherTrendBaseBinding trendBinding = (ActivityWeatherTrendBaseBinding) activity.viewBinding;
                            View card;
                            // Any chart type without its own case scrolls to the feels-like card.
                            switch (activity.getChartType()) {
                                case ActivityWeatherTrendBase.POSITION_WIND:
                                    card = trendBinding.windLayoutParent;
                                    break;
                                case ActivityWeatherTrendBase.POSITION_PRECIPITATION:
                                    card = trendBinding.precipitationLayoutParent;
                                    break;
                                case ActivityWeatherTrendBase.POSITION_VISIBILITY:
                                    card = trendBinding.visibilityLayoutParent;
                                    break;
                                case ActivityWeatherTrendBase.POSITION_UV_INDEX:
                                    card = trendBinding.uvIndexLayoutParent;
                                    break;
                                default:
                                    card = trendBinding.feelLikeLayoutParent;
                                    break;
                            }
                            // getTop() is read when the posted runnable runs, 500 ms after
                            // posting, and is the card's offset inside its parent.
                            trendBinding.scrollView.smoothScrollTo(0, card.getTop());
                        }, 500L);
                        return;
                    }
                    return;
                }
                return;
            }
            // Kind 3 treats obj as a drawable resource id for the daily screen's window
            // background.
            case 3: {
                ActivityWeatherDaily activity = (ActivityWeatherDaily) this.target;
                Integer backgroundRes = (Integer) obj;
                int type = ActivityWeatherDaily.DEFAULT_FLAG;
                Objects.requireNonNull(activity);
                // obj must be non-null since intValue() throws NullPointerException otherwise; -1
                // keeps the current window background.
                if (backgroundRes.intValue() == -1) {
                    return;
                }
                activity.getWindow().setBackgroundDrawableResource(backgroundRes.intValue());
                return;
            }
            // Kind 2 and every value other than 0, 1 and 3 land here, treating target as an
            // ActivityWeatherShare.
            default: {
                ActivityWeatherShare activity = (ActivityWeatherShare) this.target;
                Integer backgroundRes = (Integer) obj;
                int shareCode = ActivityWeatherShare.shareCode;
                Objects.requireNonNull(activity);
                // Same rule as kind 3: -1 leaves the background unchanged.
                if (backgroundRes.intValue() == -1) {
                    return;
                }
                activity.getWindow().setBackgroundDrawableResource(backgroundRes.intValue());
                return;
            }
        }
    }

    /**
     * kind and target are fixed for the object's life; each method casts target to the type listed
     * for it.
     */
    public WeatherCallback(Object callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }
}
