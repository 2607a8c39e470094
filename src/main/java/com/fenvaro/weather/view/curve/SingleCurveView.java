/*
 * Draws one curve from curvePoints, shifted by position view widths (rightward for rtl), using
 * dashPaint when showLabels is set and linePaint otherwise. When showPoints is set, it then draws
 * a marker at the view's horizontal centre for the label at position, with the text above it. A
 * fresh path is built each frame, so the offset never accumulates.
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

public class SingleCurveView extends HourCurveView {

    public SingleCurveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (xValues == null || yValues == null)
            return;
        if (curvePoints != null) {
            Path pathA = buildCurvePath(curvePoints);
            // A failure while offsetting or drawing the curve is printed, and the marker is still
            // drawn afterwards.
            try {
                Log.d("HourCurveView", "drawCurve: " + position);
                if (rtl) {
                    pathA.offset(getWidth() * position, 0f);
                } else {
                    pathA.offset(-getWidth() * position, 0f);
                }
                if (showLabels) {
                    dashPaint.setColor(lineColor);
                    canvas.drawPath(pathA, dashPaint);
                } else {
                    linePaint.setColor(lineColor);
                    canvas.drawPath(pathA, linePaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (showPoints) {
                List<CurveLabel> curveLabels = this.curveLabels;
                int lineColor = this.lineColor;
                int pointColor = this.pointColor;
                if (curveLabels == null)
                    return;
                float realX = getWidth() / 2.0f;
                float realY = (float) (curveLabels.get(position).position.y);

                pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                pointPaint.setColor(pointColor);
                // At position 0 the outer ring gets 1.3 times the stroke and the inner fill below
                // switches to lineColor. At every other position both circles use pointColor at
                // the normal stroke.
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
                    // The baseline sits one text size above the marker with no extra dp offset;
                    // for example, y 100 with text size 30 gives 70.
                    int labelY = (int) (realY - textPaint.getTextSize());
                    canvas.drawText(curveLabels.get(position).formatValue(showFill), labelX, labelY, textPaint);
                }

            }
        }
    }

}
