/*
 * Draws one item's slice of a curve shared across side-by-side views: the caller supplies the full
 * Path and the points for every item, plus this view's index and value. onDraw copies the path,
 * mirrors it around this slice's center when the default locale is right-to-left, and shifts it
 * left by width times position so only this slice lands inside the view. It then marks the item's
 * point and prints the value above it. setPoints, setPosition and setItemData only store values,
 * so setLinePath or another invalidate must follow before a change shows.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import app.air.util.AirLevelUtils;
import app.weather.util.WeatherHelper;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SingleCurveView extends View {

    public Paint linePaint;
    public Paint textPaint;
    public Path linePath;
    public List<PointF> points = new ArrayList<>();
    public int itemValue;
    public int width;
    public final int curveHeight;
    public final float textSize;
    public Paint pointPaint;
    public float pointRadius;
    public Matrix matrix;
    public int position;
    public int measuredHeight;
    public float animatedValue = 1.0f;
    /**
     * Read once from the default locale when the view is created; a later locale change does not
     * update it.
     */
    public final boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public SingleCurveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // 读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, WeatherHelper.lineChartStyleable);
        // Indices 0, 2, 3 and 4 of lineChartStyleable give background color, width, curve height
        // and text size, defaulting to transparent, 60dp, 150dp and 11sp.
        final int backgroundColor = typedArray.getColor(0, Color.TRANSPARENT);
        curveHeight = (int) typedArray.getDimension(3, dpToPx(context, 150f));
        width = (int) typedArray.getDimension(2, dpToPx(context, 60f));
        textSize = typedArray.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, context.getResources().getDisplayMetrics()));

        typedArray.recycle();
        setBackgroundColor(backgroundColor);

        pointRadius = dpToPx(context, 2);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
        linePaint.setColor(getResources().getColor(R.color.base_aqi_daily_item_curve_line_color));
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.base_aqi_daily_item_curve_text_color));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStrokeWidth(dpToPx(context, 3.5f));
        pointPaint.setColor(getResources().getColor(R.color.base_aqi_daily_item_curve_point_color));

        matrix = new Matrix();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setAnimatedValue(float animatedValue) {
        this.animatedValue = animatedValue;
        invalidate();
    }

    /**
     * The list contents are never read; a non-null list only triggers a new layout and redraw.
     */
    public void setData(List<Object> data) {
        if (data == null) return;
        requestLayout();
        invalidate();
    }

    public void setLineColor(int color) {
        if (linePaint != null) linePaint.setColor(color);
        if (textPaint != null) textPaint.setColor(color);
        if (pointPaint != null) pointPaint.setColor(color);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only an exact 0 hides the content; any other value draws everything at full strength.
        if (animatedValue == 0) return;

        if (linePath != null && points != null && !points.isEmpty()) {
            drawCurve(canvas, linePaint, position, linePath);
        }
    }

    private void drawCurve(Canvas canvas, Paint linePaint, int position, Path path) {
        canvas.save();
        Log.d("drawBezierLines", "drawCurve: " + getWidth());
        // Drawing works on a copy so the mirror and offset leave the caller's shared path
        // unchanged.
        Path path1 = new Path(path);
        if (isRtl) {
            // For a 60px-wide view at position 2 the mirror axis is x = 30 + 120 = 150 in
            // full-path coordinates; after the -120 offset that axis sits at x = 30, the view's
            // center.
            matrix.setScale(-1f, 1f, getWidth() / 2f + (getWidth() * position), 0);
            path1.transform(matrix);
        }
        path1.offset(-getWidth() * position, 0);

        canvas.drawPath(path1, linePaint);

        // The point gets the same offset as the path, so x = 150 at position 2 in a 60px view
        // lands at 30; points must hold an entry at index position or get throws.
        final float startX = points.get(position).x - (getWidth() * position);
        final float startY = points.get(position).y;
        // The circle is painted twice at the same spot, first filled and stroked with the 3.5dp
        // stroke, then filled only.
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(startX, startY, pointRadius, pointPaint);
        pointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(startX, startY, pointRadius, pointPaint);

        textPaint.setTextSize(textSize);
        float x = getWidth() / 2f;
        float y = points.get(position).y - dpToPx(getContext(), 15);
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Subtracting half of ascent plus descent centers the text on y; with ascent -10 and
        // descent 3 the baseline is y + 3.5.
        float baseline = y - (fontMetrics.ascent + fontMetrics.descent) / 2;
        textPaint.setAlpha(200);
        canvas.drawText(String.valueOf(itemValue), x, baseline, textPaint);
        canvas.restore();
    }

    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    public void setLinePath(Path linePath) {
        this.linePath = linePath;
        requestLayout();
        invalidate();
    }

    public void setItemData(int value) {
        itemValue = value;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height spec is raised to at least curveHeight and any other mode uses
        // curveHeight; the width spec is ignored for the attribute width. With the 150dp default
        // under AT_MOST, the height is 150dp plus 10dp.
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = Math.max(heightSize, curveHeight);
        } else {
            measuredHeight = curveHeight;
        }
        setMeasuredDimension(width, measuredHeight + (int) AirLevelUtils.dpToPx(10));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pointRadius = dpToPx(getContext(), 2);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
