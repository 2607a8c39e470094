/*
 * Base activity for a trend screen that charts hourly forecasts (feel-like temperature, wind
 * speed, precipitation, visibility and UV index), each in a scroll wrapper with a tooltip and a
 * range catalog. initViews must run first: it calls the subclass hooks, creates the date formats
 * the set*Data methods use for time labels, and builds the five tooltips with one shared size,
 * anchor and animation setup. setFeelLikeData and setVisibilityData fill shared fields (value
 * arrays, extremes, timeLabels), set the axis range and start a bounce animation whose end action
 * is the matching updater Runnable. Each updater reads those fields back to place the tooltip on
 * the first entry and fill the catalog, so the fields must not change before the animation ends.
 */
package com.fenvaro.weather.base.ui.activity;

import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.aqi2.ActionClickListener;
import app.aqi2.ClickDispatcher;
import app.aqi2.ClickRouter;
import app.aqi2.DialogClickListener;
import app.aqi2.MapClickListener;
import app.aqi2.ScreenActionClickListener;
import app.aqi2.ScreenClickListener;
import app.aqi2.SecondaryClickDispatcher;
import app.settings.AppSettings;
import app.settings.UiUtils;
import app.settings.UnitFormatter;
import app.weather.dialog.UvInfoDialog;
import app.weather.fetch.LoaderUtils;
import app.weather.ui.DispatchClickListener;
import app.weather.ui.SwitchCheckListener;
import app.weather.ui.TrendClickListener;
import app.weather.ui.WeatherCallback;

