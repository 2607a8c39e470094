/*
 * Draws line data sets as polylines or smooth cubic curves, with optional gradient fills, dashed
 * drop lines, extensions at both edges, dots and highlight rings. It also moves a tooltip view
 * along the line. The scroll fields, which this class reads but never assigns, set the tooltip's x
 * through getScrollBarX; computeCurrentIndex turns that x into the item index used by formatValue
 * and the ring in drawPoints, and getScrollBarY interpolates the line's height there. Paints are
 * created in onAttachedToWindow and partly cleared in onDetachedFromWindow, so drawing depends on
 * the view being attached.
 */
package com.fenvaro.weather.view.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Locale;

import styleable.ChartStyleable;

import app.settings.UiUtils;

import chartdata.ChartDataSet;
import chartdata.ChartDataSet2;
import chartdata.ChartPoint;
import chartdata.LinePoint;

public class TrendLineChartView extends BaseChartView2 {
    public final ChartTheme theme;
    /**
     * Width of one item slot in pixels; the measured width, the scroll-to-x mapping and the index
     * buckets are all multiples of it.
     */
    public static final int ITEM_WIDTH = (int) UiUtils.dpToPx(60);
    /**
     * maxValue and minValue hold pixel Y extremes refreshed by measurePoints on every draw, not
     * data values.
     */
    public float dotRadius, maxValue, minValue;
    /**
     * Selects the tooltip behaviour: 0 shows a truncated value with a degree sign and a per-item
     * colour, 1 shows one decimal and rotates an arrow, 2 to 4 show plain integer text, and 5
     * shows a label string.
     */
    public int displayType;
    /**
     * Static, so a change affects every instance; it is the fraction of the neighbouring span used
     * for the curve's control points.
     */
    public static float curveTension = 0.35f;
    public int visibleItemCount = 10;
    /**
     * A scrollRange of 0 turns tooltip positioning off and avoids dividing by it in getScrollBarX.
     */
    public float scrollRange = 0;
    public float scrollProgress = 0f;
    public int currentIndex = 0;
    public int highlightIndex = -1;
    /**
     * Caches the last applied tooltip x so that repeated draws at the same scroll position skip
     * the tooltip update.
     */
    public float lastScrollBarX = -1;
    /**
     * Shared by both edge-fill methods, and reset at the start of each use.
     */
    public final Path fillPath = new Path();
    public final Paint fillPaint = new Paint();
    public boolean showFill = false;
    public TrendLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(Orientation.VERTICAL);
        // The styled attributes are obtained and recycled straight away; no values are read from
        // them.
        context.getTheme().obtainStyledAttributes(attrs, ChartStyleable.chartAttrs, 0, 0).recycle();
        theme = new ChartTheme();
        dotRadius = context.getResources().getDimension(R.dimen.dot_region_radius);
    }


    /**
     * Maps scrollProgress/scrollRange onto a tooltip x offset. With data, the travel is
     * (2·itemSize − visibleItemCount − 1)·ITEM_WIDTH minus half the tooltip width. Example with
     * ITEM_WIDTH 180 px, 24 items, 10 visible and a 90 px tooltip: 37·180 − 45 = 6615, so half
     * progress gives about 3307 px.
     */
    private float getScrollBarX() {
        float scrollBarX = 0;
        if (scrollRange == 0 || tooltipView == null) {
            Log.d("onDraw140", ": 0" + "____" + currentIndex + "_____");
            return 0;
        }
        /**
         * getItemSize 获取支持滑动的数量
         */
        if (!UiUtils.isListEmpty(getData())) {
            int itemSize = getItemSize();
            float totalOffset = (itemSize * 2 - visibleItemCount - 1) * ITEM_WIDTH - tooltipView.getWidth() / 2f;
            scrollBarX = totalOffset * scrollProgress / scrollRange;
            Log.d("onDraw145", ": " + scrollBarX + "____" + currentIndex + "_____" + scrollRange);
        } else {
            scrollBarX = ((visibleItemCount - 1) * ITEM_WIDTH - tooltipView.getWidth() / 1.5f) * scrollProgress / scrollRange;
        }
        return scrollBarX;
    }

    /**
     * Finds the slot i whose right edge (i+1)·ITEM_WIDTH first passes the tooltip x, then
     * interpolates linearly between points i and i+1. Example with ITEM_WIDTH 180: x 270 gives i =
     * 1 and fraction (270−180)/180 = 0.5, so the result is the midpoint of the Y values of points
     * 1 and 2. Slots are assumed to start at i·ITEM_WIDTH, whatever the points' actual pointX.
     */
    private int getScrollBarY() {
        try {
            if (getData() == null || getData().isEmpty()) {
                return 0;
            }
            ChartDataSet2 cs = (ChartDataSet2) getData().get(0);
            int size = cs.getCount();
            float dx = getScrollBarX();
            int i = 0;
            int sx = 0;
            ChartPoint preCp = null;
            for (; i < cs.getCount() && i < cs.getCount(); i++) {
                sx += ITEM_WIDTH;
                if (dx < sx) {
                    preCp = cs.getPoint(i);
                    break;
                }
            }
            // Reached when x lies in the last slot or beyond every slot (i equals the count); both
            // cases return the last point's Y.
            if (size - 1 < cs.getCount() && i + 1 >= size) {
                return (int) cs.getPoint(size - 1).pointY;
            }
            int sy = 0;
            if (i + 1 < cs.getCount()) {
                ChartPoint nextCp = cs.getPoint(i + 1);
                ChartPoint pCp = preCp;
                sy = (int) ((dx - ITEM_WIDTH * i) * 1.0 / ITEM_WIDTH * (nextCp.pointY - pCp.pointY) + pCp.pointY);
            }
            return sy;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    @Override
    public final void updateRegions(ArrayList<ArrayList<Region>> regions, ArrayList<ChartDataSet> d) {
        try {
            int size = d.size();
            for (int j = 0; j < size; j++) {
                int count = d.get(0).getCount();
                for (int k = 0; k < count; k++) {
                    float x = d.get(j).getPoint(k).pointX;
                    float y = d.get(j).getPoint(k).pointY;
                    Region region = regions.get(j).get(k);
                    region.set((int) (x - dotRadius), (int) (y - dotRadius),
                            (int) (x + dotRadius), (int) (y + dotRadius));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * getItemSize 获取图表支持的滑动数量
     */
    public int getItemSize() {
        // Point count of the first data set, or visibleItemCount when there is no data.
        if (!UiUtils.isListEmpty(getData())) {
            return getData().get(0).getCount();
        }
        return visibleItemCount;
    }

    /**
     * Example: 10 visible and 24 points give −14; with no data the result is 1.
     */
    public int getValueItemSize() {
        if (!UiUtils.isListEmpty(getData())) {
            return visibleItemCount - getData().get(0).getCount();
        }
        return 1;
    }

    /**
     * getViewWidth 获取图表宽度
     */
    public float getViewWidth() {
        int viewWidth = ITEM_WIDTH * visibleItemCount;
        if (!UiUtils.isListEmpty(getData())) {
            int count = getData().get(0).getCount();
            viewWidth = count * ITEM_WIDTH;
        }
        return viewWidth;
    }



    @Override
    public final void drawDataSets(Canvas canvas, ArrayList<ChartDataSet> d) {
        try {
            for (ChartDataSet set : d) {
                ChartDataSet2 line = (ChartDataSet2) set;
                if (!line.visible) continue;

                theme.linePaint.setColor(line.lineColor);
                theme.linePaint.setStrokeWidth(line.strokeWidth);
                applyPaint(theme.linePaint, line.alpha, line.shadowRadius);
                // Clears any path effect so the stroke is solid.
                theme.linePaint.setPathEffect(null);
                Path drawPath;
                if (line.curved) {
                    drawPath = buildSmoothPath(line);
                } else {
                    drawPath = new Path();
                    int count = line.getCount();
                    for (int i = 0; i < count; i++) {
                        if (i == 0) {
                            drawPath.moveTo(line.getPoint(i).pointX, line.getPoint(i).pointY);
                        } else {
                            drawPath.lineTo(line.getPoint(i).pointX, line.getPoint(i).pointY);
                        }
                    }
                }
                if (line.filled) {
                    // Closes a copy, so drawPath stays open for the stroke drawn next.
                    Path fillPath = new Path(drawPath);
                    closeFillPath(fillPath, line);
                    canvas.drawPath(fillPath, theme.areaPaint);
                }

                // Forces an opaque stroke. This overrides the alpha of 100 that drawLeadingFill
                // leaves on linePaint from an earlier set or frame, and any alpha set by
                // applyPaint.
                theme.linePaint.setAlpha(255);
                canvas.drawPath(drawPath, theme.linePaint);
                if (showFill) {
                    drawLeadingFill(canvas, line);
                    drawTrailingFill(canvas, line);
                }


                if (line.dropLines) {
                    int count = line.getCount();

                    float chartBottom = super.getInnerChartBottom();

                    for (int i = 0; i < count; i++) {
                        float startX = line.getPoint(i).pointX;
                        float startY = line.getPoint(i).pointY;
                        float endX = line.getPoint(i).pointX;
                        canvas.drawLine(startX, startY, endX, chartBottom, theme.gridPaint);
                    }
                }
                measurePoints(canvas, line);
                if (tooltipView != null && scrollRange != 0) {
                    float x = getScrollBarX();
                    Log.d("onDraw146", ": " + x + "____" + currentIndex + "_____");
                    // With several sets, only the first set to reach this point in a frame updates
                    // the tooltip, because lastScrollBarX then matches. An x of 0 always updates.
                    if (x != lastScrollBarX || x == 0) {
                        this.tooltipView.setTranslationX(x);
                        // The index chosen here is also used to index tooltipColors, rotations or
                        // labels. Those arrays need at least as many entries as there are points.
                        currentIndex = computeCurrentIndex();
                        String value = formatValue(line, currentIndex);
                        if (displayType == 0) {
                            int color = line.tooltipColors[currentIndex];
                            this.tooltipView.setTextAndColor(value, color);
                        } else if (displayType == 1) {
                            float rotation = (float) line.rotations[currentIndex];
                            // Sets the text only when it changes, which avoids relayouts on every
                            // frame.
                            if (this.tooltipView.valueText != null && !this.tooltipView.currentText.equals(value)) {
                                this.tooltipView.valueText.setText(value);
                                this.tooltipView.currentText = value;
                            }
                            View arrowView = this.tooltipView.arrowView;
                            if (arrowView != null && rotation != this.tooltipView.currentRotation) {
                                // Animates only when the rotation changes, so repeated draws do
                                // not restart the 500 ms animation.
                                arrowView.animate().rotation(rotation).setDuration(500L).start();
                                this.tooltipView.currentRotation = rotation;
                            }
                        } else if (displayType == 3) {
                            this.tooltipView.updateText(value);
                        } else if (displayType == 2) {
                            this.tooltipView.updateText(value);
                        } else if (displayType == 4) {
                            this.tooltipView.updateText(value);
                        }
                        float firstCpY = line.getPoint(0).pointY;
                        float scrollBarY = getScrollBarY();

                        if (scrollBarY == 0) {
                            this.tooltipView.setTranslationY(0);
                        } else {
                            // The offset is relative to the first point's Y, so the tooltip's rest
                            // position matches the height of point 0.
                            this.tooltipView.setTranslationY(scrollBarY - firstCpY);
                        }
                        Log.d("onDraw13", ": " + x + "____" + currentIndex + "_____" + scrollBarY);
                        lastScrollBarX = x;
                    }
                }

                drawPoints(canvas, line);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        theme.pointPaint = new Paint();
        theme.pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        theme.pointPaint.setAntiAlias(true);

        theme.ringPaint = new Paint();
        theme.ringPaint.setStyle(Paint.Style.STROKE);
        theme.ringPaint.setAntiAlias(true);

        theme.linePaint = new Paint();
        theme.linePaint.setStyle(Paint.Style.STROKE);
        theme.linePaint.setAntiAlias(true);

        theme.gridPaint = new Paint();
        theme.gridPaint.setStyle(Paint.Style.STROKE);
        theme.gridPaint.setAntiAlias(true);
        theme.gridPaint.setColor(Color.parseColor("#66CCCCCC"));
        theme.gridPaint.setStrokeWidth(UiUtils.dpToPx(0.55f));
        // Drop lines use a translucent grey, 0.55 dp stroke dashed 10 px on and 10 px off.
        theme.gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        theme.areaPaint = new Paint();
        theme.areaPaint.setStyle(Paint.Style.FILL);

        theme.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        theme.textPaint.setTextSize(UiUtils.sp(getContext(), 12));
        theme.textPaint.setColor(Color.WHITE);
        theme.textPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    public final void onDetachedFromWindow() {
        // Only the line, area and point paints are cleared; ring, grid and text paints are kept
        // until the next attach replaces them.
        super.onDetachedFromWindow();

        theme.linePaint = null;
        theme.areaPaint = null;
        theme.pointPaint = null;

    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width ignores the parent's spec and is always ITEM_WIDTH·visibleItemCount.
        setMeasuredDimension(ITEM_WIDTH * visibleItemCount, heightMeasureSpec);
    }

    /**
     * Clamps i into [0, n−1]. Example with n = 5: −1 gives 0 and 6 gives 4; with n = 0 the result
     * is −1.
     */
    public static int clampIndex(int n, int i) {
        int start = 0;
        if (i > n - 1) {
            return n - 1;
        } else if (i < start) {
            return start;
        }

        return i;
    }


    // Cubic curve through all points; control points come from the neighbouring points scaled by curveTension.
    public final Path buildSmoothPath(ChartDataSet2 dataSet) {
        // Needs at least one point; a single point produces just a moveTo.
        Path path = new Path();
        path.moveTo(dataSet.getPoint(0).pointX, dataSet.getPoint(0).pointY);

        int count = dataSet.getCount();
        for (int j = 0; j < count - 1; j++) {
            float i_x = dataSet.getPoint(j).pointX;
            float i_y = dataSet.getPoint(j).pointY;
            float i1_x = dataSet.getPoint(j + 1).pointX;
            float i1_y = dataSet.getPoint(j + 1).pointY;

            float i__1x = i1_x - dataSet.getPoint(clampIndex(dataSet.getCount(), j - 1)).pointX;
            float i__1y = i1_y - dataSet.getPoint(clampIndex(dataSet.getCount(), j - 1)).pointY;


            float i__2x = dataSet.getPoint(clampIndex(dataSet.getCount(), j + 2)).pointX - i_x;
            float i__2y = dataSet.getPoint(clampIndex(dataSet.getCount(), j + 2)).pointY - i_y;

            // Example at tension 0.35 with points (0,100), (180,50), (360,100) and segment 0: the
            // clamped previous point is point 0, so control 1 is (0+180·0.35, 100−50·0.35) = (63,
            // 82.5); control 2 is (180−360·0.35, 50−0) = (54, 50).
            float controlPoint1X = i_x + (i__1x) * curveTension;
            float controlPoint1Y = i_y + (i__1y) * curveTension;

            float controlPoint2X = i1_x - (i__2x) * curveTension;
            float controlPoint2Y = i1_y - (i__2y) * curveTension;

            path.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, i1_x, i1_y);
        }
        return path;
    }

    /**
     * Scales the line's alpha to 0–255, sets a vertical gradient from the inner top to the inner
     * bottom, then drops from the last point to the inner bottom, runs back under the first point
     * and closes. The caller passes a copy of the stroke path.
     */
    public final Path closeFillPath(Path fillPath, ChartDataSet2 line) {
        theme.areaPaint.setAlpha((int) (line.alpha * 255f));
        if (line.filled)
            theme.areaPaint.setShader(new LinearGradient(super.getInnerChartLeft(), super.getInnerChartTop(), super.getInnerChartLeft(), super.getInnerChartBottom(), line.gradientStart, line.gradientEnd, Shader.TileMode.MIRROR));
        fillPath.lineTo(line.getPoint(line.getCount() - 1).pointX, super.getInnerChartBottom());
        fillPath.lineTo(line.getPoint(0).pointX, super.getInnerChartBottom());
        fillPath.close();

        return fillPath;
    }

    public void setSize(int count) {
        this.visibleItemCount = count;
        // Triggers a new measure so the fixed width follows the new count.
        requestLayout();
    }

    /**
     * Buckets the tooltip x into slots that are ITEM_WIDTH wide. The first upper bound is
     * ITEM_WIDTH − 40 dp, or ITEM_WIDTH − 10 dp when there are fewer points than visible slots.
     * Example in dp: bounds (−40,20], (20,80], (80,140], so x = 100 gives index 2.
     */
    public final int computeCurrentIndex() {
        float viewLeft = getScrollBarX();
        if (viewLeft == 0) return 0;

        int value = (int) (ITEM_WIDTH - UiUtils.dpToPx(40));
        int tempSize = getItemSize();
        if (tempSize < visibleItemCount) {
            value = (int) (ITEM_WIDTH - UiUtils.dpToPx(10));
        }

        int itemSize = tempSize;
        if (!UiUtils.isListEmpty(getData())) {
            itemSize = ((ChartDataSet2) getData().get(0)).getCount();
        }

        for (int i = 0; i < itemSize; i++) {
            if (value - ITEM_WIDTH < viewLeft && viewLeft <= value) {
                return i;
            }
            value += ITEM_WIDTH;
        }

        // Only reachable without raising value when the loop made no pass, that is with no points;
        // the result is then 0. Otherwise x past every bucket gives the last index.
        if (value <= ITEM_WIDTH) {
            return 0;
        }

        return itemSize - 1;
    }

    // Extends the line from the first point to the left edge and fills the area below it.
    public final void drawLeadingFill(Canvas canvas, ChartDataSet2 line) {
        // Always reads the first data set, whatever line is passed, and needs at least two points.
        float v1 = (float) dataSets.get(0).getValue(0);
        float v2 = (float) dataSets.get(0).getValue(1);
        Log.d("onDrawChart: ", v1 + "___" + v2);
        float x0 = dataSets.get(0).getPoint(0).pointX;
        float y0 = dataSets.get(0).getPoint(0).pointY;
        float y1 = dataSets.get(0).getPoint(1).pointY;
        // Both branches give 2·y0 − y1, which mirrors the first segment's slope backwards.
        // Example: y0 = 120 and y1 = 150 give 90, then the value is clamped so it never falls
        // below the inner chart bottom.
        float yExtended = v2 >= v1
                ? y0 - (y1 - y0)
                : y0 - y1 + y0;

        float bottomY = super.getInnerChartBottom();
        if (yExtended > bottomY) {
            yExtended = bottomY;
        }

        // The shader is replaced only for filled lines; otherwise fillPaint keeps its previous
        // shader.
        if (line.filled) {
            fillPaint.setShader(new LinearGradient(
                    super.getInnerChartLeft(),
                    super.getInnerChartTop(),
                    super.getInnerChartLeft(),
                    super.getInnerChartBottom(),
                    line.gradientStart,
                    line.gradientEnd,
                    Shader.TileMode.MIRROR));
        }
        fillPaint.setStyle(Paint.Style.FILL);

        fillPath.reset();
        fillPath.moveTo(0f, yExtended);
        fillPath.lineTo(0f, super.getInnerChartBottom());
        fillPath.lineTo(x0, super.getInnerChartBottom());
        fillPath.lineTo(x0, y0);
        fillPath.lineTo(0f, yExtended);

        canvas.drawPath(fillPath, fillPaint);

        // A faded extension segment. The alpha stays on linePaint until drawDataSets resets it to
        // 255.
        theme.linePaint.setAlpha(100);

        canvas.drawLine(0f, yExtended, x0, y0, theme.linePaint);
    }

    // Extends the line past the last visible point and fills the area below it.
    public final void drawTrailingFill(Canvas canvas, ChartDataSet2 line) {
        // Skipped unless there are at least visibleItemCount points; it extends from the last
        // visible slot (index visibleItemCount − 1) and needs visibleItemCount ≥ 2.
        if (visibleItemCount - 1 >= getData().get(0).getCount()) {
            return;
        }
        float v1 = (float) getData().get(0).getValue(visibleItemCount - 1);
        float v2 = (float) getData().get(0).getValue(visibleItemCount - 2);
        Log.d("onDrawChart: ", v1 + "___" + v2);
        float x0 = dataSets.get(0).getPoint(visibleItemCount - 1).pointX;
        float y0 = dataSets.get(0).getPoint(visibleItemCount - 1).pointY;
        float y1 = dataSets.get(0).getPoint(visibleItemCount - 2).pointY;
        // Extends 56 dp to the right of that point, using the same mirrored slope as
        // drawLeadingFill.
        float xEnd = x0 + UiUtils.dpToPx(56);

        float yExtended = v2 >= v1
                ? y0 - (y1 - y0)
                : y0 - y1 + y0;

        // Uses the view height minus 16.5 dp as the floor, not the inner chart bottom used by the
        // leading fill.
        float bottomY = getHeight() - UiUtils.dpToPx(16.5f);
        if (yExtended > bottomY) {
            yExtended = bottomY;
        }

        if (line.filled) {
            fillPaint.setShader(new LinearGradient(
                    super.getInnerChartLeft(),
                    super.getInnerChartTop(),
                    super.getInnerChartLeft(),
                    super.getInnerChartBottom(),
                    line.gradientStart,
                    line.gradientEnd,
                    Shader.TileMode.MIRROR));
        }
        fillPaint.setStyle(Paint.Style.FILL);

        fillPath.reset();

        fillPath.moveTo(xEnd, yExtended);
        fillPath.lineTo(xEnd, getHeight() - UiUtils.dpToPx(16.5f));
        fillPath.lineTo(x0, getHeight() - UiUtils.dpToPx(16.5f));
        fillPath.lineTo(x0, y0);
        fillPath.lineTo(xEnd, yExtended);

        canvas.drawPath(fillPath, fillPaint);

        // Still drawn with alpha 100 from drawLeadingFill, which runs just before this.
        canvas.drawLine(xEnd, yExtended, x0, y0, theme.linePaint);
    }


    /**
     * Draws only points with showDot. A ring of the same radius outlines the highlightIndex point,
     * or else the tooltip's current point when a tooltip exists.
     */
    public final void drawPoints(Canvas canvas, ChartDataSet2 line) {
        int count = line.getCount();
        for (int i = 0; i < count; i++) {
            LinePoint lp = (LinePoint) line.getPoint(i);
            if (lp.showDot) {
                theme.pointPaint.setColor(lp.dotColor);
                theme.pointPaint.setAlpha((int) (255f * line.alpha));
                applyPaint(theme.pointPaint, line.alpha, lp.shadowRadius);
                canvas.drawCircle(lp.pointX, lp.pointY, lp.dotRadius, theme.pointPaint);

                if (i == highlightIndex) {
                    theme.ringPaint.setStrokeWidth(lp.ringWidth);
                    theme.ringPaint.setColor(lp.ringColor);
                    theme.ringPaint.setAlpha((int) (255f * line.alpha));
                    applyPaint(theme.ringPaint, line.alpha, lp.shadowRadius);
                    canvas.drawCircle(lp.pointX, lp.pointY, lp.dotRadius, theme.ringPaint);
                } else if (tooltipView != null && i == currentIndex) {
                    theme.ringPaint.setStrokeWidth(lp.ringWidth);
                    theme.ringPaint.setColor(lp.ringColor);
                    theme.ringPaint.setAlpha((int) (255f * line.alpha));
                    applyPaint(theme.ringPaint, line.alpha, lp.shadowRadius);
                    canvas.drawCircle(lp.pointX, lp.pointY, lp.dotRadius, theme.ringPaint);
                }
            }
        }
    }

    /**
     * Tracks the extreme pixel Y values of this line's points. Because the fields are reset on
     * each call, after several sets they describe the last set drawn.
     */
    public final void measurePoints(Canvas canvas, ChartDataSet2 line) {
        maxValue = Float.MIN_VALUE;
        minValue = Float.MAX_VALUE;
        int count = line.getCount();
        for (int i = 0; i < count; i++) {
            LinePoint lp = (LinePoint) line.getPoint(i);
            if (maxValue < lp.pointY) maxValue = lp.pointY;
            if (minValue > lp.pointY) minValue = lp.pointY;
            if (lp.showDot) {
                theme.textPaint.setColor(lp.dotColor);
                theme.textPaint.setAlpha((int) (255f * line.alpha));
                applyPaint(theme.textPaint, line.alpha, lp.shadowRadius);
                theme.textPaint.setTextSize(UiUtils.sp(getContext(), 12));
                theme.textPaint.setFakeBoldText(false);

            }
        }
    }

    @SuppressLint("DefaultLocale")
    public final String formatValue(ChartDataSet2 line, int index) {
        int type = this.displayType;
        if (type == 0) {
            double val = line.getValue(index);
            if (line.offset < 0 && !line.applyOffset) {
                val = val + line.offset;
            }
            return (int) val + "°";
        } else if (type == 5) {
            try {
                return line.labels[index];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        return (type == 1) ? String.format(Locale.US, "%.1f", ((float) line.getValue(index))) : String.valueOf((int) line.getValue(index));
    }

    public int getCurrentItemIndex() {
        return currentIndex;
    }

    public float getMaxY() {
        // min/max keep the order correct even before any draw, when both fields hold their
        // defaults.
        return Math.max(maxValue, minValue);
    }

    public float getMinY() {
        return Math.min(maxValue, minValue);
    }

    /**
     * Holds the paints reused across draws; onAttachedToWindow fills all of them.
     */
    public final class ChartTheme {
        public Paint pointPaint, ringPaint, linePaint, gridPaint, areaPaint, textPaint;
    }
}
