/*
 * Draws a horizontal UV scale: a thick bar split into six colored bands, a label above each band's
 * start, and a white dot placed along the bar according to value. onDraw lays everything out again
 * from the current view width on every pass, and mirrors all x positions when the default locale
 * reads right to left. The dot's distance from the bar's start is multiplied by scale, which the
 * animator's update listener steps from 0 to 1 with a redraw each step, so the dot can slide in.
 * setValue stores a capped value and asks for a redraw, and the width last drawn is kept for
 * getViewWidth.
 */
package com.fenvaro.weather.view.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import forecast.weather.live.R;

import java.util.Locale;

import app.aqi2.ScreenClickListener;
import app.settings.UiUtils;

//条形指数图
public class UvIndexLineView extends View {

    public Paint linePaint;
    public Paint textPaint;
    /**
     * Shared by every band; the round end caps drawn at this width are what give the bar its two
     * rounded ends.
     */
    public float strokeWidth;

    /**
     * One label per band, drawn above that band's start; index 5 marks the open-ended top band.
     */
    public String[] labels = new String[]{"0", "3", "6", "8", "11", "+"};

    public static final int DEFAULT_VALUE = 0;
    public int value;

    public Paint indicatorPaint;
    /**
     * Multiplies the dot's offset: 1 leaves it at its full position, 0 puts it at the bar's start.
     */
    public float scale = 1.0f;

    public ValueAnimator animator;

    /**
     * Written in onDraw, so it reads 0 until the view has been drawn once.
     */
    public int viewWidth = 0;

    /**
     * Read once here from the default locale, not from the view's own layout direction, so a later
     * locale change does not flip an existing view.
     */
    public boolean isRtl;


    public UvIndexLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1000L);
        animator.addUpdateListener((ValueAnimator animation) -> {
            scale = (float) animation.getAnimatedValue();
            invalidate();
        });

        setOnClickListener(new ScreenClickListener(this, 18));
        strokeWidth = UiUtils.dpToPx(4f);
        linePaint = new Paint();
        linePaint.setColor(Color.BLACK);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);


        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(UiUtils.dpToPx(13f));
        textPaint.setFakeBoldText(true);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Maps a band index to a color resource; any index of 4 or more, including the 5 used for the
     * last band, gets the last color.
     */
    public final int getLevelColor(int level) {
        if (level == 0) {
            return getResources().getColor(R.color.uv_level_0);
        } else if (level == 1) {
            return getResources().getColor(R.color.uv_level_1);
        } else if (level == 2) {
            return getResources().getColor(R.color.uv_level_3);
        } else if (level == 3) {
            return getResources().getColor(R.color.uv_level_4);
        } else {
            return getResources().getColor(R.color.uv_level_5);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float endX = getWidth() - 10;
        float center = 10;
        float startX = center;
        float stopX;
        float startY = getHeight() - strokeWidth - 10;
        float stopY = startY;
        // Example: view width 620 leaves 600 after a 10 px margin on each side, so each of the six
        // bands is 100 px wide.
        float width = (getWidth() - 20) / 6f;
        viewWidth = getWidth();
        // A round-capped stroke under the first band (x 5 to 120 in the 620 example) makes the
        // bar's rounded leading end; the loop then paints over it.
        linePaint.setColor(getLevelColor(0));
        if (isRtl) {
            stopX = getWidth() - (width + center + center);
            canvas.drawLine(getWidth() - center - 5, startY, stopX, stopY, linePaint);
        } else {
            stopX = width + center + center;
            canvas.drawLine(5, startY, stopX, stopY, linePaint);
        }

        // Band i runs from 10+100i to 120+100i in the example, so it overlaps the next band by 10
        // px and adjacent colors meet with no gap; only band 0 keeps round caps.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                linePaint.setStrokeJoin(Paint.Join.ROUND);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
            } else {
                linePaint.setStrokeJoin(Paint.Join.MITER);
                linePaint.setStrokeCap(Paint.Cap.SQUARE);
            }
            int color = getLevelColor(i);
            linePaint.setColor(color);
            if (isRtl) {
                startX = center + width * i;
                stopX = (i + 1) * width + center + center;
                // Alignment is set on every pass because the value left after the loop is also
                // used for the "+" label.
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(labels[i], getWidth() - (startX - center), startY - 28, textPaint);
                canvas.drawLine(getWidth() - startX, startY, getWidth() - stopX, stopY, linePaint);
            } else {
                startX = center + width * i;
                stopX = (i + 1) * width + center + center;
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(labels[i], startX - center, startY - 28, textPaint);
                canvas.drawLine(startX, startY, stopX, stopY, linePaint);
            }
        }

        // The last band is stroked twice: plainly up to endX-20, then round-capped from endX-60 to
        // endX for the trailing round end; in the 620 example that is 510 to 590, then 550 to 610.
        if (isRtl) {
            startX = 28;
            int color = getLevelColor(5);
            canvas.drawText(labels[5], startX, startY - 28, textPaint);

            linePaint.setColor(color);
            canvas.drawLine(getWidth() - (center + width * 5), startY, getWidth() - (endX - 20), stopY, linePaint);

            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setColor(color);

            canvas.drawLine(getWidth() - (endX - 60), startY, getWidth() - endX, stopY, linePaint);
        } else {
            int color = getLevelColor(5);
            stopX = center + width * 5;
            canvas.drawText(labels[5], getWidth() - 28, startY - 28, textPaint);

            linePaint.setColor(color);
            canvas.drawLine(stopX, startY, endX - 20, stopY, linePaint);

            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setColor(color);

            canvas.drawLine(endX - 60, startY, endX, stopY, linePaint);
        }

        // Piecewise mapping so the dot lines up with the labels: 3 units per band up to 6, 2 units
        // per band from 6 to 8, then 3 again. Example width 100, value 7: 200 + 50 = 250 px.
        int indicatorPosition = 0;
        if (value <= 6) {
            indicatorPosition = (int) (1f * value * width / 3);
        } else if (value <= 8) {
            indicatorPosition = (int) (6 * width / 3 + (value - 6) * width / 2);
        } else {
            indicatorPosition = (int) (6 * width / 3 + 2 * width / 2 + (value - 8) * width / 3);
        }

        // A large value can run past the bar, e.g. 20 gives 700 px at width 100; it is pulled back
        // to 600, the bar's last point.
        if (indicatorPosition > getWidth() - 20) {
            indicatorPosition = getWidth() - 20;
        }

        if (isRtl) {
            // A 10 px dot centered on the bar line, at 10 + position × scale from the leading
            // side.
            canvas.drawCircle(getWidth() - (center + indicatorPosition * scale), startY, 10, indicatorPaint);
        } else {
            canvas.drawCircle(center + indicatorPosition * scale, startY, 10, indicatorPaint);
        }

    }

    public void setValue(int value) {
        // Only the top is capped, at 20; the new value is read on the next onDraw.
        this.value = value > 20 ? 20 : value;
        invalidate();

    }

    public int getViewWidth() {
        return viewWidth;
    }
}
