/*
 * Lays out a vertical chart axis whose label positions are reversed, so the first label sits at
 * the bottom. It reserves room on the left for the axis line and the labels. prepareLayout needs
 * setMargins to have run first, since it reads left, top and bottom.
 */
package chart;

import java.util.Collections;

public final class ReversedAxis extends ChartAxis {

    @Override
    public void layoutPoints(float start, float end) {
        super.layoutPoints(start, end);
        Collections.reverse(positions);
    }

    @Override
    public float calcStartOffset(int left) {
        float nLeft = left;
        if (config.drawYAxis) nLeft = nLeft + config.axisThickness;
        if (config.yLabelPosition == 2) {
            float w = 0;
            for (String label : labels) {
                float value = config.labelPaint.measureText(label);
                if (value > w) {
                    w = value;
                }
            }
            // Widest label plus spacing: widths 20, 34 and 28, labelSpacing 4, axisThickness 2 and
            // left 0 give 40.
            nLeft = nLeft + (w + config.labelSpacing);
        }
        return nLeft;
    }

    @Override
    public float calcLabelX(int x) {
        final float nx;
        // Pulls the bottom in by half a font height when labels are not in position 1 and
        // borderSpacing is smaller than that half.
        if (config.yLabelPosition != 1 && config.borderSpacing < config.fontHeight / 2) {
            nx = x - config.fontHeight / 2f;
        } else {
            nx = x;
        }
        return nx;
    }

    @Override
    public float calcEndOffset(int mRight) {
        return mRight;
    }

    @Override
    public float mapValue(int index, double value) {

        // Screen y grows downward, so values rise from bottom: bottom 300, min 0, second tick 10,
        // step 30 and value 25 give 225.
        if (hasFixedRange)
            return (float) (bottom - ((value - minValue) * step) / (tickValues.get(1) - minValue));

        return positions.get(index);
    }

    @Override
    public float scaleIndex(int x) {
        return x;
    }

    public float getAxisStart() {
        float left = this.left;
        if (config.drawYAxis) left -= config.axisThickness / 2f;
        return left;
    }

    public float adjustForLabel(float labelStart, int start) {

        switch (config.yLabelPosition) {
            case 3:
                labelStart = labelStart + start;
                // if the axis line is drawn the label is shifted by half its thickness
                if (config.drawYAxis) {
                    labelStart = labelStart + config.axisThickness / 2f;
                }
                break;
            case 2:
                labelStart = labelStart - start;
                if (config.drawYAxis) {
                    labelStart = labelStart - config.axisThickness / 2f;
                }
                break;
            default:
                break;
        }
        return labelStart;
    }

    public void prepareLayout() {
        inset = getAxisStart();
        // labelStart is where the actual label starts
        labelStart = adjustForLabel(inset, config.labelSpacing);
        resolvePadding(top,bottom);

        // Calls the base layout and reverses once; the overridden layoutPoints already reverses,
        // so calling it here would reverse twice.
        super.layoutPoints(top, bottom);
        Collections.reverse(positions);
    }
}