import app.animation.TransitionAnimator;
import chartdata.ChartDataSet2;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.chart.view.BaseChartView2;
import com.fenvaro.weather.view.chart.view.TrendLineChartView;
import dates.DateFormats;
import forecast.weather.live.R;
import events.ReportHelper;
import tooltip.ChartTooltip;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherDataType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ActivityWeatherTrendBase<T extends ActivityWeatherTrendBaseBinding> extends BaseActivity<T> {
    /**
     * Holds DailyForecast items despite its name; the code in this class never reads it.
     */
    public List<DailyForecast> hourlyForecasts;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat hourFormat;
    public SimpleDateFormat fullDateFormat;
    /**
     * Shared by setFeelLikeData and setVisibilityData: each call replaces the array, so it holds
     * the labels of whichever chart was filled last.
     */
    public String[] timeLabels;
    /**
     * Feel-like values per hour, possibly shifted so the lowest is zero; feelLikeUpdater undoes
     * the shift for the first entry.
     */
    public double[] temperatures;
    /**
     * Per-hour iconResource values; feelLikeUpdater shows levelValues[0] as the tooltip image.
     */
    public int[] levelValues;
    /**
     * After setFeelLikeData this holds the lowest temperature, since the loop keeps the smaller
     * value here; the start value makes any first reading replace it.
     */
    public double maxTemperature = Integer.MAX_VALUE;
    /**
     * After setFeelLikeData this holds the highest temperature, since the loop keeps the larger
     * value here.
     */
    public double minTemperature = Integer.MIN_VALUE;
    /**
     * Cleared when any value is above zero, so true means no value exceeds zero.
     */
    public boolean allPositive = true;

    public static final int POSITION_FEEL_LIKE = 0;
    public static final int POSITION_WIND = 1;
    public static final int POSITION_PRECIPITATION = 2;
    public static final int POSITION_VISIBILITY = 3;
    public static final int POSITION_UV_INDEX = 4;
    /**
     * Chooses between precipitation amounts and probabilities in the tooltip, catalog, axis range
     * and title.
     */
    public boolean isDailyMode = true;
    public int maxPrecipitation = Integer.MAX_VALUE;
    public int minPrecipitation = Integer.MIN_VALUE;
    public int maxProbability = Integer.MAX_VALUE;
    public int minProbability = Integer.MIN_VALUE;
    public float maxWindSpeed = Float.MAX_VALUE;
    public float minWindSpeed = Float.MIN_VALUE;
    /**
     * Reset by setVisibilityData before its loop, which lowers it to the smallest truncated
     * visibility.
     */
    public int minVisibility = Integer.MAX_VALUE;
    public int maxVisibility = Integer.MIN_VALUE;
    public int minUvIndex = Integer.MIN_VALUE;
    public int maxUvIndex = Integer.MAX_VALUE;
    public double[] windDirections;
    public float[] precipitationValues;
    public float[] precipitationProbabilities;
    public float[] windSpeedValues;
    public float[] visibilityValues;
    public float[] uvIndexValues;
    public String[] uvLevelTexts;
    public ChartTooltip feelLikeTooltip;
    public ChartTooltip windSpeedTooltip;
    public ChartTooltip precipitationTooltip;
    public ChartTooltip visibilityTooltip;
    public ChartTooltip uvIndexTooltip;
    public ChartDataSet2 chartDataSet;

    public String[] unusedLabels;

    /**
     * Uses the subclass colors unless getGradientColors returns null or an empty array, in which
     * case a fixed pair of colors is returned.
     */
    public int[] getGradientFill() {
        int[] colors = getGradientColors();
        if (colors != null && colors.length != 0) {
            return colors;
        }
        return new int[]{Color.parseColor("#50B8C3D1"), Color.parseColor("#20B8C3D1")};
    }

    @Override
    public final void initData() {
        // The integer passed to each listener is stored with this activity; what it selects is
        // decided inside the listener classes.
        findViewById(R.id.btn_back).setOnClickListener(new TrendClickListener(this, 0));
    }


    @Override
    public final void initViews() {
        // The subclass hooks run before any view or tooltip here is set up.
        initChartConfig();
        changeUi();
        // Assigned through the class name, so the tension applies to every TrendLineChartView, not
        // only this screen's charts.
        TrendLineChartView.curveTension = 0.2f;
        viewBinding.titleView.tvTitle.setText(getString(R.string.trend));
        // These formats must exist before setFeelLikeData or setVisibilityData run, as both format
        // each hour's timestamp with them.
        dayFormat = DateFormats.dayFormat();
        fullDateFormat = DateFormats.fullDateFormat();
        hourFormat = DateFormats.timeFormat();
        // In right-to-left layouts the back arrow is turned around to point the other way.
        if (rtl) findViewById(R.id.btn_back).setRotation(180.0f);
        viewBinding.feelLikeScroll.setLineChartView(viewBinding.feelLikeChart);
        viewBinding.feelLikeTitle.setOnClickListener(new TrendClickListener(this, 1));
        feelLikeTooltip = new ChartTooltip(this, R.layout.layout_feel_like_tool_tip, R.id.value, com.airbnb.lottie.R.id.image);
        // Anchor 1 puts the tooltip's bottom edge on the top of the entry rectangle; see the
        // anchor table in feelLikeUpdater.
        feelLikeTooltip.verticalAnchor = 1;
        feelLikeTooltip.width = (int) UiUtils.dpToPx(58);
        feelLikeTooltip.height = (int) UiUtils.dpToPx(25);
        // Show and hide animate alpha and both scales between 0 and 1 over 200 ms, so the tooltip
        // grows out of its pivot.
        feelLikeTooltip.setShowAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        feelLikeTooltip.setHideAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        // Pivot X is half of 65 dp and pivot Y is 25 dp, the tooltip's bottom edge given its 25 dp
        // height, so scaling starts from the bottom.
        feelLikeTooltip.setPivotX(UiUtils.dpToPx(65) / 2);
        feelLikeTooltip.setPivotY(UiUtils.dpToPx(25));
        feelLikeTooltip.setCardBackgroundColor(getCardBackgroundColor());
        viewBinding.windSpeedScroll.setLineChartView(viewBinding.windSpeedChart);
        viewBinding.windSpeedTitle.setOnClickListener(new ScreenClickListener(this, 6));
        windSpeedTooltip = new ChartTooltip(this, R.layout.layout_wind_speed_tool_tip, R.id.value, com.airbnb.lottie.R.id.image);
        windSpeedTooltip.verticalAnchor = 1;
        windSpeedTooltip.width = (int) UiUtils.dpToPx(58);
        windSpeedTooltip.height = (int) UiUtils.dpToPx(25);
        windSpeedTooltip.setShowAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        windSpeedTooltip.setHideAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        windSpeedTooltip.setPivotX(UiUtils.dpToPx(65) / 2);
        windSpeedTooltip.setPivotY(UiUtils.dpToPx(25));
        windSpeedTooltip.setCardBackgroundColor(getCardBackgroundColor());
        windSpeedTooltip.setOnClickListener(new ScreenActionClickListener(this, 7));
        viewBinding.btnInf.setOnClickListener(new DialogClickListener(this, 9));
        viewBinding.precipitationScroll.setLineChartView(viewBinding.precipitationChart);
        // Same text as the daily branch of updatePrecipitationTitle, which replaces it when the
        // mode changes.
        String title = getString(R.string.Accu_Precipitation) + " ( " + UnitFormatter.precipitationUnit() + " )";
        viewBinding.precipitationTitle.setText(title);
        viewBinding.precipitationTitle.setOnClickListener(new ClickRouter(this, 8));
        precipitationTooltip = new ChartTooltip(this, R.layout.layout_precipitation_tool_tip);
        precipitationTooltip.verticalAnchor = 1;
        precipitationTooltip.width = (int) UiUtils.dpToPx(58);
        precipitationTooltip.height = (int) UiUtils.dpToPx(25);
        precipitationTooltip.setShowAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        precipitationTooltip.setHideAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        precipitationTooltip.setPivotX(UiUtils.dpToPx(65) / 2);
        precipitationTooltip.setPivotY(UiUtils.dpToPx(25));
        precipitationTooltip.setCardBackgroundColor(getCardBackgroundColor());
        viewBinding.swRain.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        viewBinding.visibilityScroll.setMinDataType(false);
        viewBinding.visibilityScroll.setLineChartView(viewBinding.visibilityChart);
        viewBinding.visibilityTitle.setOnClickListener(new DispatchClickListener(this, 3));
        // The visibility tooltip reuses the UV index tooltip layout.
        visibilityTooltip = new ChartTooltip(this, R.layout.layout_uv_index_tool_tip);
        visibilityTooltip.verticalAnchor = 1;
        visibilityTooltip.width = (int) UiUtils.dpToPx(58);
        visibilityTooltip.height = (int) UiUtils.dpToPx(25);
        visibilityTooltip.setShowAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        visibilityTooltip.setHideAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        visibilityTooltip.setPivotX(UiUtils.dpToPx(65) / 2);
        visibilityTooltip.setPivotY(UiUtils.dpToPx(25));
        visibilityTooltip.setCardBackgroundColor(getCardBackgroundColor());
        viewBinding.uvIndexScroll.setLineChartView(viewBinding.uvIndexChart);
        viewBinding.uvIndexTitle.setText(getString(R.string.uv_index));
        viewBinding.uvIndexTitle.setOnClickListener(new MapClickListener(this, 6));
        uvIndexTooltip = new ChartTooltip(this, R.layout.layout_uv_index_tool_tip);
        uvIndexTooltip.verticalAnchor = 1;
        uvIndexTooltip.width = (int) UiUtils.dpToPx(58);
        uvIndexTooltip.height = (int) UiUtils.dpToPx(25);
        uvIndexTooltip.setShowAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)).setDuration(200);
        uvIndexTooltip.setHideAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f)).setDuration(200);
        uvIndexTooltip.setPivotX(UiUtils.dpToPx(65) / 2);
        uvIndexTooltip.setPivotY(UiUtils.dpToPx(25));
        uvIndexTooltip.setCardBackgroundColor(getCardBackgroundColor());
        viewBinding.uvIndexInfo.setOnClickListener(new ActionClickListener(this, 4));
        uvIndexTooltip.setOnClickListener(new SecondaryClickDispatcher(this, 6));
        viewBinding.uvIndexValueNow.setOnClickListener(new ClickDispatcher(this, 6));
        // Registers a WeatherCallback with this activity through ReportHelper.INSTANCE.
        ReportHelper.INSTANCE.observe(this, new WeatherCallback(this, 1));
    }

    /**
     * Groups UV levels into color bands: 0 to 2, 3 to 5, 6 to 7 and 8 to 10; any other level,
     * including negatives and 11 or more, takes the last color.
     */
    public final int getUvLevelColor(int level) {
        int color;
        if (level == 0 || level == 1 || level == 2) {
            color = getResources().getColor(R.color.uv_level_0);
        } else if (level == 3 || level == 4 || level == 5) {
            color = getResources().getColor(R.color.uv_level_1);
        } else if (level == 6 || level == 7) {
            color = getResources().getColor(R.color.uv_level_3);
        } else if (level == 8 || level == 9 || level == 10) {
            color = getResources().getColor(R.color.uv_level_4);
        } else {
            color = getResources().getColor(R.color.uv_level_5);
        }
        return color;
    }

    /**
     * Fills the feel-like chart from hourly forecasts and starts its animation; feelLikeUpdater
     * then places the tooltip and catalog. Throws if hourFormat or dayFormat is still null, so
     * initViews must come first.
     */
    public final void setFeelLikeData(String title, List<HourlyForecast> hourlyForecasts) {
        // The catalog stays hidden until feelLikeUpdater has new range text for it.
        viewBinding.feelLikeCatalog.setVisibility(View.GONE);
        viewBinding.feelLikeTitle.setText(title);
        viewBinding.feelLikeChart.reset();
        temperatures = new double[hourlyForecasts.size()];
        timeLabels = new String[hourlyForecasts.size()];
        levelValues = new int[hourlyForecasts.size()];
        // The extremes and flag are reset on every call so earlier data cannot widen the new
        // range.
        maxTemperature = Integer.MAX_VALUE;
        minTemperature = Integer.MIN_VALUE;
        allPositive = true;
        for (int i = 0; i < hourlyForecasts.size(); i++) {
            HourlyForecast hourlyForecast = hourlyForecasts.get(i);
            // The first entry is labeled as the current hour in upper case instead of by clock
            // time.
            if (i == 0) {
                timeLabels[i] = getString(R.string.now).toUpperCase();
            } else {
                timeLabels[i] = hourFormat.format(new Date(hourlyForecast.time));
                // An hour at midnight, written as 00:00 or 0:00, is labeled with the day instead,
                // marking the day change on the axis.
                if (timeLabels[i].equals("00:00") || timeLabels[i].equals("0:00")) {
                    timeLabels[i] = dayFormat.format(new Date(hourlyForecast.time));
                }
            }
            // feelLikeUpdater passes levelValues[0] to setImageResource, so iconResource must be a
            // drawable resource id.
            levelValues[i] = hourlyForecast.iconResource;
            double temperature;

            WeatherDataType data = hourlyForecast.getItemById(10);
            if (data != null) {
                // The label of item 10 is parsed as a number, and a non-numeric label throws
                // NumberFormatException out of this method. Without that item, the hourly
                // temperature is used.
                temperature = UnitFormatter.roundToInt(Double.parseDouble(data.label));
            } else {
                temperature = UnitFormatter.roundToInt(hourlyForecast.temperature);
            }
            // Keeps the smaller value in maxTemperature and the larger in minTemperature; for 10,
            // 14, 12 the loop ends with maxTemperature 10 and minTemperature 14.
            if (maxTemperature > temperature) {
                maxTemperature = temperature;
            }
            if (minTemperature < temperature) {
                minTemperature = temperature;
            }
            temperatures[i] = temperature;

            if (temperatures[i] > 0) allPositive = false;
        }

        // Empties any data set the chart still holds before the new one is added.
        if (viewBinding.feelLikeChart.getData() != null) {
            viewBinding.feelLikeChart.getData().clear();
        }


        // Shift the values so that the lowest one sits at zero
        if (maxTemperature < 0 && !allPositive) {
            for (int i = 0; i < temperatures.length; i++) {
                temperatures[i] = temperatures[i] - maxTemperature;
            }
        }
        // The data set receives the shift amount and the allPositive flag along with the values.
        ChartDataSet2 dataSet = new ChartDataSet2(timeLabels, temperatures, maxTemperature, levelValues, allPositive);
        // Sets the lineColor field and passes the same color to setLineColor.
        dataSet.setLineColor(dataSet.lineColor = getResources().getColor(R.color.color_line_def));
        dataSet.enableFill();
        dataSet.setGradientFill(getGradientFill());
        dataSet.setLineWidth(4f);
        dataSet.enableSmooth();
        dataSet.drawPoints = true;
        dataSet.filled = true;
        viewBinding.feelLikeChart.addData(dataSet);


        // The lower bound is the lowest temperature, or one less when it is positive; the upper
        // bound is the highest. For 10, 14, 12 this gives 9 and 14.
        int minScale = (int) (maxTemperature <= 0 ? maxTemperature : maxTemperature - 1);
        int maxScale = (int) minTemperature;
        getResources().getColor(R.color.color_e5e5e5);
        // When all values are 0 both bounds are 0 and the upper one becomes 1, so the range is
        // never empty.
        if (minScale == maxScale) maxScale += 1;
        // With an empty list the extremes keep their start values, giving minScale 2147483646 and
        // maxScale -2147483648; the XOR swap exchanges them without a temporary so the lower bound
        // comes first.
        if (minScale >= maxScale) {
            minScale = minScale ^ maxScale;
            maxScale = minScale ^ maxScale;
            minScale = minScale ^ maxScale;
        }

        TrendLineChartView chart = viewBinding.feelLikeChart;
        chart.drawLabelY = true;
        chart.displayType = 0;
        int baselineColor = getResources().getColor(R.color.color_e5e5e5);
        chart.style.axisColor = baselineColor;
        // The chart shows this tooltip, configured in initViews.
        chart.tooltipView = feelLikeTooltip;
        chart.setAxisRange(minScale, maxScale);
        BaseChartView2.ChartStyle style = chart.style;
        style.gridSpacing = 1;
        style.drawHorizontalGrid = true;
        style.drawVerticalGrid = false;
        // Touch is turned off on the chart.
        chart.touchEnabled = false;
        chart.style.gridColor = Color.parseColor("#00E5E5E5");
        chart.style.gridWidth = 2.0f;
        TransitionAnimator animation = new TransitionAnimator();
        animation.interpolator = new BounceInterpolator();
        animation.delay = 0;
        // feelLikeUpdater runs when the bounce animation finishes, once the entry rectangles
        // exist.
        animation.endAction = feelLikeUpdater;
        chart.show(animation);
        // The size is set to the number of hourly entries after the animation has been started.
        viewBinding.feelLikeChart.setSize(hourlyForecasts.size());
    }

    /**
     * Reads temperatures, levelValues and both extremes as left by the last setFeelLikeData call;
     * with an empty array it does nothing at all.
     */
    public final Runnable feelLikeUpdater = () -> {
        double[] values = temperatures;
        if (values.length > 0) {
            double nowTemp = values[0];
            // Restores the real current temperature after the shift: 0 plus the lowest value -3
            // gives -3.
            if (maxTemperature < 0 && !allPositive) {
                nowTemp = nowTemp + maxTemperature;
            }
            getResources().getColor(R.color.color_e5e5e5);
            // Without entry rectangles the tooltip is not positioned, but it is still added and
            // the catalog is still filled.
            if (viewBinding.feelLikeChart.getEntryRects().size() > 0) {
                ChartTooltip tooltip = feelLikeTooltip;
                Rect bounds = (Rect) viewBinding.feelLikeChart.getEntryRects().get(0);
                // Passes the truncated temperature and a degree sign to
                // LoaderUtils.appendIndexAndText to build the label.
                String tempLabel = LoaderUtils.appendIndexAndText(new StringBuilder(), (int) nowTemp, "°");
                int iconResId = levelValues[0];
                int width1;
                int height1;
                int horizontalMargin1 = 0;
                int verticalMargin1 = 0;
                // A width or height of -1 would take the entry rectangle's size; initViews sets 58
                // by 25 dp, so the fixed size is used here.
                width1 = tooltip.width == -1 ? bounds.width() : tooltip.width;
                height1 = tooltip.height == -1 ? bounds.height() : tooltip.height;

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width1, height1);
                // Horizontal anchors: 7 ends at the rect's left edge, 6 starts at it, 4 centers on
                // it, 8 ends at its right edge and 9 starts after it; other values leave
                // leftMargin at 0.
                int i = tooltip.horizontalAnchor;
                if (i == 7) layoutParams.leftMargin = bounds.left - width1 + horizontalMargin1;
                if (i == 6) layoutParams.leftMargin = bounds.left + horizontalMargin1;
                if (tooltip.horizontalAnchor == 4)
                    layoutParams.leftMargin = bounds.centerX() - width1 / 2;
                if (tooltip.horizontalAnchor == 8)
                    layoutParams.leftMargin = bounds.right - width1 + horizontalMargin1;
                if (tooltip.horizontalAnchor == 9) layoutParams.leftMargin = bounds.right + horizontalMargin1;
                // Vertical anchors: 1 sits above the rect, 3 aligns with its top, 4 centers on it,
                // 5 aligns with its bottom and 2 sits below it.
                i = tooltip.verticalAnchor;
                if (i == 1) layoutParams.topMargin = bounds.top - height1 + verticalMargin1;
                else if (i == 3) layoutParams.topMargin = bounds.top + verticalMargin1;
                else if (i == 4) layoutParams.topMargin = bounds.centerY() - height1 / 2;
                else if (i == 5) layoutParams.topMargin = bounds.bottom - height1 + verticalMargin1;
                else if (i == 2) layoutParams.topMargin = bounds.bottom + verticalMargin1;
                tooltip.setLayoutParams(layoutParams);
                TextView textView = tooltip.valueText;
                if (textView != null) {
                    textView.setText(tempLabel);
                }
                // The image takes the first entry's iconResource, so that value must be a drawable
                // resource id.
                tooltip.arrowView.setImageResource(iconResId);
            }
            viewBinding.feelLikeChart.invalidateChart();
            viewBinding.feelLikeChart.addTooltip(feelLikeTooltip);
            // The catalog gets the highest temperature first and the lowest second, each truncated
            // and given a degree sign, plus the chart's Y extremes.
            viewBinding.feelLikeCatalog.setRange(LoaderUtils.appendIndexAndText(new StringBuilder(), (int) minTemperature, "°"), LoaderUtils.appendIndexAndText(new StringBuilder(), (int) maxTemperature, "°"), viewBinding.feelLikeChart.getMaxY(), viewBinding.feelLikeChart.getMinY());
            viewBinding.feelLikeCatalog.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Shows the first UV value and level text, such as a value of 3.7 giving Lv 3, only when both
     * arrays have entries; otherwise the view is hidden.
     */
    public final void updateUvIndexNow() {
        if (uvIndexValues != null && uvIndexValues.length > 0 && uvLevelTexts != null && uvLevelTexts.length > 0) {
            String todayLabel = getString(R.string.today);
            String text = todayLabel + ": Lv " + (int) uvIndexValues[0] + "  " + uvLevelTexts[0];
            viewBinding.uvIndexValueNow.setText(text);
            viewBinding.uvIndexValueNow.setVisibility(View.VISIBLE);
        } else {
            viewBinding.uvIndexValueNow.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as setFeelLikeData for visibility: fills visibilityValues and timeLabels, sets the
     * axis range and animates, with visibilityUpdater as the end action.
     */
    public final void setVisibilityData(String title, List<HourlyForecast> hourlyForecasts) {
        viewBinding.visibilityCatalog.setVisibility(View.GONE);
        viewBinding.visibilityTitle.setText(title);
        viewBinding.visibilityChart.reset();
        visibilityValues = new float[hourlyForecasts.size()];
        timeLabels = new String[hourlyForecasts.size()];
        minVisibility = Integer.MAX_VALUE;
        maxVisibility = Integer.MIN_VALUE;
        for (int i = 0; i < hourlyForecasts.size(); i++) {
            HourlyForecast hourlyForecast = hourlyForecasts.get(i);

            if (i == 0) {
                timeLabels[i] = getString(R.string.now).toUpperCase();
            } else {
                String hourLabel = hourFormat.format(new Date(hourlyForecast.time));
                // Midnight is matched in the 24-hour 00:00 form or the 12 AM form; the day name
                // replaces it.
                if ("00:00".equals(hourLabel) || "12 AM".equals(hourLabel)) {
                    timeLabels[i] = dayFormat.format(new Date(hourlyForecast.time));
                } else {
                    timeLabels[i] = hourFormat.format(new Date(hourlyForecast.time));
                }
            }
            float visibility = 0;
            // Without item 22 the hour counts as visibility 0, which pulls the minimum down to 0;
            // a label that is not a number throws NumberFormatException out of this method.
            WeatherDataType data = hourlyForecast.getItemById(22);
            if (data != null) {
                double distance = Double.parseDouble(data.label);
                // Kilometres to miles
                if (AppSettings.getVisibilityUnit() == 1) {
                    // With unit setting 1, 10 km becomes about 6.21 miles.
                    distance *= 0.621371192237;
                }
                visibility = (float) distance;
            }
            // The extremes are stored truncated, so 9.6 sets minVisibility to 9, while
            // visibilityValues keeps 9.6.
            if (minVisibility > visibility) {
                minVisibility = (int) visibility;
            }
            if (maxVisibility < visibility) {
                maxVisibility = (int) visibility;
            }
            visibilityValues[i] = visibility;
        }
        if (viewBinding.visibilityChart.getData() != null) {
            viewBinding.visibilityChart.getData().clear();
        }
        // The size is set to 72 before the data set is built and set again to the entry count at
        // the end.
        viewBinding.visibilityChart.setSize(72);
        ChartDataSet2 dataSet = new ChartDataSet2(timeLabels, visibilityValues);
        dataSet.setLineColor(dataSet.lineColor = getResources().getColor(R.color.color_line_def));
        dataSet.enableFill();
        dataSet.setGradientFill(getGradientFill());
        dataSet.setLineWidth(5f);
        dataSet.enableSmooth();
        dataSet.drawPoints = true;
        dataSet.filled = true;
        viewBinding.visibilityChart.addData(dataSet);

        int maxScale = maxVisibility;
        // When every value is the same the lower bound drops to 0; this also changes
        // minVisibility, so visibilityUpdater shows 0 as the low end.
        if (minVisibility == maxScale) minVisibility = 0;
        // For values from 5 to 10 the range is 4 to 10; for all 10s it is 0 to 10; for all 0s it
        // becomes 0 to 1 on the next line.
        int minScale = minVisibility == 0 ? 0 : minVisibility - 1;
        if (minScale == maxScale) maxScale += 1;
        // With an empty list the start values give minScale 2147483646 and maxScale -2147483648,
        // and the XOR swap puts the lower bound first.
        if (minScale >= maxScale) {
            minScale = minScale ^ maxScale;
            maxScale = minScale ^ maxScale;
            minScale = minScale ^ maxScale;
        }
        getResources().getColor(R.color.color_e5e5e5);

        TrendLineChartView chart = viewBinding.visibilityChart;
        chart.drawLabelY = true;
        chart.displayType = 2;
        int baselineColor = getResources().getColor(R.color.color_e5e5e5);
        chart.style.axisColor = baselineColor;
        chart.tooltipView = visibilityTooltip;
        chart.setAxisRange(minScale, maxScale);
        BaseChartView2.ChartStyle style = chart.style;
        style.gridSpacing = 1;
        style.drawHorizontalGrid = true;
        style.drawVerticalGrid = false;
        chart.touchEnabled = false;
        chart.style.gridColor = Color.parseColor("#00E5E5E5");
        chart.style.gridWidth = 2.0f;
        TransitionAnimator animation = new TransitionAnimator();
        animation.interpolator = new BounceInterpolator();
        animation.delay = 0;
        animation.endAction = visibilityUpdater;
        chart.show(animation);
        viewBinding.visibilityChart.setSize(hourlyForecasts.size());
    }

    /**
     * End action for the wind speed chart: labels the first entry with its speed and direction,
     * then shows the catalog and info button. Any exception is printed and the remaining steps are
     * skipped.
     */
    public final Runnable windSpeedUpdater = new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            try {
                if (viewBinding.windSpeedChart.getEntryRects().size() > 0) {
                    // Locale.US keeps a dot as decimal separator whatever the device locale; 3.456
                    // becomes 3.5.
                    windSpeedTooltip.showLabel((Rect) viewBinding.windSpeedChart.getEntryRects().get(0), String.format(Locale.US, "%.1f", windSpeedValues[0]), windDirections[0]);
                }
                viewBinding.windSpeedChart.addTooltip(windSpeedTooltip);
                // String.valueOf on floats gives text such as 3.0 for whole numbers.
                viewBinding.windSpeedCatalog.setRange(String.valueOf(minWindSpeed), String.valueOf(maxWindSpeed), viewBinding.windSpeedChart.getMaxY(), viewBinding.windSpeedChart.getMinY());
                viewBinding.windSpeedCatalog.setVisibility(View.VISIBLE);
                // The info button becomes visible only after the tooltip and catalog succeeded.
                viewBinding.btnInf.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final Runnable precipitationUpdater = new Runnable() {
        @Override
        public void run() {
            // If anything here throws, the exception is printed and the catalog, re-enabling swRain
            // and the tooltip scale animation are skipped.
            try {
                if (viewBinding.precipitationChart.getEntryRects().size() > 0) {
                    // Daily mode shows the first precipitation amount; otherwise the first
                    // probability is shown.
                    if (isDailyMode) {
                        precipitationTooltip.showValue((Rect) viewBinding.precipitationChart.getEntryRects().get(0), precipitationValues[0]);
                    } else {
                        precipitationTooltip.showValue((Rect) viewBinding.precipitationChart.getEntryRects().get(0), precipitationProbabilities[0]);
                    }
                }
                viewBinding.precipitationChart.addTooltip(precipitationTooltip);
                if (isDailyMode) {
                    viewBinding.precipitationCatalog.setRange(String.valueOf(minPrecipitation), String.valueOf(maxPrecipitation), viewBinding.precipitationChart.getMaxY(), viewBinding.precipitationChart.getMinY());
                } else {
                    viewBinding.precipitationCatalog.setRange(String.valueOf(minProbability), String.valueOf(maxProbability), viewBinding.precipitationChart.getMaxY(), viewBinding.precipitationChart.getMinY());
                }
                viewBinding.precipitationCatalog.setVisibility(View.VISIBLE);
                // The switch, disabled while the chart was redrawn, is enabled again.
                viewBinding.swRain.postDelayed(() -> viewBinding.swRain.setEnabled(true), 500);
                precipitationTooltip.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200)
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * End action for the visibility chart; it has no exception handling, unlike the wind and
     * precipitation updaters.
     */
    public final Runnable visibilityUpdater = new Runnable() {
        @Override
        public void run() {
            if (viewBinding.visibilityChart.getEntryRects().size() > 0) {
                // The cast applies before the multiplication, so 6.21 is shown as 6.0.
                visibilityTooltip.showValue((Rect) viewBinding.visibilityChart.getEntryRects().get(0), (int) visibilityValues[0] * 1.0f);
            }
            viewBinding.visibilityChart.addTooltip(visibilityTooltip);
            // The catalog receives the largest visibility first and the smallest second, the same
            // order as the feel-like catalog.
            viewBinding.visibilityCatalog.setRange(String.valueOf(maxVisibility), String.valueOf(minVisibility), viewBinding.visibilityChart.getMaxY(), viewBinding.visibilityChart.getMinY());
            viewBinding.visibilityCatalog.setVisibility(View.VISIBLE);
        }
    };
    /**
     * End action for the UV chart: the tooltip label is the integer part, 4.8 showing as 4, while
     * the unrounded value goes along as the last argument.
     */
    public final Runnable uvIndexUpdater = new Runnable() {
        @Override
        public void run() {
            if (viewBinding.uvIndexChart.getEntryRects().size() > 0) {
                uvIndexTooltip.showLabel((Rect) viewBinding.uvIndexChart.getEntryRects().get(0), new StringBuilder("").append((int) uvIndexValues[0]).toString(), uvIndexValues[0]);
            }
            viewBinding.uvIndexChart.addTooltip(uvIndexTooltip);
            viewBinding.uvIndexCatalog.setRange(String.valueOf(minUvIndex), String.valueOf(maxUvIndex), viewBinding.uvIndexChart.getMaxY(), viewBinding.uvIndexChart.getMinY());
            viewBinding.uvIndexCatalog.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Returns the axis bounds for the precipitation chart as {lower, upper}, always with the lower
     * value first, built from maxPrecipitation and minPrecipitation in daily mode or
     * maxProbability and minProbability otherwise.
     */
    public final int[] getPrecipitationRange() {
        int minScale;
        int maxScale;

        if (isDailyMode) {
            // Accumulated precipitation mode
            maxScale = maxPrecipitation <= 0 ? 0 : maxPrecipitation - 1;
            minScale = minPrecipitation + 1;
        } else {
            // Chance of precipitation mode (probability)
            maxScale = maxProbability <= 0 ? 0 : maxProbability - 1;
            minScale = minProbability + 1;
            // A probability span of 15 or less lowers the first bound by 5, unless that would go
            // below 0: 40 and 50 give 39 and 51, then 34, returning {34, 51}.
            if (minScale - maxScale <= 15) {
                maxScale -= maxScale - 5 < 0 ? 0 : 5;
            }
        }
        // Widens a span of 2 or less: both values at 0 give 0 and 1, then 2, returning {0, 2}.
        if (minScale - maxScale <= 2) {
            minScale++;
        }
        if (maxScale == minScale) {
            ++minScale;
        }
        // XOR swap so the smaller bound comes first. With the fields at their start values the int
        // subtraction above wraps around to a small positive number, and this swap still returns
        // the lower bound first.
        if (maxScale >= minScale) {
            maxScale = maxScale ^ minScale;
            minScale = maxScale ^ minScale;
            maxScale = maxScale ^ minScale;
        }
        return new int[]{maxScale, minScale};
    }

    /**
     * Builds a transaction with a transition and hands it to DialogFragment.show, which adds the
     * UV info dialog under UvInfoDialog.TAG and commits it.
     */
    public final void showInfoDialog() {
        DialogFragment dialog = new UvInfoDialog();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(4099);
        dialog.show(ft, UvInfoDialog.TAG);
    }

    /**
     * Must match the mode: daily gives the precipitation title with its unit; otherwise the
     * rain_chance text loses its {rain} placeholder, is trimmed and gets a percent suffix.
     */
    public final void updatePrecipitationTitle() {
        if (isDailyMode) {
            String title = getString(R.string.Accu_Precipitation) + " ( " + UnitFormatter.precipitationUnit() + " )";
            viewBinding.precipitationTitle.setText(title);
        } else {
            viewBinding.precipitationTitle.setText(getString(R.string.rain_chance).replace("{rain}", "").trim() + " ( % )");
        }
    }

    /**
     * Called at the very start of initViews, before any view or tooltip is configured.
     */
    public abstract void initChartConfig();

    public abstract void changeUi();

    /**
     * A null or empty result makes getGradientFill use its fixed pair of colors.
     */
    public abstract int[] getGradientColors();

    public abstract int getChartType();

    /**
     * Used as the card background of all five tooltips in initViews.
     */
    public abstract int getCardBackgroundColor();
}
