/*
 * Base for a chart axis that turns data sets into labels, margins and pixel positions, with
 * subclasses supplying the margin and mapping hooks. updateLabels must run first because it sets
 * labels and config, which setMargins, resolvePadding and layoutPoints all read. Those then fix
 * the bounds, the padding and the evenly spaced positions, in that order. With hasFixedRange the
 * labels are formatted tick values from minValue up; otherwise they are the point labels of the
 * first data set.
 */
package chart;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import chart.ChartDataSet;
import chart.ChartPoint;

import com.fenvaro.weather.view.chart.view.BaseChartView2.ChartStyle;

import com.google.common.base.Preconditions;

public abstract class ChartAxis {
    public ChartStyle config;
    public float bottom;
    public ArrayList<String> labels;
    public float left;
    public ArrayList<Float> positions;
    public float right;
    public float step;
    public float top;

    public float minValue = 0;
    public float maxValue = 0;
    /**
     * -1 marks that no interval is set; see isIntervalSet.
     */
    public float interval = -1f;
    public float inset = 0;
    public float labelStart = 0;
    /**
     * The value 1 asks resolvePadding to compute the padding.
     */
    public float padding = 0;
    public boolean hasFixedRange = false;

    public ArrayList<Float> tickValues;

    public final void updateLabels(ArrayList<ChartDataSet> points, ChartStyle style) {
        if (hasFixedRange) {
            // Both zero means no range was given, so it is taken from the data.
            if (minValue == 0 && maxValue == 0) {
                float[] value;
                if (isIntervalSet()) {
                    float interval = this.interval;
                    float[] range = maxMin(points);
                    if (interval != 0) {
                        try {
                            // Raises the top until the span is a multiple of the interval, for at
                            // most 10001 steps; 0..23 with interval 5 stops at 25.
                            for (int i = 0; i <= 10000 && (range[1] - range[0]) % interval != 0; i++) {
                                range[1] += 1;
                            }
                            value = range;
                        } catch (Exception e) {
                            value = new float[]{0, 1};
                        }
                    } else {
                        value = range;
                    }
                } else {
                    value = maxMin(points);
                }
                minValue = value[0];
                maxValue = value[1];
            }
            if (!isIntervalSet()) {
                fitInterval(minValue, maxValue);
            }

            float mMinValue = minValue;
            float mMaxValue = maxValue;
            float ixs = interval;
            List<Float> values = new ArrayList<>();
            if (mMinValue == Integer.MIN_VALUE) mMinValue = 0;
            if (Float.compare(ixs, 0F) <= 0f) ixs = 1;
            // Ticks step up from min by the interval, at most 1001 of them in the loop, and one
            // more is added if the last falls below max; 0..100 with interval 37.31 gives 0,
            // 37.31, 74.63, 111.94.
            for (int i = 0; (mMinValue <= mMaxValue) && (i <= 1000); i++) {
                values.add(mMinValue);
                mMinValue += ixs;
            }
            if (values.get(values.size() - 1) < mMaxValue) {
                values.add(mMinValue);
            }
            tickValues = (ArrayList<Float>) values;
            final Format labelFormat = style.labelFormat;
            List<String> labels = new ArrayList<>(tickValues.size());
            for (float d : tickValues) labels.add(labelFormat.format(d));
            this.labels = (ArrayList<String>) labels;
        } else {
            // Needs at least one data set; the first one's point count sets the label count.
            int count = points.get(0).size();
            ArrayList<String> newLabels = new ArrayList<>(count);
            for (int j = 0; j < count; j++) {
                ChartDataSet dataSet = points.get(0);
                Preconditions.checkElementIndex(j, dataSet.size());
                newLabels.add(dataSet.points.get(j).label);
            }
            labels = newLabels;
        }
        this.config = style;
    }

    public final void resolvePadding(float mTop, float mBottom) {
         // Splits the free height evenly, with half a share on each side: top 0, bottom 200,
         // borderSpacing 10 and 9 labels give 10.
         if (padding == 1F) {
            padding = (mBottom - mTop - 2 * config.borderSpacing) / labels.size() / 2;
        }
    }

    public void layoutPoints(float axisStart, float axisEnd) {

        final int count = labels.size();
        // Start 0, end 220, topSpacing 10, borderSpacing 10, padding 10 and 5 labels give step
        // 42.5 and positions 20, 62.5, 105, 147.5, 190.
        step = (axisEnd - axisStart - config.topSpacing - config.borderSpacing * 2 - padding * 2) / (count - 1);
        List<Float> lp = new ArrayList<>(count);
        float f = axisStart + config.borderSpacing + padding;
        for (int i = 0; i < count; i++) {
            lp.add(f);
            f += step;
        }
        positions = (ArrayList<Float>) lp;
    }

    public final void setMargins(int i, int i1, int i2, int i3) {
        left = calcStartOffset(i);
        top = scaleIndex(i1);
        right = calcEndOffset(i2);
        bottom = calcLabelX(i3);
    }

    public final float[] getBounds() {
        return new float[]{left, top, right, bottom};
    }

    public abstract float calcEndOffset(int start);

    public abstract float calcLabelX(int start);

    public abstract float calcStartOffset(int start);

    public abstract float mapValue(int i, double d);

    public abstract float scaleIndex(int i);


    public final void fitInterval(float min, float max) {
        if (!isIntervalSet()){
            // For 0..100 this is about 37.31. The interval stays set even when setRange rejects
            // the range.
            interval = (max - min) / 2.68f;
        }
        setRange(min, max, interval);
    }

    /*使用最大值和最小值*/
    public final void setRange(float start, float end, float interval) {
        // An empty or inverted range leaves all three fields as they were.
        if (start >= end) return;
        this.interval = interval;
        this.maxValue = end;
        this.minValue = start;
    }

    public final boolean isIntervalSet() {
        return interval != -1f;
    }

    public final float[] maxMin(ArrayList<ChartDataSet> dataSets) {
        float[] result = new float[2];
        float maxValue = -2147483648;
        float minVlue = 2147483647;
        try {
            for (ChartDataSet dataSet : dataSets) {
                List<ChartPoint> points = dataSet.points;
                for (ChartPoint p : points) {
                    if (p.value >= maxValue) {
                        maxValue = (float) p.value;
                    }
                    if (p.value <= minVlue) {
                        minVlue = (float) p.value;
                    }
                }
            }
            // Clamping keeps 0 inside the range, and a flat range gets height 1: values 3..8 give
            // {0, 8}, -5..-2 give {-5, 0}, all zeros give {0, 1}.
            if (maxValue < 0) maxValue = 0;
            if (minVlue > 0) minVlue = 0;
            result[0] = minVlue;
            result[1] = minVlue == maxValue ? maxValue + 1 : maxValue;
        } catch (Exception ex) {
            result[0] = 0;
            result[1] = 1;

        }
        return result;
    }
}
