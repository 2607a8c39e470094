/*
 * Builds the data for an hourly forecast chart and hands it to the UI thread. One pass over the
 * forecasts records the scroll target, adds date headers at midnight and rounds temperature and
 * feels-like values. A second stage scales both series into point positions and labels on a
 * CurveLayout, which HourlyRefreshTask receives through runOnUiThread.
 */
package app.weather.ui;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import app.chart.curve.CurveLabel;
import app.chart.curve.CurveLayout;
import app.settings.AppSettings;
import app.settings.UiUtils;
import app.settings.UnitFormatter;
import model.DateHeaderItem;
import weather.HourlyForecast;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HourlyChartTask implements Runnable {
    public final ActivityWeatherHourlyBase activity;
    public final SimpleDateFormat dayFormat;
    public final List hourlyList;
    public final SimpleDateFormat timeFormat;

    @Override
    public final void run() {
        ActivityWeatherHourlyBase activityWeatherHourlyBase = this.activity;
        List list = this.hourlyList;
        SimpleDateFormat simpleDateFormat = this.timeFormat;
        SimpleDateFormat simpleDateFormat2 = this.dayFormat;
        // Optional forecast key from the launching intent; the matching item's index becomes the
        // activity's scrollState.
        String stringExtra = activityWeatherHourlyBase.getIntent().getStringExtra("hourlyId");
        String[][] strArr = UnitFormatter.windSpeedTable;
        CurveLayout curveLayout = new CurveLayout();
        ArrayList temperatures = new ArrayList();
        ArrayList feelsLikeTemps = new ArrayList();
        ArrayList dateHeaders = new ArrayList();
        for (int i2 = 0; i2 < list.size(); i2++) {
            HourlyForecast hourlyForecast = (HourlyForecast) list.get(i2);
            if (stringExtra != null && stringExtra.equals(hourlyForecast.forecastKey)) {
                activityWeatherHourlyBase.scrollState = i2;
            }
            String format = simpleDateFormat.format(new Date(hourlyForecast.time));
            // The first item always gets a Today header at x offset 0, whatever its time.
            if (i2 == 0) {
                dateHeaders.add(new DateHeaderItem(0, 0, activityWeatherHourlyBase.getString(R.string.today)));
            } else if ("00:00".equals(format) || "12 AM".equals(format)) {
                // A new day starts at midnight: add a date header at this position
                if (activityWeatherHourlyBase.pendingIndex == -1) {
                    // Stored only while pendingIndex is still -1, so it keeps the index of the
                    // hour before the first midnight.
                    activityWeatherHourlyBase.pendingIndex = i2 - 1;
                }
                // The header x is the column index times 70 dp, matching the column width below;
                // e.g. a midnight at item 5 sits at 350 dp.
                dateHeaders.add(new DateHeaderItem((int) (i2 * UiUtils.dpToPx(70.0f)), i2 - 1, simpleDateFormat2.format(new Date(hourlyForecast.time))));
            }
            temperatures.add(Integer.valueOf(UnitFormatter.roundToInt(hourlyForecast.temperature)));
            feelsLikeTemps.add(Integer.valueOf(UnitFormatter.roundToInt(hourlyForecast.feelsLike)));
        }
        // An unset font scale of -1 maps to 1.0; any other value is multiplied by 1.2, and
        // fontDivisor multiplies by 1.2 again, so a scale of 1.0 gives a divisor of 1.44.
        float fontScale = AppSettings.getFontScale() == -1.0f ? 1.0f : AppSettings.getFontScale() * 1.2f;
        float fontDivisor = fontScale * 1.2f;
        int columnWidth = (int) UiUtils.dpToPx(70.0f);
        int chartHeight = (int) UiUtils.dpToPx(100.0f);
        float chartInset = (int) UiUtils.dpToPx(35.0f);
        // With no forecasts the layout is posted without points or labels.
        if (temperatures.size() != 0) {
            curveLayout.count = temperatures.size();
            curveLayout.points = new ArrayList();
            curveLayout.points2 = new ArrayList();
            // Max starts very low and min very high so the first value replaces both.
            curveLayout.maxValue = -2.14748365E9f;
            curveLayout.minValue = 2.14748365E9f;
            for (int i3 = 0; i3 < curveLayout.count; i3++) {
                float intValue = ((Integer) temperatures.get(i3)).intValue();
                if (intValue > curveLayout.maxValue) {
                    curveLayout.maxValue = intValue;
                }
                if (intValue < curveLayout.minValue) {
                    curveLayout.minValue = intValue;
                }
            }
            // Feels-like values widen the same range, so both curves share one vertical scale.
            for (int i4 = 0; i4 < curveLayout.count; i4++) {
                float intValue2 = ((Integer) feelsLikeTemps.get(i4)).intValue();
                if (intValue2 > curveLayout.maxValue) {
                    curveLayout.maxValue = intValue2;
                }
                if (intValue2 < curveLayout.minValue) {
                    curveLayout.minValue = intValue2;
                }
            }
            // The range is padded by half; equal values give 0, which is replaced by 1 to avoid
            // dividing by zero.
            float f3 = (curveLayout.maxValue - curveLayout.minValue) * 1.5f;
            if (f3 == 0.0f) {
                f3 = 1.0f;
            }
            // Pixels per degree; e.g. with a 100 px height, a 35 px inset and values spanning 10
            // to 20, the scale is 65 / 15, about 4.33.
            float abs = Math.abs(chartHeight - chartInset) / f3;
            curveLayout.labels = new ArrayList();
            curveLayout.labels2 = new ArrayList();
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            for (int i5 = 0; i5 < curveLayout.count; i5++) {
                float temperatureOffset = ((Integer) temperatures.get(i5)).intValue() - curveLayout.minValue;
                CurveLabel curveLabel = new CurveLabel();
                float columnStart = i5 * columnWidth;
                float ltrX = chartInset + columnStart;
                // Higher temperatures give a smaller y, nearer the top; the offset is scaled,
                // shifted by the inset and divided by the font divisor before being subtracted
                // from the height.
                float temperatureY = chartHeight - (temperatureOffset * abs + chartInset) / fontDivisor;
                // Right-to-left locales use a different x position
                PointF pointF = new PointF(isRtl ? columnWidth - chartInset - columnStart : ltrX, temperatureY);
                curveLayout.points.add(pointF);
                curveLabel.position = pointF;
                curveLabel.unit = "°";
                curveLabel.value = ((Integer) temperatures.get(i5)).intValue();
                curveLayout.labels.add(curveLabel);
                // maxY and minY track the largest and smallest point y across both series,
                // truncated to int.
                float f9 = curveLayout.maxY;
                float f10 = pointF.y;
                if (f9 < f10) {
                    curveLayout.maxY = (int) f10;
                }
                if (curveLayout.minY > temperatureY) {
                    curveLayout.minY = (int) pointF.y;
                }
                float feelsLikeOffset = ((Integer) feelsLikeTemps.get(i5)).intValue() - curveLayout.minValue;
                CurveLabel curveLabel2 = new CurveLabel();
                float feelsLikeY = chartHeight - (feelsLikeOffset * abs + chartInset) / fontDivisor;
                PointF pointF2 = new PointF(isRtl ? columnWidth - chartInset - columnStart : ltrX, feelsLikeY);
                curveLayout.points2.add(pointF2);
                curveLabel2.position = pointF2;
                curveLabel2.unit = "°";
                curveLabel2.value = ((Integer) feelsLikeTemps.get(i5)).intValue();
                curveLayout.labels2.add(curveLabel2);
                float f15 = curveLayout.maxY;
                float f16 = pointF2.y;
                if (f15 < f16) {
                    curveLayout.maxY = (int) f16;
                }
                if (curveLayout.minY > feelsLikeY) {
                    curveLayout.minY = (int) pointF2.y;
                }
            }
        }
        // Headers, the untouched forecast list and the layout go to HourlyRefreshTask on the UI
        // thread; scrollState and pendingIndex were already set on the activity directly.
        activityWeatherHourlyBase.runOnUiThread(new HourlyRefreshTask(this.activity, this.timeFormat, this.dayFormat, dateHeaders, this.hourlyList, curveLayout));
    }

    public HourlyChartTask(ActivityWeatherHourlyBase activityWeatherHourlyBase, List list, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2) {
        this.activity = activityWeatherHourlyBase;
        this.hourlyList = list;
        this.timeFormat = simpleDateFormat;
        this.dayFormat = simpleDateFormat2;
    }
}
