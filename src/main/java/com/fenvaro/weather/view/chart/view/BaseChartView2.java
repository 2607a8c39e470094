package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.animation.TransitionAnimator;
import app.settings.UiUtils;
import chartdata.ChartDataSet;
import chartdata.ChartDataSet2;
import chartdata.ChartPoint;
import chartdata.LinePoint;
import tooltip.ChartTooltip;

/**
 * A chart of data sets over an axis range. The entries of a set share the category axis, one
 * equal slot each with the entry in its middle; the values run along the other axis between the
 * range set with setAxisRange (or the data's own range). Labels of the entries go under the
 * slots, the value axis carries an optional grid. Subclasses draw the sets and give each entry
 * its touch region.
 */
public abstract class BaseChartView2 extends RelativeLayout {

    public enum Orientation {HORIZONTAL, VERTICAL}

    /**
     * Colours, grid and axis lines. The horizontal grid has a line every gridSpacing units of the
     * value axis.
     */
    public static final class ChartStyle {
        public int axisColor = Color.LTGRAY;
        public int textColor = Color.WHITE;
        public int gridColor = Color.LTGRAY;
        public float gridWidth = 1f;
        public int gridSpacing = 1;
        public boolean drawHorizontalGrid;
        public boolean drawVerticalGrid;
        public boolean drawXAxis = true;
        public boolean drawYAxis = true;
    }

    public final ArrayList<ChartDataSet> dataSets = new ArrayList<>();
    public final ArrayList<ArrayList<Region>> regions = new ArrayList<>();
    public ChartStyle style = new ChartStyle();
    public Orientation orientation = Orientation.VERTICAL;
    public ChartTooltip tooltipView;
    /** Whether the labels of the entries are drawn. */
    public boolean drawLabelY;
    /** Whether a tap on an entry moves the tooltip there. */
    public boolean touchEnabled = true;
    /** Whether a line is drawn from the tapped entry down to the axis. */
    public boolean drawIndicatorMarkLine = true;
    public int selectedIndex = -1;

    private boolean hasAxisRange;
    private float axisMin;
    private float axisMax;
    private TransitionAnimator pendingAnimation;
    /** The animation last given to show; playAnimation plays it again. */
    private TransitionAnimator chartAnimation;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float labelHeight;
    private final float topSpace;

    public BaseChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClipChildren(false);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(UiUtils.dpToPx(12f));
        labelHeight = UiUtils.dpToPx(24f);
        // Room above the highest entry for a tooltip placed over it.
        topSpace = UiUtils.dpToPx(32f);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public ArrayList<ChartDataSet> getData() {
        return dataSets;
    }

    public void addData(ChartDataSet set) {
        dataSets.add(set);
    }

    /** The value axis runs from min to max. */
    public void setAxisRange(int min, int max) {
        axisMin = min;
        axisMax = max;
        hasAxisRange = true;
    }

    /** Takes the data, the range and the tooltip away. */
    public void reset() {
        dataSets.clear();
        regions.clear();
        hasAxisRange = false;
        pendingAnimation = null;
        selectedIndex = -1;
        if (tooltipView != null && tooltipView.getParent() == this) {
            if (tooltipView.hideAnimator != null) {
                tooltipView.hideAnimator.start();
            }
            removeView(tooltipView);
        }
        invalidate();
    }

    /**
     * Lays the entries out once the chart has its size and, with an animation, moves them in from
     * the axis; the animation's end action runs when they are in place.
     */
    public void show(TransitionAnimator animation) {
        pendingAnimation = animation;
        chartAnimation = animation;
        if (animation == null) {
            placeEntries();
        }
        requestLayout();
        invalidate();
    }

    public TransitionAnimator getChartAnimation() {
        return chartAnimation;
    }

    /** Moves the entries in from the axis again with the animation last given to show. */
    public void playAnimation() {
        show(chartAnimation);
    }

    /** The entries of the first set take these values, in order; labels and style stay. */
    public void setValues(float[] values) {
        for (int i = 0; i < values.length; i++) dataSets.get(0).getPoint(i).value = values[i];
    }

    /** Lays the entries out again for the current size and data and redraws. */
    public void invalidateChart() {
        placeEntries();
        invalidate();
    }

