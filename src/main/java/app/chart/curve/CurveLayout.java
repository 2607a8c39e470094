/*
 * Turns lists of integer values into screen points and degree-sign labels for a curve, either for
 * one series or for two series that share one vertical scale. Each point sits one column further
 * along x from a margin, mirrored for right-to-left locales, and its y is measured from the bottom
 * by how far the value lies above the minimum. Callers read the points, labels and min and max
 * fields after a layout call. The pixel bounds maxY and minY start at the int extremes and are
 * only widened, so they span every call made on one instance.
 */
package app.chart.curve;

import android.graphics.PointF;
import android.text.TextUtils;

import app.settings.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CurveLayout {
    public int count;
    public ArrayList labels;
    public ArrayList labels2;
    public float maxValue;
    public int maxY = Integer.MIN_VALUE;
    public float minValue;
    public int minY = Integer.MAX_VALUE;
    public ArrayList points;
    public ArrayList points2;

    /**
     * An empty list returns at once and leaves the fields from any earlier call in place. Example
     * at 1 px per dp (margin 30), with values 10 and 20 and height 200: the range is 10, so the
     * divisor is 20 and the scale is 170/20 = 8.5. The value 20 lands at y = 200 - (85 + 30) = 85
     * and 10 lands at y = 170, so the top value sits near mid-height.
     */
    public final void layoutSingleSeries(List<Integer> values, int width, int height) {
        if (values.size() == 0) {
            return;
        }
        count = values.size();
        points = new ArrayList();
        // These start near minus and plus Integer.MAX_VALUE, so the first value replaces both.
        maxValue = -2.1474836E9f;
        minValue = 2.1474836E9f;
        for (int i = 0; i < count; i++) {
            float value = (float) values.get(i).intValue();
            if (value > maxValue) {
                maxValue = value;
            }
            if (value < minValue) {
                minValue = value;
            }
        }
        float margin = UiUtils.dpToPx(30.0f);
        float maxY_local = (maxValue - minValue) * 2.0f;
        // When all values are equal the range is zero; using 1 avoids dividing by zero and puts
        // every point at height minus margin.
        if (maxY_local == 0.0f) {
            maxY_local = 1.0f;
        }
        float scale = Math.abs((float) height - margin) / maxY_local;
        labels = new ArrayList();
        // The check is against View.LAYOUT_DIRECTION_RTL (1), which means a right-to-left locale.
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        for (int i2 = 0; i2 < count; i2++) {
            float value2 = (float) values.get(i2).intValue();
            CurveLabel label = new CurveLabel();
            float offset = width * i2;
            // In right-to-left mode x becomes width minus margin minus the column offset, so index
            // 0 sits at the right margin of the first column and later indexes move left.
            PointF point = new PointF(rtl ? ((float) width) - margin - offset : margin + offset,
                    (float) height - ((value2 - minValue) * scale + margin) / 1.0f);
            // This tracks the lowest and highest pixel rows used; the int cast drops the fraction.
            if (((float) maxY) < point.y) {
                maxY = (int) point.y;
            }
            if (minY > point.y) {
                minY = (int) point.y;
            }
            points.add(point);
            label.position = point;
            label.unit = "°";
            label.value = (float) values.get(i2).intValue();
            labels.add(label);
        }
    }

    /**
     * curveData sets the count, and curveData2 is read at the same indexes, so curveData2 must
     * hold at least as many items or List.get throws. Example with pointSpacing 60, chartHeight
     * 200, yDivisor 1 and values from 10 to 20: padding is 30, the divisor is 15 and the scale is
     * 170/15 ≈ 11.33. So 20 maps to y ≈ 200 - (113.3 + 30) = 56.7, and 10 maps to 170.
     */
    public final void layoutDualSeries(List<Integer> curveData,
                                       List<Integer> curveData2,
                                       int pointSpacing,
                                       int chartHeight,
                                       float yDivisor) {
        if (curveData.size() == 0) {
            return;
        }
        int n = curveData.size();
        count = n;
        points = new ArrayList();
        points2 = new ArrayList();
        maxValue = -2.1474836E9f;
        minValue = 2.1474836E9f;
        int i_5 = 0;
        while (i_5 < n) {
            float f6_6 = curveData.get(i_5).intValue();
            if (f6_6 > maxValue) {
                maxValue = f6_6;
            }
            if (f6_6 < minValue) {
                minValue = f6_6;
            }
            // Both series feed one min and one max, so their points share a single scale.
            float f7_7 = curveData2.get(i_5).intValue();
            if (f7_7 > maxValue) {
                maxValue = f7_7;
            }
            if (f7_7 < minValue) {
                minValue = f7_7;
            }
            i_5++;
        }
        float padding = pointSpacing / 2.0f;
        // A factor of 1.5 makes the value range fill about two thirds of the usable height, where
        // the single-series layout fills half.
        float f9_9 = (maxValue - minValue) * 1.5f;
        if (f9_9 == 0.0f) {
            f9_9 = 1.0f;
        }
        float bottom = (float) chartHeight;
        float scale = Math.abs(bottom - padding) / f9_9;
        labels = new ArrayList();
        labels2 = new ArrayList();
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        for (int i_10 = 0; i_10 < n; i_10++) {
            float value = curveData.get(i_10).intValue();
            CurveLabel label = new CurveLabel();
            float offset = pointSpacing * i_10;
            PointF point = new PointF(rtl ? ((float) pointSpacing) - padding - offset : padding + offset,
                    bottom - ((value - minValue) * scale + padding) / yDivisor);
            points.add(point);
            label.position = point;
            label.unit = "°";
            label.value = curveData.get(i_10).intValue();
            labels.add(label);
            if (((float) maxY) < point.y) {
                maxY = (int) point.y;
            }
            if (minY > point.y) {
                minY = (int) point.y;
            }
        }
        // The second pass uses the same x positions, so each entry of points2 lines up with the
        // entry of points at the same index.
        for (int i_11 = 0; i_11 < n; i_11++) {
            float value2 = curveData2.get(i_11).intValue();
            CurveLabel label2 = new CurveLabel();
            float offset2 = pointSpacing * i_11;
            PointF point2 = new PointF(rtl ? ((float) pointSpacing) - padding - offset2 : padding + offset2,
                    bottom - ((value2 - minValue) * scale + padding) / yDivisor);
            points2.add(point2);
            label2.position = point2;
            label2.unit = "°";
            label2.value = (float) curveData2.get(i_11).intValue();
            labels2.add(label2);
            if (((float) maxY) < point2.y) {
                maxY = (int) point2.y;
            }
            if (minY > point2.y) {
                minY = (int) point2.y;
            }
        }
    }
}
