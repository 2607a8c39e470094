/*
 * Draws an AQI gauge: a 280 degree arc starting at 130 degrees, whose progress part follows the
 * value on a 0 to 500 scale with a sweep gradient, plus a remainder in the background color, the
 * numeric value, an "AQI" label and optional 0 and 500 end labels. The constructor reads colors
 * and sizes from styled attributes and builds the paints, and onDraw recomputes all geometry from
 * the current size on each pass. animateToValue and setValuesWithoutAnim change the aqiValue and
 * sweepAngle that onDraw reads. The animated path hands per-frame updates to listener objects
 * built with this view.
 */
package com.fenvaro.air.widget;

import app.weather.fetch.LoaderUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.weather.util.WeatherHelper;

import forecast.weather.live.R;

import java.util.Locale;

import app.aqi.widget.TaggedUpdateListener;
import app.aqi.widget.GradualArcProgressListener;

public class GradualAqiArcView extends FrameLayout {

    public Paint backgroundPaint;
    public Paint arcPaint;
    public Paint textPaint;
    /**
     * Color resource ids for the gradient stops, resolved to colors on each draw; the last entry
     * repeats so each of the eight stops in onDraw has a color.
     */
    public int[] arcColors = {R.color.color_air_1, R.color.color_air_2
            , R.color.color_air_3, R.color.color_air_4
            , R.color.color_air_5, R.color.color_air_6
            , R.color.color_air_6, R.color.color_air_6};

    public Rect textBounds = new Rect();
    /**
     * 中心坐标
     */
    public float centerX, centerY;

    /**
     * 底圈坐标
     */
    public float arcLeft, arcTop, arcRight, arcBottom;

    /**
     * -1 means no value: the progress arc is drawn in color_air_0 with no gradient and the text
     * shows "--".
     */
    public int aqiValue = -1;
    /**
     * Degrees covered by the progress arc, between 0 and 280 when set by the methods here.
     */
    public float sweepAngle = 0;

    public float arcPadding;
    /**
     * AQI标签颜色
     */
    public int aqiColor;
    /**
     * 数据值
     */
    public int valueColor;
    /**
     * 描述
     */
    public int descColor;
    /**
     * 尺度
     */
    public int scaleColor;
    public boolean textAtBottom = false;
    /**
     * 仪表盘线条颜色
     */
    public int defaultArcColor;
    public boolean showScale;

    public float strokeWidth;
    /**
     * onDraw also uses this constant for its no-value check, comparing aqiValue with DEFAULT_VALUE
     * - 1.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Kept so a new animation can cancel one that is still running.
     */
    public ValueAnimator sweepAnimator;
    private ValueAnimator scoreAnimator;


