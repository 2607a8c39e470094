/*
 * Draws an air-quality gauge: a 260-degree arc open at the bottom, split at the current sweep into
 * a value arc coloured by AQI band and a background arc for the rest, plus a dashed inner arc, a
 * ringed cursor at the split point, an "AQI" label and the number. animateTo starts two animators
 * whose listener classes write bgArcSweepValue and progress into the public fields and request a
 * redraw. onDraw recomputes all geometry from the view size on every pass and only reads those
 * fields, so the sweep and the number are supplied separately by the caller.
 */
package app.aqi.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.air.util.AirLevelUtils;

import app.weather.util.WeatherHelper;

import forecast.weather.live.R;

import java.util.Locale;

public class AqiArcView extends FrameLayout {

    public Paint dashedDotPaint = null;
    public Paint valueArcPaint = null;
    public Paint cursorPaint = null;

    /**
     * Inset used three ways in onDraw: horizontal margin of the outer arcs, extra inset of the
     * dashed arc, and downward shift of the cursor; the top margin is twice this.
     */
    public final float distance = AirLevelUtils.dpToPx(14);
    public final float lineWidth = AirLevelUtils.dpToPx(10);

    public float centerX, centerY;
    public float left, top, right, bottom;
    public float radius;
    /**
     * Degrees of the 260-degree scale covered by the value arc; 0 draws only the background arc,
     * 260 only the value arc. Written on each frame by ArcSweepUpdateListener.
     */
    public float bgArcSweepValue = 0;
    /**
     * -1 means no reading: the text shows "--" and both colour methods pick color_air_0. Written
     * on each frame by ArcValueUpdateListener.
     */
    public int progress = -1;
    public int maxProgress = 500;
    public long startTime;
    public int type = 0;

    public int aqiTextColor;
    public int aqiValueTextColor;
    public int descTextColor;
    public int dotArcColor;
    public int defArcColor;
    public Paint backgroundArcPaint;
    public Paint textPaint;
    public final Rect textRect = new Rect();

