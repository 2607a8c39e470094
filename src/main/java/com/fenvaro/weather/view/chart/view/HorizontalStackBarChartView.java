package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;

import java.util.ArrayList;

import w6.ChartBarDataSet;
import w6.ChartBarPoint;
import w6.ChartDataSet;
import w6.ChartPoint;

/**
 * Horizontal stacked bar chart: row k stacks entry k of every dataset, with positive values
 * growing right from the zero position and negative values growing left.
 */
public class HorizontalStackBarChartView extends BaseChartView {
    public HorizontalStackBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the theme that matches the orientation set above gets a spacing factor of 1.
        setOrientation(BaseChartView2.Orientation.HORIZONTAL);
        if (orientation == BaseChartView2.Orientation.VERTICAL) {
            verticalTheme.spacingFactor = 1.0f;
        } else {
            horizontalTheme.spacingFactor = 1.0f;
        }
    }

    @Override
    public final void updateBarWidth(ArrayList<ChartDataSet> dataSets) {
        // Bar thickness comes from the first dataset alone. A single row fills the inner height
        // less the border spacing on both sides.
        if (dataSets.get(0).getEntryCount() == 1) {
            barWidth = getInnerChartBottom() - getInnerChartTop() - 2 * getBorderSpacing();
        } else {
            // Otherwise it is the gap between the first two row centres minus the bar spacing. For
            // example, centres at 300 and 240 with spacing 20 give 40. Entry 0 must lie below
            // entry 1 or the width comes out negative.
            barWidth = dataSets.get(0).getEntry(0).centerY - dataSets.get(0).getEntry(1).centerY - style.barSpacing;
        }
    }

    @Override
    public final void drawBars(Canvas canvas, ArrayList<ChartDataSet> dataSets) {
        // Gets the number of valid datasets
        final int numberOfDatasets = dataSets.size();
        // Get the number of items in each dataset (all should have the same)
        final int numberOfItems = dataSets.get(0).getEntryCount();

        // x1 is the zero line, and every stacked segment is measured from it.
        float x1 = getZeroPosition();

        for (int k = 0; k < numberOfItems; k++) {
            // Background behind the whole row
            if (style.hasBackground) {
                // The background spans the full inner width and one bar thickness around the row
                // centre.
                float left = (int) getInnerChartLeft();
                float top = (int) (dataSets.get(0).getEntry(k).centerY - barWidth / 2);
                float right = (int) getInnerChartRight();
                float bottom = (int) (barWidth / 2 + dataSets.get(0).getEntry(k).centerY);
                RectF background = new RectF(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
                canvas.drawRoundRect(background, style.cornerRadius, style.cornerRadius, style.backgroundPaint);
            }

            // Index of the last dataset with a negative value, or of the first non-zero one if none is negative
            int lastNegativeIndex = dataSets.size();
            // These two indices pick which segments keep their end caps. With mixed signs they are
            // the outermost negative and the outermost positive segment. With only one sign, the
            // missing index falls on the first non-zero segment. If every value is zero, both
            // equal the dataset count and match no segment.
            boolean hasNegative = false;
            for (int j = 0; j < lastNegativeIndex; j++) {
                if (dataSets.get(j).getEntry(k).value < 0) {
                    hasNegative = true;
                    break;
                }
            }
            if (hasNegative) {
                while (--lastNegativeIndex >= 0 && !(dataSets.get(lastNegativeIndex).getEntry(k).value < 0)) {
                    // searching backwards
                }
            } else {
                int j;
                for (j = 0; j < lastNegativeIndex && dataSets.get(j).getEntry(k).value == 0; j++) {
                    // searching forwards
                }
                lastNegativeIndex = j;
            }

            // Index of the last dataset with a positive value, or of the first non-zero one if none is positive
            int lastPositiveIndex = dataSets.size();
            boolean hasPositive = false;
            for (int j = 0; j < lastPositiveIndex; j++) {
                if (dataSets.get(j).getEntry(k).value > 0) {
                    hasPositive = true;
                    break;
                }
            }
            if (hasPositive) {
                while (--lastPositiveIndex >= 0 && !(dataSets.get(lastPositiveIndex).getEntry(k).value > 0)) {
                    // searching backwards
                }
            } else {
                int j;
                for (j = 0; j < lastPositiveIndex && dataSets.get(j).getEntry(k).value == 0; j++) {
                    // searching forwards
                }
                lastPositiveIndex = j;
            }

            // positive Offset of the bar
            float offsetPositive = x1;
            // negative Offset of the bar
            float offsetNegative = offsetPositive;
            // total Positive size of the bar
            float positiveTotal = 0;
            // total negative size of the bar
            float negativeTotal = 0;
            for (int i = 0; i < numberOfDatasets; i++) {
                ChartDataSet dataset = (ChartBarDataSet) dataSets.get(i);
                ChartPoint point = (ChartBarPoint) dataset.getEntry(k);

                // We get the size of the bar to draw on screen
                float barSize = Math.abs(x1 - point.position);

                // Hidden datasets draw nothing and do not advance the offsets, so the remaining
                // segments close up.
                if (!dataset.visible) {
                    // If the dataset is not visible we paint nothing
                    continue;
                }

                style.barPaint.setColor(point.color);
                applyShadow(style.barPaint, dataset.alpha, point.shadow);
                float halfWidth = barWidth / 2;
                float top = point.centerY - halfWidth;
                float bottom = halfWidth + point.centerY;
                // Alpha is reset to opaque for every segment because the zero-value stubs below
                // leave it at 100.
                style.barPaint.setAlpha(255);

                double value = point.value;
                // positiveTotal holds the negated sum of earlier positive widths, so x2 = x1 +
                // barSize + that sum. With x1 = 100 and positions 140 then 130, the segments end
                // at 140 and 170.
                if (value > 0) {
                    // If the data is positive
                    float x2 = barSize - positiveTotal + x1;
                    // Reached only when the row has no negative value, so this is the first
                    // positive segment.
                    if (i == lastNegativeIndex) {
                        if (style.showValues) {
                            drawBarWithLabel(canvas, (int) offsetPositive, (int) top, (int) x2, (int) bottom,
                                    value * (point.position / point.referencePosition));
                        } else {
                            drawBar(canvas, (int) offsetPositive, (int) top, (int) x2, (int) bottom);
                        }
                        // When another positive segment follows, the outer half is squared so it
                        // meets that segment flush.
                        if (lastNegativeIndex != lastPositiveIndex && style.cornerRadius != 0) {
                            // Square off the rounded corners of the outer half
                            canvas.drawRect(new Rect((int) (x2 - (x2 - offsetPositive) / 2), (int) top, (int) x2, (int) bottom),
                                    style.barPaint);
                        }
                        // Square off the corners next to the zero line, depending on the value
                        if (point.value >= 8) {
                            // The squared strip beside zero is 12, 6 or 3 px wide depending on the
                            // value. Values below 3 keep their corner.
                            canvas.drawRect(new Rect((int) x1, (int) top, (int) (x1 + 12), (int) bottom), style.barPaint);
                        } else if (point.value >= 6) {
                            canvas.drawRect(new Rect((int) x1, (int) top, (int) (x1 + 6), (int) bottom), style.barPaint);
                        } else if (point.value >= 3) {
                            canvas.drawRect(new Rect((int) x1, (int) top, (int) (x1 + 3), (int) bottom), style.barPaint);
                        }
                    } else if (i == lastPositiveIndex) {
                        // This is the outermost positive segment: its end at x2 keeps the cap, and
                        // its inner half is squared against the previous segment.
                        if (style.showValues) {
                            drawBarWithLabel(canvas, (int) offsetPositive, (int) top, (int) x2, (int) bottom,
                                    value * (point.position / point.referencePosition));
                        } else {
                            drawBar(canvas, (int) offsetPositive, (int) top, (int) x2, (int) bottom);
                        }
                        canvas.drawRect(new Rect((int) offsetPositive, (int) top, (int) ((x2 - offsetPositive) / 2 + offsetPositive),
                                (int) bottom), style.barPaint);
                    } else {
                        // Middle segments are plain rectangles.
                        canvas.drawRect(new Rect((int) offsetPositive, (int) top, (int) x2, (int) bottom), style.barPaint);
                    }
                    if (barSize != 0) {
                        positiveTotal -= barSize;
                    }
                    offsetPositive = x2;
                } else if (value < 0) {
                    // If the data is negative
                    float total = barSize + negativeTotal;
                    // negativeTotal accumulates earlier negative widths, so each segment starts
                    // where the last one ended, further left.
                    float x2 = x1 - total;
                    if (i == lastNegativeIndex) {
                        if (style.showValues) {
                            // Negative labels scale the value by reference position over position,
                            // the inverse of the positive ratio.
                            drawNegativeBarWithLabel(canvas, (int) x2, (int) top, (int) offsetNegative, (int) bottom,
                                    value * (point.referencePosition / point.position));
                        } else {
                            drawBar(canvas, (int) x2, (int) top, (int) offsetNegative, (int) bottom);
                        }
                        if (lastNegativeIndex != lastPositiveIndex && style.cornerRadius != 0) {
                            // Square off the rounded corners of the inner half
                            canvas.drawRect(new Rect((int) (offsetNegative - (offsetNegative - x2) / 2), (int) top,
                                    (int) offsetNegative, (int) bottom), style.barPaint);
                        }
                        // Square off the corners at the inner end of this segment, depending on the value
                        if (Math.abs(point.value) >= 8) {
                            canvas.drawRect(new Rect((int) offsetNegative, (int) top, (int) (offsetNegative - 12), (int) bottom), style.barPaint);
                        } else if (Math.abs(point.value) >= 6) {
                            canvas.drawRect(new Rect((int) offsetNegative, (int) top, (int) (offsetNegative - 6), (int) bottom), style.barPaint);
                        } else if (Math.abs(point.value) >= 3) {
                            canvas.drawRect(new Rect((int) offsetNegative, (int) top, (int) (offsetNegative - 3), (int) bottom), style.barPaint);
                        }
                    } else if (i == lastPositiveIndex) {
                        // Reached only when the row has no positive value: this is the first
                        // negative segment, and its outer half is squared to meet the next one.
                        if (style.showValues) {
                            drawNegativeBarWithLabel(canvas, (int) x2, (int) top, (int) offsetNegative, (int) bottom,
                                    value * (point.referencePosition / point.position));
                        } else {
                            drawBar(canvas, (int) x2, (int) top, (int) offsetNegative, (int) bottom);
                        }
                        canvas.drawRect(new Rect((int) x2, (int) top, (int) (x2 + (offsetNegative - x2) / 2), (int) bottom),
                                style.barPaint);
                    } else {
                        canvas.drawRect(new Rect((int) x2, (int) top, (int) offsetNegative, (int) bottom), style.barPaint);
                    }
                    if (barSize != 0) {
                        negativeTotal = total;
                    }
                    offsetNegative = x2;
                } else if (i == 0) {
                    // Zero value in the first dataset: faded stub on the positive side
                    float x2 = barSize - positiveTotal + x1;
                    // Zero values draw a faded stub only in the first two datasets. A zero
                    // anywhere else draws nothing. The label sits 16 px right of the stub.
                    if (style.showValues) {
                        String label = (int) (value * (point.position / point.referencePosition)) + style.valueUnit;
                        canvas.drawText(label, Math.round(x2) + 16, style.textPaint.getTextSize() + Math.round(top) + 2.0f,
                                style.textPaint);
                    }
                    style.barPaint.setAlpha(100);
                    // The stub reaches 3 px past x2 so a zero value stays visible.
                    RectF stub = new RectF(Math.round(offsetPositive), Math.round(top), Math.round(x2) + 3, Math.round(bottom));
                    canvas.drawRoundRect(stub, style.cornerRadius, style.cornerRadius, style.barPaint);
                } else if (i == 1) {
                    // Zero value in the second dataset: faded stub on the negative side
                    float x2 = x1 - (barSize + negativeTotal);
                    if (style.showValues) {
                        String label = (int) Math.abs(value * (point.referencePosition / point.position)) + style.valueUnit;
                        canvas.drawText(label, Math.round(x2) - style.textPaint.getTextSize(),
                                style.textPaint.getTextSize() + Math.round(top) + 2.0f, style.textPaint);
                    }
                    style.barPaint.setAlpha(100);
                    // The negative-side stub stops 3 px short of the negative offset.
                    RectF stub = new RectF(Math.round(x2), Math.round(top), Math.round(offsetNegative) - 3, Math.round(bottom));
                    canvas.drawRoundRect(stub, style.cornerRadius, style.cornerRadius, style.barPaint);
                }
            }
        }
    }

    /**
     * Fills results[dataset][entry] with touch regions that follow the drawn segments. Every pair
     * must already hold a Region. Hidden datasets leave their region unchanged.
     */
    @Override
    public final void computeRegions(ArrayList<ArrayList<Region>> results, ArrayList<ChartDataSet> dataSets) {
        // Gets the number of valid datasets
        final int numberOfDatasets = dataSets.size();
        // Get the number of items in each dataset (all should have the same)
        final int numberOfItems = dataSets.get(0).getEntryCount();

        float x1 = getZeroPosition();

        for (int k = 0; k < numberOfItems; k++) {
            // negative Offset of the bar
            float offsetNegative = x1;
            // positive Offset of the bar
            float offsetPositive = x1;
            // total negative size of the bar
            float negativeTotal = 0;
            // total Positive size of the bar
            float positiveTotal = 0;
            for (int i = 0; i < numberOfDatasets; i++) {
                ChartDataSet dataset = (ChartBarDataSet) dataSets.get(i);
                ChartPoint point = (ChartBarPoint) dataset.getEntry(k);

                // We get the size of the bar to draw on screen
                float value = point.position;
                float barSize = Math.abs(x1 - value);

                if (!dataset.visible) {
                    // If the dataset is not visible we paint nothing
                } else if (point.value > 0) {
                    // If the data is positive
                    float x2 = barSize - positiveTotal + x1;
                    Region region = results.get(i).get(k);
                    region.set((int) offsetPositive, (int) (point.centerY - barWidth / 2), (int) x2, (int) (point.centerY + barWidth / 2));
                    // Each positive width accumulates in full, so every region starts where the
                    // previous one ended. With sizes 40 then 30 from x1 = 100, they end at 140
                    // and 170.
                    positiveTotal = positiveTotal - barSize;
                    offsetPositive = x2;
                } else if (point.value < 0) {
                    // If the data is negative
                    negativeTotal = barSize + negativeTotal;
                    float x2 = x1 - negativeTotal;
                    Region region = results.get(i).get(k);
                    region.set((int) x2, (int) (point.centerY - barWidth / 2), (int) offsetNegative, (int) (point.centerY + barWidth / 2));
                    offsetNegative = x2;
                } else {
                    // If the data is zero
                    float x2 = 1 - positiveTotal + x1;
                    Region region = results.get(i).get(k);
                    region.set((int) offsetPositive, (int) (point.centerY - barWidth / 2), (int) x2, (int) (point.centerY + barWidth / 2));
                }
            }
        }
    }
}
