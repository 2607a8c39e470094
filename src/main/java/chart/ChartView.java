package chart;

import android.graphics.Paint;
import android.graphics.PointF;

import java.util.List;

import app.settings.UiUtils;

/**
 * Draws one segment of a curve in a chart view: points holds every point of the curve and index
 * the one this segment shows. Paints are made by the subclass on first use and kept.
 */
public abstract class ChartView {
    public final List<PointF> points;
    public final int index;
    public Paint linePaint;
    public Paint pointPaint;
    /** No label is drawn while this is null. */
    public Paint labelPaint;
    /** 1 puts the label above the point, anything else below. */
    public int labelPosition;

    public ChartView(List<PointF> points, int index) {
        this.points = points;
        this.index = index;
        prepare();
    }

    public abstract Paint createLinePaint();

    public abstract Paint createPointPaint();

    /** Called once the points and index are set. */
    public abstract void prepare();

    /** Called after each draw of the segment. */
    public abstract void reset();

    public Paint linePaint() {
        if (linePaint == null) {
            linePaint = createLinePaint();
        }
        return linePaint;
    }

    /** The line paint, e.g. to give it a shader. */
    public Paint getPaint() {
        return linePaint();
    }

    /** No area is filled under the curve while this is null. */
    public Paint fillPaint() {
        return null;
    }

    public float radius() {
        return UiUtils.dpToPx(3f);
    }

    public void next() {
        reset();
    }
}