    public GradualAqiArcView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_VALUE);
    }

    public GradualAqiArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                WeatherHelper.gradualArcStyleable);

        // The default arc inset is 14 dp; if reading the system metrics fails, 14 raw pixels are
        // used instead.
        float defaultPadding = 7 * 2;
        try {
            defaultPadding = 7 * 2 * Resources.getSystem().getDisplayMetrics().density;
        } catch (Exception ignored) {

        }
        // Attributes are read by index from WeatherHelper.gradualArcStyleable.
        arcPadding = ta.getDimension(2, defaultPadding);

        strokeWidth = ta.getDimension(7, getResources().getDimension(R.dimen.base_aqi_arc_stroke_width));

        showScale = ta.getBoolean(3, true);

        aqiColor = ta.getColor(5,
                getResources().getColor(R.color.base_aqi_arc_aqi_color));
        valueColor = ta.getColor(6,
                getResources().getColor(R.color.base_aqi_arc_value_color));
        descColor = ta.getColor(1,
                getResources().getColor(R.color.base_aqi_arc_desc_color));
        scaleColor = ta.getColor(4,
                getResources().getColor(R.color.base_aqi_arc_scale_color));
        defaultArcColor = ta.getColor(0,
                getResources().getColor(R.color.base_aqi_arc_def_color));
        ta.recycle();

        setBackgroundColor(Color.TRANSPARENT);

        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        //background arc
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both arc paints stroke with round caps and the same width, so the two arcs meet end to
        // end with matching thickness.
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        //progress arc
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);

        //text
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((int) (55 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // All sizes derive from side, the smaller of width and height, so the gauge fits inside
        // non-square views.
        int side = getWidth() > getHeight() ? getHeight() : getWidth();
        float totalAngle = 280f;

        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        // The oval is inset by arcPadding at the sides and by twice that at the top, and extends
        // arcPadding/2 below the square at the bottom, which shifts the gauge down a little.
        arcLeft = centerX - side / 2f + arcPadding;
        arcRight = centerX + side / 2f - arcPadding;
        arcTop = (centerY - side / 2f) + arcPadding * 2f;
        arcBottom = (centerY + side / 2f) + arcPadding / 2f;

        backgroundPaint.setColor(defaultArcColor);
        // Angles run clockwise from 3 o'clock; the background covers the part of the 280 degree
        // span beyond the progress. With sweepAngle 140 it starts at 270 and covers 140 degrees.
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, 130f + sweepAngle,
                totalAngle - sweepAngle, false, backgroundPaint);
        if (aqiValue >= 0) {
            int[] colors = new int[arcColors.length];
            float[] gouP = new float[arcColors.length];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = getResources().getColor(arcColors[i]);
            }
            // Eight evenly spaced stops from 0.125 to 1 spread the colors around the full circle;
            // rotating the shader 85 degrees about the center moves the gradient's start from 3
            // o'clock to just before the arc's 130 degree start.
            gouP[0] = 0.125F;
            gouP[1] = 0.25F;
            gouP[2] = 0.375F;
            gouP[3] = 0.5F;
            gouP[4] = 0.625F;
            gouP[5] = 0.75F;
            gouP[6] = 0.875F;
            gouP[7] = 1F;
            Shader shader = new SweepGradient(centerX, centerY, colors, gouP);
            Matrix matrix = new Matrix();
            matrix.setRotate(85, centerX, centerY);
            shader.setLocalMatrix(matrix);
            arcPaint.setShader(shader);
        } else {
            arcPaint.setShader(null);
            arcPaint.setColor(getResources().getColor(R.color.color_air_0));
        }
        Log.d("GradualAqiArcView", "drawArc: 130.0   " + sweepAngle);
        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, 130f, sweepAngle,
                false, arcPaint);


        // Text sizes scale with side: at side 360 the value is 100 px, the "AQI" label about 27.7
        // px and the scale labels 20 px.
        textPaint.setTextSize(side / 3.6f);
        String aqi = "--";
        if (aqiValue == DEFAULT_VALUE - 1) {
            textPaint.getTextBounds(aqi, 0, aqi.length(), textBounds);
            textPaint.setColor(valueColor);
            canvas.drawText(aqi, centerX, arcTop + side / 2f + textBounds.height(), textPaint);
        } else {
            // The value text is built by LoaderUtils.appendIndexAndText; with textAtBottom the
            // value sits slightly higher and the "AQI" label moves below it near the arc's bottom.
            aqi = LoaderUtils.appendIndexAndText(new StringBuilder(), aqiValue, "");
            textPaint.getTextBounds(aqi, 0, aqi.length(), textBounds);
            textPaint.setColor(valueColor);
            if (!textAtBottom) {
                canvas.drawText(aqi, centerX,
                        arcTop + side / 3f + textBounds.height(), textPaint);
            } else {
                canvas.drawText(aqi, centerX,
                        arcTop + side / 3.5F + textBounds.height(), textPaint);
            }
        }

        textPaint.setTextSize(side / 13f);
        textPaint.setColor(aqiColor);
        if (!textAtBottom) {
            canvas.drawText("AQI", centerX, arcTop + side / 5f, textPaint);
        } else {
            canvas.drawText("AQI", centerX, arcBottom - side / 5f, textPaint);
        }

        if (showScale) {
            textPaint.setTextSize(side / 18f);
            textPaint.getTextBounds("500", 0, aqi.length(), textBounds);
            textPaint.setColor(scaleColor);
            // The end labels sit half a padding outside the arc's horizontal bounds, and a fixed
            // 12 px plus the text height above its bottom.
            canvas.drawText("0", arcLeft - arcPadding / 2f, arcBottom - textBounds.height() - 12, textPaint);
            canvas.drawText("500", arcRight + arcPadding / 2f, arcBottom - textBounds.height() - 12, textPaint);
        }
    }

    public void setTextAqiBottom(boolean bottom) {
        // Only this setter redraws; the color setters below take effect on the next draw.
        this.textAtBottom = bottom;
        invalidate();
    }

    public void setAqiTextColor(int color) {
        aqiColor = color;
    }

    public void setAqiValueTextColor(int color) {
        valueColor = color;
    }

    public void setAqiScaleTextColor(int color) {
        scaleColor = color;
    }

    public void setArcDefBackgroundColor(int color) {
        defaultArcColor = color;
    }

    public final void animateToValue(int toValue, long duration) {
        // Cancels any running animations first. Negative values show the no-value state at once,
        // and larger values are capped at 500 and mapped onto 280 degrees, so 250 gives 140. The
        // score animates linearly from the current aqiValue, which may be -1, over the same
        // duration.
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        if (scoreAnimator != null) {
            scoreAnimator.cancel();
        }
        if (toValue < 0) {
            aqiValue = -1;
            invalidate();
            return;
        }
        if (toValue > 500) {
            toValue = 500;
        }
        float sweepAngle = ((float) toValue / 500) * 280;
        sweepAnimator = ValueAnimator.ofFloat(0, sweepAngle);
        sweepAnimator.setDuration(duration);
        sweepAnimator.setTarget(this.sweepAngle);
        sweepAnimator.addUpdateListener(new GradualArcProgressListener(this));
        sweepAnimator.start();

        ValueAnimator animScore = ValueAnimator.ofInt(this.aqiValue, toValue);
        animScore.setDuration(duration);
        animScore.setInterpolator(new LinearInterpolator());
        animScore.addUpdateListener(new TaggedUpdateListener(this, 0));
        scoreAnimator = animScore;
        animScore.start();
    }

    public void setValuesWithoutAnim(int toValue) {
        // Sets the final state directly, and postInvalidate allows the call from a non-UI thread.
        // In the negative case this also resets sweepAngle to 0, which animateToValue does not.
        if (toValue < 0) {
            sweepAngle = 0;
            aqiValue = -1;
            postInvalidate();
            return;
        }
        if (toValue > 500) {
            toValue = 500;
        }
        this.sweepAngle = ((float) toValue / 500F) * 280;
        this.aqiValue = toValue;
        postInvalidate();
    }
}
