package chartdata;

import android.content.res.Resources;

/**
 * A line series: one LinePoint per value, labelled by the label of the same index.
 */
public class ChartDataSet2 extends ChartDataSet {
    public final String[] labels;
    public int lineColor = 0xFFFFFFFF;
    public float strokeWidth = 1f;
    public float shadowRadius;
    public boolean curved;
    public boolean filled;
    public boolean dropLines;
    public boolean drawPoints;
    public boolean drawLabels;
    public int gradientStart;
    public int gradientEnd;
    /** Per entry, what the tooltip shows beside the value (the feels-like chart's weather icons). */
    public int[] tooltipColors;
    /** Per entry, the angle the tooltip's arrow turns to (the wind chart's directions). */
    public double[] rotations;
    /** The amount the values were shifted by so the lowest sits at zero; see applyOffset. */
    public double offset;
    /** True when the values were not shifted by offset. */
    public boolean applyOffset;

    public ChartDataSet2(String[] labels, float[] values) {
        this.labels = labels;
        for (int i = 0; i < values.length; i++) {
            points.add(new LinePoint(labels[i], values[i], dotRadius()));
        }
    }

    public ChartDataSet2(String[] labels, float[] values, double[] rotations) {
        this(labels, values);
        this.rotations = rotations;
    }

    public ChartDataSet2(String[] labels, double[] values, double offset, int[] tooltipColors, boolean applyOffset) {
        this.labels = labels;
        for (int i = 0; i < values.length; i++) {
            points.add(new LinePoint(labels[i], values[i], dotRadius()));
        }
        this.offset = offset;
        this.tooltipColors = tooltipColors;
        this.applyOffset = applyOffset;
    }

    private static float dotRadius() {
        return 3f * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The line and the dots take this colour. */
    public void setLineColor(int color) {
        lineColor = color;
        for (ChartPoint point : points) {
            ((LinePoint) point).dotColor = color;
        }
    }

    /** The area under the line runs from the first colour at the top to the last at the bottom. */
    public void setGradientFill(int[] colors) {
        gradientStart = colors[0];
        gradientEnd = colors[colors.length - 1];
    }

    public void setLineWidth(float width) {
        strokeWidth = width;
    }

    public void enableFill() {
        filled = true;
    }

    public void enableSmooth() {
        curved = true;
    }
}