    public AqiArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AqiArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);

        //get attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, WeatherHelper.dualArcStyleable);
        // Styleable indices map as 0 default arc, 1 description, 2 dotted arc, 3 label, 4 value;
        // each falls back to a colour resource when the attribute is absent.
        aqiTextColor = ta.getColor(3, getResources().getColor(R.color.base_aqi_arc_aqi_color));
        aqiValueTextColor = ta.getColor(4, getResources().getColor(R.color.base_aqi_arc_value_color));
        descTextColor = ta.getColor(1, getResources().getColor(R.color.base_aqi_arc_desc_color));
        dotArcColor = ta.getColor(2, getResources().getColor(R.color.base_aqi_arc_dot_color));
        defArcColor = ta.getColor(0, getResources().getColor(R.color.base_aqi_arc_def_color));
        // The TypedArray must be recycled once read and not touched afterwards.
        ta.recycle();

        setBackgroundColor(Color.TRANSPARENT);

        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());

        backgroundArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundArcPaint.setAntiAlias(true);

        dashedDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedDotPaint.setAntiAlias(true);
        dashedDotPaint.setStrokeWidth(AirLevelUtils.dpToPx(2));
        dashedDotPaint.setStyle(Paint.Style.STROKE);
        dashedDotPaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        dashedDotPaint.setColor(dotArcColor);

        backgroundArcPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundArcPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundArcPaint.setStyle(Paint.Style.STROKE);
        backgroundArcPaint.setStrokeWidth(AirLevelUtils.dpToPx(3));
        backgroundArcPaint.setColor(defArcColor);

        valueArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueArcPaint.setStrokeJoin(Paint.Join.ROUND);
        valueArcPaint.setStrokeCap(Paint.Cap.ROUND);
        valueArcPaint.setAntiAlias(true);
        valueArcPaint.setStyle(Paint.Style.STROKE);
        valueArcPaint.setStrokeWidth(lineWidth);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(55 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * singleSweep is in degrees of the 260-degree scale drawn by onDraw, so the layout assumes a
     * value from 0 to 260. Both animators share the duration, but the sweep keeps ValueAnimator's
     * default accelerate-decelerate timing while the number runs linearly.
     */
    public final void animateTo(float singleSweep, int progress, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, singleSweep);
        valueAnimator.setDuration(duration);
        valueAnimator.setTarget(this.bgArcSweepValue);
        valueAnimator.addUpdateListener(new ArcSweepUpdateListener(this));
        valueAnimator.start();

        // Starts from the current progress, so the number counts on from the last value; on the
        // first call it starts at -1 and shows "--" for the opening frames.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(this.progress, progress);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ArcValueUpdateListener(this));
        progressAnimator.start();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: a 400 x 300 view with distance 28 gives min 300, left 78, right 322, top 56,
        // bottom 314 and radius 122.
        int min;
        if (getWidth() > getHeight()) {
            min = getHeight();
        } else {
            min = getWidth();
        }
        centerX = getWidth() / 2.0f;
        centerY = getHeight() / 2.0f;
        left = centerX - min / 2.0f + distance;
        right = centerX + min / 2.0f - distance;
        float topOffset = distance * 2;
        top = topOffset;
        bottom = min + distance / 2.0f;
        radius = (right - left) / 2.0f;

        // 绘制背景弧
        backgroundArcPaint.setColor(defArcColor);
        // The background arc begins where the value arc ends, so the two always fill 140 to 400
        // degrees; with sweep 130 the value arc spans 140 to 270 and the background 270 to 400.
        canvas.drawArc(left, top, right, bottom, bgArcSweepValue + 140, 260 - bgArcSweepValue, false, backgroundArcPaint);

        // 绘制虚线
        dashedDotPaint.setColor(dotArcColor);
        // Drawn at the full scale regardless of progress, inset by distance on every side so it
        // sits inside the coloured arcs.
        canvas.drawArc(left + distance, top+distance, right - distance, bottom - distance, 140, 260, false, dashedDotPaint);


        setValueArcColor(progress);
        // The colour is set on each draw because progress changes between frames.
        canvas.drawArc(left, top, right, bottom, 140, bgArcSweepValue, false, valueArcPaint);

        // Passing -distance as offsetY moves the cursor down by distance from the computed point.
        float[] cursorPos = getCursorPosition(centerX, centerY, bgArcSweepValue + 140, -distance, progress);
        cursorPaint.setColor(Color.WHITE);
        // The white disc is drawn first and 6 px larger, so the coloured disc on top leaves a
        // white ring; reversing the order would hide the colour.
        canvas.drawCircle(cursorPos[0], cursorPos[1], lineWidth / 1.5f + 6f, cursorPaint);
        setCursorColor(progress);
        canvas.drawCircle(cursorPos[0], cursorPos[1], lineWidth / 1.5f, cursorPaint);

        // 绘制文字
        textPaint.setTextSize(14 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        int colorAqiValue = aqiTextColor;
        textPaint.setColor(colorAqiValue);
        float valueTextSize = min / 4.0f;
        // The label baseline sits a quarter of min below top, the same size used next for the
        // number.
        canvas.drawText("AQI", centerX, top + valueTextSize, textPaint);

        // 绘制 AQI 值
        textPaint.setFakeBoldText(false);
        String text = progress >= 0 ? String.valueOf(progress) : "--";
        colorAqiValue = aqiValueTextColor;
        textPaint.setTextSize(valueTextSize);
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        textPaint.setColor(colorAqiValue);
        // Adding the measured glyph height puts the top of the number about min/3 below top; for
        // "--" the height is small, so that text sits higher.
        canvas.drawText(text, centerX, min / 3.0f + top + textRect.height(), textPaint);
    }

    private float[] getCursorPosition(float cx, float cy, float angle, float offsetY, int AQIvalue) {
        // nudge the cursor inward at the ends of the scale
        int offsetX = AQIvalue < 50 ? 4 : AQIvalue > 550 ? -4 : 0;
        double radians = Math.toRadians(angle);
        // Canvas angles run clockwise from the positive x-axis, so at 140 degrees with radius 122
        // around (200, 150) the point is about (106.5, 228.4) before the offsets.
        return new float[]{(float) (Math.cos(radians) * radius + cx) - offsetX, (float) (Math.sin(radians) * radius + cy) - offsetY};
    }

    public void setCursorColor(int AQIvalue) {
        // Bands are inclusive upper bounds: 50 is color_air_1, 51 is color_air_2, and anything
        // above 250 is color_air_6; setValueArcColor uses the same bands.
        if (AQIvalue < 0) {
            cursorPaint.setColor(getResources().getColor(R.color.color_air_0));
        } else if (AQIvalue <= 50) {
            cursorPaint.setColor(getResources().getColor(R.color.color_air_1));
        } else if (AQIvalue <= 100) {
            cursorPaint.setColor(getResources().getColor(R.color.color_air_2));
        } else if (AQIvalue <= 150) {
            cursorPaint.setColor(getResources().getColor(R.color.color_air_3));
        } else if (AQIvalue <= 200) {
            cursorPaint.setColor(getResources().getColor(R.color.color_air_4));
        } else if (AQIvalue <= 250) {
            cursorPaint.setColor(getResources().getColor(R.color.color_air_5));
        } else {
            cursorPaint.setColor(getResources().getColor(R.color.color_air_6));
        }
    }

    public void setValueArcColor(int AQIvalue) {
        if (AQIvalue < 0) {
            valueArcPaint.setColor(getResources().getColor(R.color.color_air_0));
        } else if (AQIvalue <= 50) {
            valueArcPaint.setColor(getResources().getColor(R.color.color_air_1));
        } else if (AQIvalue <= 100) {
            valueArcPaint.setColor(getResources().getColor(R.color.color_air_2));
        } else if (AQIvalue <= 150) {
            valueArcPaint.setColor(getResources().getColor(R.color.color_air_3));
        } else if (AQIvalue <= 200) {
            valueArcPaint.setColor(getResources().getColor(R.color.color_air_4));
        } else if (AQIvalue <= 250) {
            valueArcPaint.setColor(getResources().getColor(R.color.color_air_5));
        } else {
            valueArcPaint.setColor(getResources().getColor(R.color.color_air_6));
        }
    }

    /**
     * These setters request no redraw; onDraw reads the colour fields on its next pass.
     */
    public void setAqiTextColor(int aqiTextColor) {
        this.aqiTextColor = aqiTextColor;
    }

    public void setAqiValueTextColor(int aqiValueTextColor) {
        this.aqiValueTextColor = aqiValueTextColor;
    }

    public void setArcDefBackgroundColor(int arcDefBackgroundColor) {
        this.defArcColor = arcDefBackgroundColor;
    }

    public void setArcDotColor(int arcDotColor) {
        this.dotArcColor = arcDotColor;
    }
}
