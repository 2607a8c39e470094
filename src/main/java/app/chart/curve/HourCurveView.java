/*
 * Prepares what an hourly curve view needs: it reads size, colours, flags and stroke widths from
 * XML attributes and sets up its paints. It keeps one or two series of points and labels passed in
 * by setCurveData from a CurveLayout. It turns a series into a smooth Path by fitting natural
 * cubic splines through the x and y coordinates separately. The y coordinates are multiplied by
 * animationScale, which a 0-to-1 ValueAnimator updates through ChartAnimationListener kind 0. The
 * measured size is fixed by the width and height attributes, and the width also sets how far the
 * spline's extra end points reach.
 */
package app.chart.curve;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.settings.AppSettings;
import app.settings.UiUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import forecast.weather.live.R;

public class HourCurveView extends View {
    public boolean boldText;
    public int curveSteps;
    public Paint dashPaint;
    public Paint fillPaint;
    public int height;
    public boolean showLabels;
    public Paint linePaint;
    public int lineColor;
    public int lineColor2;
    public int pointColor;
    public int pointColor2;
    public Paint pointPaint;
    public int position;
    public boolean rtl;
    public Paint textPaint;
    public int textColor;
    public int textColor2;
    public float textSize;
    public boolean showLabels2;
    public boolean showGrid;
    public boolean showFill;
    public boolean showPoints;
    public boolean showPoints2;
    public List<PointF> curvePoints;
    public List<CurveLabel> curveLabels;
    public List<PointF> curvePoints2;
    public List<CurveLabel> curveLabels2;
    public int width;
    public ArrayList xValues;
    public ArrayList yValues;
    public float animationScale = 1.0f;
    public ValueAnimator animator;
    public float pathStrokeWidth;
    public float strokeWidth;
    /**
     * The point radius defaults to 2 dp, and no attribute read here changes it.
     */
    public float pointRadius = UiUtils.dpToPx(2.0f);

