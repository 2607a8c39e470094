/*
 * Draws one slot of a smoothed line chart per ChartView in builderList: onDraw reads the builder's
 * points and current index, picks the opening, closing or interior segment, and builds a single
 * quadratic curve spanning this view. The curve is stroked with the builder's line paint,
 * drawPointLabel places a marker on it, and drawFillArea shades beneath it with a fading gradient.
 * The inherited mirror flag flips the direction of the end segments and swaps the interior end
 * heights, and each builder's next() is called once it has been handled.
 */
package com.fenvaro.weather.view.besizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import chart.BaseChartView;
import chart.ChartView;
import app.settings.UiUtils;

public class BesizerView extends BaseChartView {
    /**
     * Raw list of ChartView entries, drawn in order; null entries are skipped.
     */
    public ArrayList builderList = new ArrayList();

    public BesizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag so the framework calls onDraw.
        setWillNotDraw(false);
        invalidate();
    }

    /**
     * Replaces all builders with this one; no redraw is requested here.
     */
    public void setBaseBesizerBuilder(ChartView builder) {
        builderList.clear();
        builderList.add(builder);
    }


    /**
     * Shades between the quadratic curve and the bottom edge: down from the curve's start, along
     * the same curve, then down at its end x. Skipped when the builder has no fill paint.
     */
    public final void drawFillArea(ChartView builder, Canvas canvas, PointF pointF1, PointF pointF2, PointF pointF3) {
        if (builder.fillPaint() == null) return;
        Path path = new Path();
        path.moveTo(pointF1.x, getHeight());
        path.lineTo(pointF1.x, pointF1.y);
        path.quadTo(pointF2.x, pointF2.y, pointF3.x, pointF3.y);
        path.lineTo(pointF3.x, getHeight());
        // Vertical gradient from the fill paint's own color at y 0 to transparent at the view
        // height; setShader leaves that color unchanged, so repeated calls build the same
        // gradient.
        Shader sha = new LinearGradient(0, 0, 0, getHeight(), builder.fillPaint().getColor(),
                Color.TRANSPARENT, Shader.TileMode.CLAMP);
        builder.fillPaint().setShader(sha);
        canvas.drawPath(path, builder.fillPaint());
    }

    /**
     * Creates the point paint on first use, then computes a label baseline only when a label paint
     * exists and the builder's index is inside its point list.
     */
    public final void drawPointLabel(ChartView builder, Canvas canvas, float x, float y) {
        float radius = builder.radius();
        if (builder.pointPaint == null){
            builder.pointPaint = builder.createPointPaint();
        }
        canvas.drawCircle(x, y, radius, builder.pointPaint);
        if (builder.labelPaint == null) return;
        List<PointF> pointList = builder.points;
        if (pointList == null || pointList.size() <= builder.index) return;
        Paint.FontMetrics fm = builder.labelPaint.getFontMetrics();
        float startY;
        // Position 1 places the label 15dp above the point and any other value 15dp below;
        // subtracting half of ascent plus descent (ascent is negative) centers the glyphs on that
        // spot.
        if (builder.labelPosition == 1) {
            startY = y - UiUtils.dpToPx(15.0F) - (fm.ascent + fm.descent) / 2f;
        } else {
            startY = y + UiUtils.dpToPx(15.0F)  - (fm.ascent + fm.descent) / 2f;
        }
        // Its x is half the view width, not the point's x.
        canvas.drawText(null, (0 + getWidth()) / 2f, startY, builder.labelPaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a non-negative index, fewer than two points draws nothing for that builder, yet
        // next() still runs.
        for (Iterator ii = builderList.iterator(); ii.hasNext(); ) {
            ChartView builder = (ChartView) ii.next();
            if (builder == null) {
                continue;
            }
            List<PointF> pointList = builder.points;
            int index = builder.index;
            if (pointList != null) {
                if (index == 0) {
                    //draw start line
                    if (pointList.size() >= 2) {
                        // Opening segment: from the view's center at the first point's height to
                        // the right edge (left if mirrored) at the midpoint of the first two
                        // heights. With width 300, first point (150, 100) and second height 160:
                        // start (150, 100), end (300, 130), control (250, 120); mirrored, end (0,
                        // 130) and control (50, 120).
                        PointF startPoint = pointList.get(0);
                        PointF nextPoint = pointList.get(1);
                        PointF startP = new PointF(getWidth() / 2, startPoint.y);
                        PointF endP;
                        if (mirror) {
                            endP = new PointF(0, (startPoint.y + nextPoint.y) / 2f);
                        }  else {
                            endP = new PointF(getWidth(), (startPoint.y + nextPoint.y) / 2f);
                        }
                        PointF controlPointF;
                        if (nextPoint.y > startPoint.y) {
                            if (mirror) {
                                controlPointF = new PointF(startPoint.x -
                                        getWidth() / 3, startPoint.y + (nextPoint.y - startPoint.y) / 3f);
                            } else {
                                controlPointF = new PointF(startPoint.x +
                                        getWidth() / 3, startPoint.y + (nextPoint.y - startPoint.y) / 3f);
                            }

                        } else {
                            if (mirror) {
                                controlPointF = new PointF(startPoint.x -
                                        getWidth() / 3, startPoint.y - (startPoint.y - nextPoint.y) / 3f);
                            } else {
                                controlPointF = new PointF(startPoint.x +
                                        getWidth() / 3, startPoint.y - (startPoint.y - nextPoint.y) / 3f);
                            }
                        }
                        Path path = new Path();
                        path.moveTo(startP.x, startP.y);
                        path.quadTo(controlPointF.x, controlPointF.y, endP.x, endP.y);
                        canvas.drawPath(path, builder.linePaint());
                        drawPointLabel(builder, canvas, startPoint.x, startPoint.y);
                        drawFillArea(builder, canvas, startP, controlPointF, endP);
                    }
                } else if (index > pointList.size() - 2) {
                    //draw end line
                    if (pointList.size() >= 2) {
                        // Closing segment, for an index at or past size − 1: from one pixel
                        // outside the edge at the midpoint of the last two heights to the center
                        // at the last height. Width 300, heights 100 then 160: start (-1, 130),
                        // control (59, 140), end (150, 160), where the marker goes.
                        PointF startPoint = pointList.get(pointList.size() - 2);
                        PointF endPoint = pointList.get(pointList.size() - 1);
                        PointF startP;
                        if (mirror) {
                            startP = new PointF(getWidth() + 1, (startPoint.y + endPoint.y) / 2f);
                        } else {
                            startP = new PointF(-1, (startPoint.y + endPoint.y) / 2f);
                        }
                        PointF endP = new PointF(getWidth() / 2, endPoint.y);
                        PointF controlPointF;
                        if (endP.y > startP.y) {
                            if (mirror) {
                                controlPointF = new PointF(startP.x - getWidth() / 5, startP.y + (endP.y - startP.y) / 3f);
                            } else {
                                controlPointF = new PointF(startP.x + getWidth() / 5, startP.y + (endP.y - startP.y) / 3f);
                            }

                        } else {
                            if (mirror) {
                                controlPointF = new PointF(startP.x - getWidth() / 5, startP.y - (startP.y - endP.y) / 3f);
                            } else {
                                controlPointF = new PointF(startP.x + getWidth() / 5, startP.y - (startP.y - endP.y) / 3f);
                            }


                        }
                        Path path = new Path();
                        path.moveTo(startP.x, startP.y);
                        path.quadTo(controlPointF.x, controlPointF.y, endP.x, endP.y);
                        canvas.drawPath(path, builder.linePaint());
                        drawPointLabel(builder, canvas, endP.x, endP.y);
                        drawFillArea(builder, canvas, startP, controlPointF, endP);
                    }
                } else {
                    // Interior segment; a positive index here is at most size − 2, so both
                    // neighbours exist. Heights 100, 120, 160 on width 300 give start (-1, 110),
                    // control (150, 120), end (300, 140).
                    PointF prePoint = pointList.get(index - 1);
                    PointF currentPoint = pointList.get(index);
                    PointF nextPoint = pointList.get(index + 1);
                    PointF startP;
                    startP = new PointF(-1, (prePoint.y + currentPoint.y) / 2f);
                    PointF endP = new PointF(getWidth(), (nextPoint.y + currentPoint.y) / 2f);
                    PointF controlPointF = new PointF(getWidth() / 2, currentPoint.y);
                    // Only the heights swap and the x positions stay put, so the example then runs
                    // from 140 to 110.
                    if (mirror) {
                        // swap the heights of both ends
                        float tempY = startP.y;
                        startP.y = endP.y;
                        endP.y = tempY;
                    }
                    Path path = new Path();
                    path.moveTo(startP.x, startP.y);
                    path.quadTo(controlPointF.x, controlPointF.y, endP.x, endP.y);
                    canvas.drawPath(path, builder.linePaint());
                    if (builder.pointPaint == null){
                        builder.pointPaint = builder.createPointPaint();
                    }
                    if (builder.pointPaint != null) {
                        // The marker sits at half the curve's arc length; a null tangent array
                        // requests only the position.
                        PathMeasure pathMeasure = new PathMeasure(path, false);
                        float[] pos = new float[]{0, 0};
                        float[] tan = null;
                        pathMeasure.getPosTan(pathMeasure.getLength() * 0.5f, pos, tan);
                        drawPointLabel(builder, canvas, pos[0], pos[1]);
                    }

                    drawFillArea(builder, canvas, startP, controlPointF, endP);
                }
            }
            builder.next();
        }
    }


    /**
     * Returns the live list that onDraw iterates.
     */
    public List<ChartView> getBuilderList() {
        return builderList;
    }

}