    /** Adds the tooltip to the chart and plays its show animation. */
    public void addTooltip(ChartTooltip tooltip) {
        tooltipView = tooltip;
        if (tooltip.getParent() != this) {
            if (tooltip.getParent() != null) {
                ((android.view.ViewGroup) tooltip.getParent()).removeView(tooltip);
            }
            addView(tooltip);
        }
        if (tooltip.showAnimator != null) {
            tooltip.showAnimator.start();
        }
    }

    /** The touch rectangles of the first set's entries. */
    public ArrayList<Rect> getEntryRects() {
        ArrayList<Rect> rects = new ArrayList<>();
        if (!regions.isEmpty()) {
            for (Region region : regions.get(0)) {
                rects.add(region.getBounds());
            }
        }
        return rects;
    }

    public float getInnerChartLeft() {
        return getPaddingLeft();
    }

    public float getInnerChartTop() {
        return getPaddingTop() + topSpace;
    }

    public float getInnerChartRight() {
        return getWidth() - getPaddingRight();
    }

    public float getInnerChartBottom() {
        return getHeight() - getPaddingBottom() - labelHeight;
    }

    /** Gives the paint the series opacity and, with a radius, a shadow in its own colour. */
    public void applyPaint(Paint paint, float alpha, float shadowRadius) {
        paint.setAlpha((int) (alpha * 255f));
        if (shadowRadius > 0f) {
            paint.setShadowLayer(shadowRadius, 0f, 0f, paint.getColor());
        } else {
            paint.clearShadowLayer();
        }
    }

    public abstract void updateRegions(ArrayList<ArrayList<Region>> regions, ArrayList<ChartDataSet> data);

    public abstract void drawDataSets(Canvas canvas, ArrayList<ChartDataSet> data);

    private float minValue() {
        if (hasAxisRange) return axisMin;
        float min = Float.MAX_VALUE;
        for (ChartDataSet set : dataSets)
            for (ChartPoint p : set.points) min = Math.min(min, (float) p.value);
        return min == Float.MAX_VALUE ? 0 : min;
    }

    private float maxValue() {
        if (hasAxisRange) return axisMax;
        float max = -Float.MAX_VALUE;
        for (ChartDataSet set : dataSets)
            for (ChartPoint p : set.points) max = Math.max(max, (float) p.value);
        return max == -Float.MAX_VALUE ? 1 : max;
    }

    /** Position of a value on the value axis. */
    private float valuePosition(double value) {
        float min = minValue();
        float max = maxValue();
        float span = max - min == 0 ? 1 : max - min;
        float fraction = (float) ((value - min) / span);
        if (orientation == Orientation.VERTICAL) {
            return getInnerChartBottom() - fraction * (getInnerChartBottom() - getInnerChartTop());
        }
        return getInnerChartLeft() + fraction * (getInnerChartRight() - getInnerChartLeft());
    }

    /** Centre of an entry's slot on the category axis. */
    private float slotPosition(int index, int count) {
        if (orientation == Orientation.VERTICAL) {
            float slot = (getInnerChartRight() - getInnerChartLeft()) / count;
            return getInnerChartLeft() + slot * (index + 0.5f);
        }
        float slot = (getInnerChartBottom() - getInnerChartTop()) / count;
        return getInnerChartTop() + slot * (index + 0.5f);
    }

    private float[][] endPositions(ChartDataSet set) {
        int count = set.getCount();
        float[][] positions = new float[count][2];
        for (int i = 0; i < count; i++) {
            float slot = slotPosition(i, count);
            float value = valuePosition(set.getValue(i));
            positions[i][0] = orientation == Orientation.VERTICAL ? slot : value;
            positions[i][1] = orientation == Orientation.VERTICAL ? value : slot;
        }
        return positions;
    }

    private void placeEntries() {
        if (getWidth() == 0 || getHeight() == 0) return;
        for (ChartDataSet set : dataSets) {
            float[][] positions = endPositions(set);
            for (int i = 0; i < set.getCount(); i++) {
                set.getPoint(i).pointX = positions[i][0];
                set.getPoint(i).pointY = positions[i][1];
            }
        }
        refreshRegions();
    }

    private void refreshRegions() {
        regions.clear();
        for (ChartDataSet set : dataSets) {
            ArrayList<Region> list = new ArrayList<>();
            for (int i = 0; i < set.getCount(); i++) list.add(new Region());
            regions.add(list);
        }
        if (!dataSets.isEmpty()) updateRegions(regions, dataSets);
    }

