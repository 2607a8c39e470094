/*
 * Draws a dashed arc over a baseline with a label at each end, a solid yellow segment covering the
 * progress fraction of that arc, and an icon at the segment's end. Nothing is drawn until icon is
 * set, for example from loadBitmap, which renders a drawable at iconSize. initAnimator lazily adds
 * a one-second animator and a click listener, both of which receive this view. The constructor
 * records a theme-attribute text colour, and setTheme resolves it into both paints.
 */
package com.fenvaro.weather.view.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import forecast.weather.live.R;

import ui.ThemeAware;

import app.settings.AppSettings;

import theme.ThemePaints;

import app.aqi2.ActionClickListener;

import app.weather.widget.SunMoonAnimatorListener;

public class SingleSunMoonView extends View implements ThemeAware {
    public float progress;
    public String leftLabel, rightLabel;
    public float iconSize, labelSize, horizontalInset, strokeWidth;
    public Paint textPaint, linePaint;
    public Path arcPath, progressPath;
    public Bitmap icon;
    public static final int DEFAULT_VALUE = 0;
    /**
     * -1 means no theme attribute was found, and setTheme then does nothing. As an ARGB int it is
     * also the initial paint colour, opaque white.
     */
    public int textColor = -1;
    public DashPathEffect dashEffect;
    public PathMeasure pathMeasure;
    public float[] position;
    public boolean showIcon = true;
    /**
     * Multiplies the drawn arc length together with progress.
     */
    public float lengthScale = 1;

