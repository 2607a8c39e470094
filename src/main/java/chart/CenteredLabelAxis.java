/*
 * Lays out a horizontal chart axis. Its margin hooks make room for the first and last labels and
 * for labels drawn below the axis, and mapValue turns a value or an index into an x coordinate.
 * ChartAxis.setMargins calls the four offset hooks. mapValue reads the step, positions and
 * tickValues that ChartAxis computes.
 */
package chart;

import android.graphics.Paint;

public final class CenteredLabelAxis extends ChartAxis {
    @Override
    public float calcEndOffset(int right) {
        // Holds the full width of the last label. With no labels it stays 0, so the right edge is
        // never pulled in.
        float half = 0;
        if (labels.size() > 0) half = config.labelPaint.measureText(labels.get(labels.size() - 1));
        // For example, a 40 px last label with borderSpacing 5 and padding 3 gives spacing 8 < 20,
        // so the edge moves in by 12.
        if (config.xLabelPosition != 1) {
            float spacing = config.borderSpacing + padding;
            if (spacing < half / 2) {
                float offset = half / 2 - spacing;
                return right - offset;
            }
        }
        return right;
    }

    @Override
    public float calcStartOffset(int left) {
        String firstLabel = labels != null && labels.size() > 0 ? labels.get(0) : "";
        if (config.xLabelPosition != 1) {
            // The result is half the first label's width alone, with no left added; empty or null
            // labels give 0.
            return config.labelPaint.measureText(firstLabel) / 2;
        } else {
            return left;
        }
    }

    @Override
    public float mapValue(int index, double value) {

        // In fixed-range mode step pixels span one tick gap: with min 0, second tick 10, step 30
        // and left 50, value 25 maps to 125.
        if (hasFixedRange)
            return (float) (((value - minValue) * step) / (tickValues.get(1) - minValue) + left);

        return positions.get(index);
    }

    @Override
    public float calcLabelX(int x) {
        float nx = x;
        if (config.drawXAxis) nx -= config.axisThickness;
        if (config.xLabelPosition == 2) {
            nx = nx - (config.fontHeight + config.labelSpacing);
        }
        return nx;
    }

    @Override
    public float scaleIndex(int x) {
        return x;
    }

    public Paint.Align labelAlign = Paint.Align.CENTER;

    public float getAxisEnd() {
        float left = bottom;
        if (config.drawXAxis) left += config.axisThickness / 2f;
        return left;
    }

    public float adjustForAlign(float padding, int start) {
        // some space between the axis end and the labels
        float offset = start;
        switch (config.xLabelPosition) {
            case 3:
                padding = padding - offset - config.labelPaint.descent();
                // if the axis line is drawn the label is shifted by half its thickness
                if (config.drawXAxis) {
                    padding = padding - config.axisThickness / 2f;
                }
                break;
            case 2:
                padding = padding + offset + (config.fontHeight - config.labelPaint.descent());
                if (config.drawXAxis) {
                    padding = padding + config.axisThickness / 2f;
                }
                break;
            default:
                break;
        }
        return padding;
    }
}