    private void startAnimation(TransitionAnimator animation) {
        if (dataSets.isEmpty()) {
            if (animation.endAction != null) animation.endAction.run();
            return;
        }
        ArrayList<float[][]> start = new ArrayList<>();
        ArrayList<float[][]> end = new ArrayList<>();
        for (ChartDataSet set : dataSets) {
            float[][] to = endPositions(set);
            float[][] from = new float[to.length][2];
            for (int i = 0; i < to.length; i++) {
                from[i][0] = orientation == Orientation.VERTICAL ? to[i][0] : getInnerChartLeft();
                from[i][1] = orientation == Orientation.VERTICAL ? getInnerChartBottom() : to[i][1];
                set.getPoint(i).pointX = from[i][0];
                set.getPoint(i).pointY = from[i][1];
            }
            start.add(from);
            end.add(to);
        }
        animation.views = dataSets;
        animation.updateListener = sets -> {
            refreshRegions();
            invalidate();
            return true;
        };
        animation.buildAnimators(start, end);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getWidth() == 0 || getHeight() == 0) return;
        final TransitionAnimator animation = pendingAnimation;
        if (animation != null) {
            pendingAnimation = null;
            // Started after this layout pass, as the animation invalidates the chart.
            post(() -> startAnimation(animation));
        } else if (changed) {
            placeEntries();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || regions.isEmpty()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ArrayList<Region> first = regions.get(0);
            for (int i = 0; i < first.size(); i++) {
                if (first.get(i).contains((int) event.getX(), (int) event.getY())) {
                    selectedIndex = i;
                    if (tooltipView != null) {
                        tooltipView.showValue(first.get(i).getBounds(), (float) dataSets.get(0).getValue(i));
                        if (tooltipView.getParent() != this) addTooltip(tooltipView);
                    }
                    invalidate();
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataSets.isEmpty()) return;
        float left = getInnerChartLeft();
        float right = getInnerChartRight();
        float top = getInnerChartTop();
        float bottom = getInnerChartBottom();
        gridPaint.setColor(style.gridColor);
        gridPaint.setStrokeWidth(style.gridWidth);
        if (style.drawHorizontalGrid && style.gridSpacing > 0) {
            for (float v = minValue(); v <= maxValue(); v += style.gridSpacing) {
                float p = valuePosition(v);
                if (orientation == Orientation.VERTICAL) canvas.drawLine(left, p, right, p, gridPaint);
                else canvas.drawLine(p, top, p, bottom, gridPaint);
            }
        }
        ChartDataSet first = dataSets.get(0);
        if (style.drawVerticalGrid) {
            for (int i = 0; i < first.getCount(); i++) {
                float x = slotPosition(i, first.getCount());
                canvas.drawLine(x, top, x, bottom, gridPaint);
            }
        }
        axisPaint.setColor(style.axisColor);
        axisPaint.setStrokeWidth(UiUtils.dpToPx(1f));
        if (style.drawXAxis) canvas.drawLine(left, bottom, right, bottom, axisPaint);
        if (style.drawYAxis) canvas.drawLine(left, top, left, bottom, axisPaint);
        if (first instanceof ChartDataSet2) {
            ChartDataSet2 line = (ChartDataSet2) first;
            if ((drawLabelY || line.drawLabels) && line.labels != null) {
                labelPaint.setColor(style.textColor);
                for (int i = 0; i < line.getCount() && i < line.labels.length; i++) {
                    canvas.drawText(line.labels[i], slotPosition(i, line.getCount()), bottom + labelHeight * 0.7f, labelPaint);
                }
            }
        }
        for (ChartDataSet set : dataSets) {
            if (set instanceof ChartDataSet2) {
                for (ChartPoint point : set.points) {
                    if (point instanceof LinePoint) ((LinePoint) point).showDot = ((ChartDataSet2) set).drawPoints;
                }
            }
        }
        if (drawIndicatorMarkLine && selectedIndex >= 0 && selectedIndex < first.getCount()) {
            ChartPoint point = first.getPoint(selectedIndex);
            canvas.drawLine(point.pointX, point.pointY, point.pointX, bottom, axisPaint);
        }
        drawDataSets(canvas, dataSets);
    }
}
