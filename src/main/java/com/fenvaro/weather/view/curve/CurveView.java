/*
 * Draws two curves on one HourCurveView, each shifted by position view widths, then marks each
 * curve's label for the entry at position. onDraw builds fresh paths from curvePoints and
 * curvePoints2 and hands them to drawCurve. It then compares the two label values so that the
 * larger one's text goes above its marker and the other's below. The paints are fields that each
 * draw recolours before use.
 */
package com.fenvaro.weather.view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;

import app.chart.curve.CurveLabel;
import app.chart.curve.HourCurveView;

import java.util.List;

import app.settings.UiUtils;

public class CurveView extends HourCurveView {

    public CurveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Moves the path by position view widths, rightward for rtl and leftward otherwise. The offset
     * changes the path itself, which does not accumulate because onDraw builds a new path each
     * frame. isCurveA picks the first curve's colour and flag, and that flag selects dashPaint
     * over linePaint.
     */
    public final void drawCurve(Canvas canvas, Path path, boolean isCurveA) {
        try {
            Log.d("HourCurveView", "drawCurve: " + position);
            if (rtl) {
                path.offset(getWidth() * position, 0f);
            } else {
                path.offset(-getWidth() * position, 0f);
            }

            if (isCurveA) {
                if (showLabels) {
                    dashPaint.setColor(lineColor);
                    canvas.drawPath(path, dashPaint);
                } else {
                    linePaint.setColor(lineColor);
                    canvas.drawPath(path, linePaint);
                }
            } else {
                if (showLabels2) {
                    dashPaint.setColor(lineColor2);
                    canvas.drawPath(path, dashPaint);
                } else {
                    linePaint.setColor(lineColor2);
                    canvas.drawPath(path, linePaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the marker at the horizontal centre, at the y of the label for position, so
     * curveLabels must hold that index. The first circle uses pointColor, with 1.3 times the
     * stroke at position 0. At position 0 the second, filled circle switches to lineColor, so a
     * thicker pointColor ring surrounds a lineColor fill.
     */
    public final void drawPointWithLabel(Canvas canvas, List<CurveLabel> curveLabels, int lineColor,
                                    int pointColor, boolean isShow, int textColor) {
        if (curveLabels == null)
            return;
        float realX = getWidth() / 2.0f;
        float realY = (float) (curveLabels.get(position).position.y);

        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointPaint.setColor(pointColor);
        if (position == 0) {
            pointPaint.setStrokeWidth(strokeWidth * 1.3f);
        } else {
            pointPaint.setStrokeWidth(strokeWidth);
        }
        canvas.drawCircle(realX, realY, pointRadius, pointPaint);
        if (position == 0) {
            pointPaint.setColor(lineColor);
        }

        pointPaint.setStrokeWidth(strokeWidth);
        pointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(realX, realY, pointRadius, pointPaint);
        if (showGrid) {
            textPaint.setColor(textColor);
            int labelX = (int) (realX - (textPaint.getTextSize() / 2f));
            // The text goes above the marker when isShow is set, otherwise below. With text size
            // 30 and y 100, the baseline is 100 - 30 + 1dp or 100 + 30 + 8dp.
            int labelY = isShow ? (int) (realY - textPaint.getTextSize() + UiUtils.dpToPx(1)) :
                    (int) (realY + textPaint.getTextSize() + UiUtils.dpToPx(8));
            canvas.drawText(curveLabels.get(position).formatValue(showFill), labelX, labelY, textPaint);
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (xValues == null || yValues == null)
            return;
        boolean isShow = false;
        if (curvePoints != null && curvePoints2 != null) {
            Path pathA = buildCurvePath(curvePoints);
            drawCurve(canvas, pathA, true);

            Path pathB = buildCurvePath(curvePoints2);
            drawCurve(canvas, pathB, false);
        }
        if (curveLabels != null && curveLabels2 != null && position < curveLabels.size()
                && position < curveLabels2.size()) {
            CurveLabel curveLabel1 = curveLabels.get(position);
            CurveLabel curveLabel2 = curveLabels2.get(position);
            // For example, values 25 and 18 set isShow, so the first label goes above its marker
            // and the second, which is given !isShow, goes below.
            isShow = curveLabel1.value > curveLabel2.value;
            Log.d("HourCurveView", "onDraw: " + curveLabel1.value + "   " + curveLabel2.value);
            if (showPoints) {
                drawPointWithLabel(canvas, curveLabels, lineColor, pointColor,
                        isShow, textColor);
            }
            if (showPoints2) {
                drawPointWithLabel(canvas, curveLabels2, lineColor2, pointColor2,
                        !isShow, textColor2);
            }
        }

    }
}
