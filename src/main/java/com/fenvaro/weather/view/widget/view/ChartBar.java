/*
 * Draws one vertical rounded bar whose height follows an integer value, with that value written
 * above it, or only a faded dot when the drawn value is zero. The constructor reads sizes and
 * colours from the ChartBar styleable, builds the three paints and creates a 1500 ms ease-in-out
 * animator whose update listener is given this view. setProgress clamps the value, turns it into
 * progressRatio and starts that animator. onDraw scales progressRatio by scale to place the bar's
 * top.
 */
package com.fenvaro.weather.view.widget.view;

import app.weather.fetch.LoaderUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import forecast.weather.live.R;

import app.aqi.widget.BarAnimationUpdateListener;

import app.settings.UiUtils;

public class ChartBar extends View {
    public static final int DEFAULT_VALUE = 0;
    public float barWidth;
    public float progressRatio;
    public int barColor;
    public int progress;
    public Paint barPaint, textPaint, dotPaint;
    public float textSize;
    public int textColor;
    public boolean useGradient;
    public int gradientColor;
    public float scale;

    public ChartBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        progress = DEFAULT_VALUE;
        progressRatio = 0;
        scale = 1;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChartBar, 0, 0);
        // Attributes are read by their position in the ChartBar styleable array, so reordering
        // that declaration changes which value lands in which field; the size defaults are 14dp
        // and 20dp and the colour defaults are white.
        textSize = typedArray.getDimensionPixelSize(6, (int) UiUtils.dpToPx(14));
        textColor = typedArray.getColor(5, Color.WHITE);
        barWidth = typedArray.getDimensionPixelSize(2, (int)UiUtils.dpToPx(20));
        barColor = typedArray.getColor(0, Color.WHITE);
        gradientColor = typedArray.getColor(1, Color.WHITE);
        useGradient = typedArray.getBoolean(4, true);
        typedArray.recycle();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        if (useGradient) {
            // All three stops are gradientColor and CLAMP holds the edge colour, so with
            // useGradient (true by default) the bar is painted in gradientColor and barColor only
            // reaches the dot.
            LinearGradient lg = new LinearGradient(-barWidth, 0, 0, 0, new int[]{gradientColor, gradientColor, gradientColor}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            barPaint.setShader(lg);
        } else {
            barPaint.setColor(barColor);
        }

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setColor(barColor);
        dotPaint.setAlpha(188);
        // The stroke width equals barWidth, so with a ROUND cap the zero dot is a circle barWidth
        // across and each bar end is rounded by barWidth / 2.
        barPaint.setStrokeWidth(barWidth);
        dotPaint.setStrokeWidth(barWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The animator field has no initializer, so it is always null here and each new view gets
        // its own animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new BarAnimationUpdateListener(this, 1));
        }
        animator.setDuration(1500);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // offsetCenter is half the width. The bar starts a quarter-width above the bottom edge,
        // and its full length is the height minus the width. Example: width 40 and height 200 give
        // bottom 190; at value 1 the top is 190 - 160 = 30 and the text baseline is 30 - 10 - 10 =
        // 10.
        int offsetCenter = (int) (getWidth() / 2f);
        float value = progressRatio * scale;
        float bottom = getHeight() - offsetCenter / 2f;
        float barTop = bottom - (getHeight() - offsetCenter * 2) * value;
        float textHeight = barTop - offsetCenter / 2f - 10;
        // Only an exact zero draws the dot; any other value, including a negative one, draws a
        // line.
        if (value == 0) {
            canvas.drawPoint(offsetCenter, bottom, dotPaint);
        } else {
            canvas.drawLine(offsetCenter, bottom, offsetCenter,
                    barTop, barPaint);
        }
        // The text colour is set again on every draw, so the paint always matches the textColor
        // field.
        textPaint.setColor(textColor);
        canvas.drawText(LoaderUtils.appendIndexAndText(new StringBuilder(), progress, ""), offsetCenter, textHeight, textPaint);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (textPaint != null) {
            textPaint.setColor(textColor);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        // Only the upper bound is clamped; a negative value passes through and gives a negative
        // ratio.
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        // The divisor is 110, so 100 maps to about 0.909 and the bar never fills the whole height.
        // Example: 55 / 110 = 0.5.
        progressRatio = (float) progress / (float) (100 + (100 / 10));
        // After construction the animator is never null, so the animated path is the one normally
        // taken.
        if (animator != null) {
            animator.start();
        } else {
            invalidate();
        }
    }

    public ValueAnimator animator;
}