    public HourCurveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.width = (int) UiUtils.dpToPx(70.0f);
        this.curveSteps = 1;
        // The numeric indexes are positions in R.styleable.HourCurveView and must follow that
        // array's order. The values read at 6, 13 and 14 are discarded.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.HourCurveView);
        // This width is also the horizontal spacing of the extra end points that buildCurvePath
        // adds.
        this.width = (int) obtainStyledAttributes.getDimension(28, UiUtils.dpToPx(70.0f));
        this.height = (int) obtainStyledAttributes.getDimension(19, UiUtils.dpToPx(100.0f));
        this.strokeWidth = (int) obtainStyledAttributes.getDimension(20, UiUtils.dpToPx(2.0f));
        obtainStyledAttributes.getColor(6, Color.BLACK);
        this.lineColor = obtainStyledAttributes.getColor(9, -1);
        this.lineColor2 = obtainStyledAttributes.getColor(10, -1);
        this.textColor = obtainStyledAttributes.getColor(25, -1);
        this.textColor2 = obtainStyledAttributes.getColor(26, -1);
        this.textSize = obtainStyledAttributes.getDimension(27, UiUtils.dpToPx(12.0f));
        this.boldText = obtainStyledAttributes.getBoolean(24, false);
        this.pointColor = obtainStyledAttributes.getColor(21, -1);
        this.pointColor2 = obtainStyledAttributes.getColor(22, -1);
        this.pathStrokeWidth = obtainStyledAttributes.getDimension(23, UiUtils.dpToPx(2.0f));
        this.showLabels = obtainStyledAttributes.getBoolean(11, false);
        this.showLabels2 = obtainStyledAttributes.getBoolean(12, false);
        this.showGrid = obtainStyledAttributes.getBoolean(17, false);
        this.showPoints = obtainStyledAttributes.getBoolean(15, true);
        this.showPoints2 = obtainStyledAttributes.getBoolean(16, true);
        obtainStyledAttributes.getBoolean(13, true);
        obtainStyledAttributes.getBoolean(14, true);
        this.showFill = obtainStyledAttributes.getBoolean(18, true);
        try {
            // Example: with an app font scale of 1.2 and the default 100 dp height, a 300 px
            // height at 3x density becomes 360 px.
            float fontScale = AppSettings.getFontScale();
            if (fontScale > 1.0f) {
                float dpDefault = UiUtils.dpToPx(100.0f);
                float scaledDp = 100.0f;
                try {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this gives 100 sp in system pixels,
                    // which matches 100 dp within a pixel only when the system font scale is 1.
                    scaledDp = TypedValue.applyDimension(2, 100.0f, Resources.getSystem().getDisplayMetrics());
                } catch (Exception e2) {
                    // keep the unscaled default
                }
                // scale the default height only when the system font scale is not applied already
                if (Math.abs(dpDefault - scaledDp) <= 1.0f && Math.abs(this.height - UiUtils.dpToPx(100.0f)) < 10.0f) {
                    this.height = (int) ((float) this.height * fontScale);
                }
            }
        } catch (Throwable th) {
            // Any failure in the font-scale step keeps the attribute height and lets construction
            // go on.
            th.printStackTrace();
        }
        // The array is recycled only after every read, because a TypedArray must not be used after
        // recycle.
        obtainStyledAttributes.recycle();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.linePaint = new Paint(1);
        this.linePaint.setColor(this.lineColor);
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStyle(Paint.Style.STROKE);
        Paint paint = new Paint(1);
        this.dashPaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setStrokeWidth(this.strokeWidth);
        this.dashPaint.setColor(this.lineColor);
        this.dashPaint.setAlpha(200);
        this.dashPaint.setAntiAlias(true);
        // The dash pattern is 12 px drawn and 6 px gap, starting 2 px into the pattern.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{12.0f, 6.0f}, 2.0f));
        this.textPaint = new Paint();
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.setFakeBoldText(this.boldText);
        this.textPaint.setAntiAlias(true);
        // Text is painted white here; textColor and textColor2 are only stored.
        this.textPaint.setColor(Color.WHITE);
        this.pointPaint = new Paint(1);
        this.pointPaint.setColor(this.pointColor);
        this.pointPaint.setStrokeWidth(this.strokeWidth);
        this.rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        int halfHeight = this.height / 2;
        this.xValues = new ArrayList();
        this.yValues = new ArrayList();
        // The animator is created but not started here; once started, it drives animationScale
        // from 0 to 1 over 600 ms with decelerating speed.
        if (this.animator == null) {
            this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.animator.setDuration(600L);
            this.animator.setInterpolator(new DecelerateInterpolator());
            this.animator.addUpdateListener(new ChartAnimationListener(this, 0));
        }
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, this.linePaint);
    }

    /**
     * Fits a natural cubic spline with unit spacing between knots. The forward sweep fills fArr
     * with the reduced upper-diagonal factors of the tridiagonal system (diagonal 2, 4, ..., 4,
     * 2), and fills fArr2 with the reduced right-hand sides 3·(next − previous). The backward pass
     * then solves fArr3 for the slope at each knot. n values give n − 1 segments. With only one
     * value, list.get(1) throws.
     */
    public final List<SplineSegment> buildSplineSegments(List<Integer> list) {
        int size = list.size() - 1;
        int i2 = size + 1;
        float[] fArr = new float[i2];
        float[] fArr2 = new float[i2];
        float[] fArr3 = new float[i2];
        fArr[0] = 0.5f;
        for (int i3 = 1; i3 < size; i3++) {
            fArr[i3] = 1.0f / (4.0f - fArr[i3 - 1]);
        }
        fArr[size] = 1.0f / (2.0f - fArr[size - 1]);
        fArr2[0] = (list.get(1).intValue() - list.get(0).intValue()) * 3 * fArr[0];
        int i4 = 1;
        while (i4 < size) {
            int intValue = list.get(i4 + 1).intValue();
            int i5 = i4 - 1;
            fArr2[i4] = (float) ((intValue - list.get(i5).intValue()) * 3) - fArr2[i5];
            fArr2[i4] = fArr2[i4] * fArr[i4];
            i4++;
        }
        fArr2[size] = (float) ((list.get(size).intValue() - list.get(size - 1).intValue()) * 3) - fArr2[size - 1];
        fArr2[size] = fArr2[size] * fArr[size];
        fArr3[size] = fArr2[size];
        // This is back substitution: slope_i = fArr2_i − fArr_i · slope_(i+1), running from the
        // last knot down to the first.
        for (int i5 = size - 1; i5 >= 0; i5--) {
            fArr3[i5] = fArr2[i5] - (fArr[i5] * fArr3[i5 + 1]);
        }
        LinkedList<SplineSegment> linkedList = new LinkedList<>();
        int i6 = 0;
        while (i6 < size) {
            int i7 = i6 + 1;
            // Each segment gets the constant, linear, quadratic and cubic coefficients over t from
            // 0 to 1. For two knots, 10 then 20, both slopes come out as 10, which gives 10, 10, 0
            // and 0: a straight line.
            linkedList.add(new SplineSegment(list.get(i6).intValue(), fArr3[i6],
                    (float) ((list.get(i7).intValue() - list.get(i6).intValue()) * 3) - (fArr3[i6] * 2) - fArr3[i7],
                    (float) ((list.get(i6).intValue() - list.get(i7).intValue()) * 2) + fArr3[i6] + fArr3[i7]));
            i6 = i7;
        }
        return linkedList;
    }

    /**
     * Fills the shared xValues and yValues fields, so calls must not overlap. Besides the given
     * points, it adds one extra point a view width before the first point and one after the last,
     * each at its neighbour's y. Example with width 70, left to right, and points (35,80) and
     * (105,60): x becomes −35, 35, 105, 175 and y becomes 80, 80, 60, 60.
     */
    public final Path buildCurvePath(List<PointF> list) {
        Path path = new Path();
        try {
            this.xValues.clear();
            this.yValues.clear();
            // Points are taken only up to the first null, and the rest of the list is ignored.
            for (int i2 = 0; i2 < list.size() && list.get(i2) != null; i2++) {
                if (i2 == list.size() - 1) {
                    this.xValues.add((int) list.get(i2).x);
                    if (this.rtl) {
                        this.xValues.add((int) list.get(i2).x - this.width);
                    } else {
                        this.xValues.add((int) list.get(i2).x + this.width);
                    }
                    this.yValues.add((int) list.get(i2).y);
                } else if (i2 == 0) {
                    if (this.rtl) {
                        this.xValues.add((int) list.get(i2).x + this.width);
                    } else {
                        this.xValues.add((int) list.get(i2).x - this.width);
                    }
                    this.xValues.add((int) list.get(i2).x);
                    this.yValues.add((int) list.get(i2).y);
                } else {
                    this.xValues.add((int) list.get(i2).x);
                }
                // The first and last points add their y twice, once for themselves and once for
                // their extra end point, which keeps yValues the same length as xValues.
                this.yValues.add((int) list.get(i2).y);
            }
            List<SplineSegment> buildSplineSegments = this.buildSplineSegments(this.xValues);
            List<SplineSegment> buildSplineSegments2 = this.buildSplineSegments(this.yValues);
            // Multiplying y by animationScale pulls every point toward the top edge; at scale 0.5,
            // a point at y 150 draws at 75. The path starts at the extra point before the first
            // real one.
            path.moveTo((float) buildSplineSegments.get(0).evaluate(0.0D), ((float) buildSplineSegments2.get(0).evaluate(0.0D)) * animationScale);
            // Each segment becomes curveSteps straight pieces; with curveSteps at 1, the path is a
            // polyline through the knots and the spline shape is lost.
            for (int i3 = 0; i3 < buildSplineSegments.size(); i3++) {
                for (int i4 = 1; i4 <= this.curveSteps; i4++) {
                    SplineSegment segment = buildSplineSegments.get(i3);
                    double d = (float) i4 / (float) this.curveSteps;
                    path.lineTo((float) segment.evaluate(d), ((float) buildSplineSegments2.get(i3).evaluate(d)) * animationScale);
                }
            }
        } catch (Exception e) {
            // Any failure, such as fewer than two usable points, lands here and returns the path
            // built so far, which may be empty.
            e.printStackTrace();
        }
        return path;
    }

    /**
     * A null layout is ignored. The view keeps the layout's list objects, and each layout call
     * creates new lists, so re-laying out the same CurveLayout needs another setCurveData before
     * the view sees it. postInvalidate allows calls from threads other than the UI thread.
     */
    public final void setCurveData(CurveLayout curveLayout, int points) {
        if (curveLayout == null) {
            return;
        }
        this.position = points;
        this.curvePoints = curveLayout.points;
        this.curveLabels = curveLayout.labels;
        this.curvePoints2 = curveLayout.points2;
        this.curveLabels2 = curveLayout.labels2;
        this.postInvalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are overridden, so the size always comes from the width and
        // height fields.
        this.setMeasuredDimension(this.width, this.height);
    }

    public void setCurveSteps(int step) {
        // Clamped to 1 to 8 pieces per segment, so 0 becomes 1 and 12 becomes 8.
        if (step > 8) {
            step = 8;
        }
        if (step < 1) {
            step = 1;
        }
        this.curveSteps = step;
        this.invalidate();
    }

    public void setCurveTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    public void setCurveTextColor2(int textColor) {
        this.textColor2 = textColor;
        this.invalidate();
    }

    public void setPaintColor(int paintColor) {
        if (this.fillPaint != null) {
            this.fillPaint.setColor(paintColor);
            this.invalidate();
        }
    }

    public int getPosition() {
        return this.position;
    }

    public int getSelectedPosition() {
        return 0;
    }


    public void setTextColor(int color) {
        this.invalidate();
    }

}