    public SingleSunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        leftLabel = "";
        rightLabel = "";
        progress = 0;
        arcPath = new Path();
        progressPath = new Path();
        position = new float[2];
        // attrs must be non-null. Only an android:textColor written as "?" followed by a resource
        // id is recorded; the first such match wins, and text after "?" that is not numeric makes
        // Integer.valueOf throw.
        int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (attrs.getAttributeNameResource(i) == android.R.attr.textColor) {
                String s = attrs.getAttributeValue(i);
                if (s != null && s.startsWith("?")) {
                    textColor = Integer.valueOf(s.substring(1));
                    break;
                }
            }
        }
        // dpToPx adds 0.5 without rounding, so at density 2 the icon is 48.5 px and loadBitmap's
        // bitmap is (int)(49.0) = 49 px square.
        iconSize = dpToPx(getContext(), 24);
        labelSize = dpToPx(getContext(), 12);
        horizontalInset = dpToPx(getContext(), 24);
        strokeWidth = dpToPx(getContext(), 2);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(labelSize);
        textPaint.setColor(textColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(textColor);
        linePaint.setStyle(Paint.Style.STROKE);

        float[] floats = {10, 10};
        DashPathEffect dashPathEffect = new DashPathEffect(floats, 4);
        linePaint.setPathEffect(dashPathEffect);
        // The dashes are strokeWidth / 2 long with gaps of twice strokeWidth, so a round cap turns
        // them into dots. Example: a stroke of 4.5 px gives 2.25 px dashes and 9 px gaps.
        dashEffect = new DashPathEffect(new float[]{strokeWidth / 2f, strokeWidth * 2}, 0);


        pathMeasure = new PathMeasure();
    }

    public final Bitmap loadBitmap(int drawableId) {
        Drawable drawable = getContext().getDrawable(drawableId);
        // A missing drawable still yields a blank, transparent bitmap of icon size.
        Bitmap bitmap = Bitmap.createBitmap((int) (iconSize + 0.5f), (int) (iconSize + 0.5f), Bitmap.Config.ARGB_8888);
        Canvas iconCanvas = new Canvas(bitmap);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
            drawable.draw(iconCanvas);
        }
        return bitmap;
    }


    public final void initAnimator() {
        // The null guard keeps repeated calls from adding a second update listener or replacing
        // the click listener.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(1000);
            animator.addUpdateListener(new SunMoonAnimatorListener(this));

            setOnClickListener(new ActionClickListener(this, 18));
        }
    }

    public ValueAnimator animator;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon == null) return;

        textPaint.setTextAlign(Paint.Align.CENTER);
        // Labels are centred on these x positions. In 12-hour mode the left centre moves 15 px
        // right and the right centre moves 18 px left.
        if (AppSettings.isTimeFormat24()) {
            canvas.drawText(leftLabel, horizontalInset, getHeight() - 7.5f, textPaint);
            canvas.drawText(rightLabel, getWidth() - horizontalInset, getHeight() - 7.5f, textPaint);
        } else {
            canvas.drawText(leftLabel, horizontalInset + 15, getHeight() - 7.5f, textPaint);
            canvas.drawText(rightLabel, getWidth() - horizontalInset - 18, getHeight() - 7.5f, textPaint);
        }

        // The baseline sits one label height plus 15 px above the bottom. It is drawn solid at
        // half width and half alpha, inset 30 px from each side.
        float horizontalLineOffset = getHeight() - labelSize - 15;
        linePaint.setStrokeWidth(strokeWidth / 2);
        linePaint.setAlpha(127);
        linePaint.setPathEffect(null);
        canvas.drawLine(30, horizontalLineOffset + strokeWidth / 2, getWidth() - 30, horizontalLineOffset + strokeWidth / 2, linePaint);

        float x0, y0, x1, y1, halfSpan, dy, dx, slope, y2, r2, alpha;

        // Arc from the left end of the base line up to the top point in the middle
        x0 = horizontalInset;
        y0 = horizontalLineOffset;
        x1 = getWidth() / 2f;
        y1 = iconSize / 2f;
        halfSpan = x1 - x0;

        // Keep the arc no taller than half its width
        if (y0 - y1 + y1 > halfSpan) {
            y1 += y0 - halfSpan;
        }

        dy = y0 - y1;
        dx = x0 - x1;
        // The circle's centre is where the perpendicular bisector of the chord from (x0, y0) to
        // (x1, y1) meets x = x1. Its radius reaches up to the top point, and alpha is the central
        // angle of that chord, 2·asin(chord / 2r). With the numbers above: centre y 321.54, radius
        // 151.54, chord 198.49, alpha about 81.8 degrees.
        slope = -1 / (dy / dx);
        y2 = (slope * x1 + (y0 - x0 * slope) - y1) / 2f + y1;
        r2 = y2 - y1;
        alpha = (float) (Math.toDegrees(Math.asin(Math.sqrt(dy * dy + dx * dx) / r2 / 2.0)) * 2.0);

        arcPath.reset();
        // In Android's y-down angles 270 is straight up, so the sweep runs symmetrically from the
        // left end to the right end. forceMoveTo starts a fresh contour at the left end.
        arcPath.arcTo(x1 - r2, y2 - r2, x1 + r2, y2 + r2, 270 - alpha, alpha * 2, true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAlpha(127);
        linePaint.setPathEffect(dashEffect);
        canvas.drawPath(arcPath, linePaint);


        pathMeasure.setPath(arcPath, false);
        progressPath.reset();
        // Example: progress 0.5 with lengthScale 1 covers half the arc.
        float length = pathMeasure.getLength() * progress * lengthScale;
        pathMeasure.getSegment(0, length, progressPath, true);
        // The clip is applied after the dashed arc is drawn, so it only hides the parts of the
        // progress segment and icon that fall below the baseline.
        canvas.clipRect(0, horizontalLineOffset + strokeWidth / 2, getWidth(), getHeight(), Region.Op.DIFFERENCE);

        linePaint.setStrokeWidth(strokeWidth);
        // The themed colour is saved here and restored at the end, because yellow is used only for
        // the progress segment and icon.
        int arcColor = linePaint.getColor();
        linePaint.setColor(getResources().getColor(R.color.color_yellow));
        linePaint.setAlpha(255);
        linePaint.setPathEffect(null);
        canvas.drawPath(progressPath, linePaint);

        // PathMeasure pins the distance to the path length, so a length past the arc places the
        // icon at its right end.
        pathMeasure.getPosTan(length, position, null);
        if (showIcon) {
            canvas.drawBitmap(icon, position[0] - iconSize / 2f, position[1] - iconSize / 2f, linePaint);
        }
        linePaint.setColor(arcColor);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Nothing is resolved unless the constructor found a theme attribute.
        if (textColor != -1) {
            ThemePaints.setColorFromTheme(linePaint, theme, textColor);
            ThemePaints.setColorFromTheme(textPaint, theme, textColor);
            invalidate();
        }
    }

    public static float dpToPx(Context context, float dp) {
        // The 0.5 is added but the result is not truncated, so every size comes out half a pixel
        // above dp × density.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }


    public View getView() {
        return this;
    }
}
