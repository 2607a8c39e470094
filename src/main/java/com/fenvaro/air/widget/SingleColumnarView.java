/*
 * Draws a single vertical bar whose height is value divided by maxValue of the view's usable
 * height, colored by the AirLevelUtils level lookup, with the whole-number value printed above its
 * top. setValueAnimated stores colorRange, value and ratio, then starts a 1.5-second animator
 * running from 0 to 1 whose updates go to BarAnimationUpdateListener. setSch sets the scale that
 * onDraw multiplies into both the bar height and the printed number, so a scale rising from 0 to 1
 * grows the bar and counts the label up together.
 */
package com.fenvaro.air.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.aqi.widget.BarAnimationUpdateListener;
import app.air.util.AirLevelUtils;

import forecast.weather.live.R;

public class SingleColumnarView extends View {

    public static final int DEFAULT_VALUE = 0;

    public int colorRange;
    public float value;
    public float ratio;
    /**
     * Multiplier kept in 0..1 and applied to both ratio and value at draw time; after construction
     * only setSch changes it.
     */
    public float scale;
    public int textColor;
    public Paint dotPaint;
    public Paint columnPaint;
    public Paint textPaint;
    public ValueAnimator animator;

    public SingleColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.colorRange = 0;
        this.value = 0;
        this.ratio = 0;
        this.scale = 1.0F;
        this.textColor = getResources().getColor(R.color.base_aqi_daily_item_columnar_text_color);

        columnPaint = new Paint();
        columnPaint.setAntiAlias(true);
        columnPaint.setStrokeCap(Paint.Cap.ROUND);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.GRAY);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setAlpha(140);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(AirLevelUtils.dpToPx(11));
        textPaint.setTextAlign(Paint.Align.CENTER);

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.addUpdateListener(new BarAnimationUpdateListener(this, 0));
    }

    public final void setValueAnimated(int colorRange, int value, int maxValue) {
        this.colorRange = colorRange;
        this.value = value;
        // Example: value 50 with maxValue 200 gives a ratio of 0.25; a maxValue of 0 makes this
        // float division give infinity or NaN rather than throw.
        this.ratio = ((float) value / (float) maxValue) * 1F;
        if (this.animator != null) {
            this.animator.start();
        } else {
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float newRatio = this.ratio * this.scale;

        float radius = getWidth() / 2.0F;

        // The column stroke is width/2.5 and the dot stroke width/2, so the dot used for zero or
        // negative values is wider than a bar.
        columnPaint.setStrokeWidth(getWidth() / 2.5F);
        dotPaint.setStrokeWidth(getWidth() / 2.0F);

        //准备要画线的x,y坐标
        float x = radius;
        float y_start = getHeight() - radius;
        // Subtracting radius * 3.5 keeps room for the rounded caps and the label; for a 20 by 200
        // view, y_start is 190, and ratio 0.5 at scale 1 gives y_end 190 - 165 * 0.5 = 107.5, with
        // text at 97.5.
        float y_end = y_start - (((float) getHeight() - radius * 3.5F) * newRatio);
        float y_text = y_end - radius;

        //画线
        float value = this.value * this.scale;
        final int valueInt = (int) value;
        // Negative values draw a gray dot at the base, zero draws a dot in the level color, and
        // positive values draw the column.
        if (valueInt < 0) {
            dotPaint.setColor(Color.GRAY);
            canvas.drawPoint(x, y_start, dotPaint);
        } else {
            //根据等级获取颜色
            float val = this.value * this.scale;
            // The lookup returns a color resource id, which is resolved through getResources
            // before painting.
            int index = AirLevelUtils.getLineColorRes((int)val, colorRange);
            if (valueInt == 0) {
                dotPaint.setColor(getResources().getColor(index));
                canvas.drawPoint(x, y_start, dotPaint);
            } else {

                columnPaint.setColor(getResources().getColor(index));
                canvas.drawLine(x, y_start, x, y_end, columnPaint);
            }
        }
        // 画value
        textPaint.setColor(textColor);
        // The number is drawn in every case, including negatives.
        canvas.drawText(valueInt + "", x, y_text, textPaint);
    }

    public void setSch(float value) {
        if (value > 1) {
            value = 1;
        } else if (value < 0) {
            value = 0;
        }
        scale = value;
        invalidate();
    }

    /**
     * The field is kept as well because onDraw reapplies textColor to textPaint on every frame.
     */
    public void setTextColor(int color) {
        textColor = color;
        if (textPaint != null) {
            textPaint.setColor(color);
        }
        invalidate();
    }
}
