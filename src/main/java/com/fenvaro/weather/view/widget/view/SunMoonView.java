/*
 * Draws two nested progress arcs over a horizon line, the outer one for the sun and the inner one
 * for the moon, and optionally sunrise and moonrise times with icons underneath. Each onDraw fits
 * the text size and iconSize to the view, then builds every arc as a circular segment whose ends
 * sit on the horizon line. It dashes the full arc, fills and strokes the part covered by progress,
 * and puts an icon at the leading point. The inherited startText, endText, sunProgress,
 * moonProgress and progress drive the drawing, while the setters and loadIcons supply the bitmaps,
 * texts and colours it reads.
 */
package com.fenvaro.weather.view.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import forecast.weather.live.R;

import app.weather.widget.SunMoonTimeView;

public class SunMoonView extends SunMoonTimeView {
    /**
     * Filled by loadIcons and drawn at the leading point of the sun and moon arcs; onDraw uses
     * them without a null check.
     */
    public Bitmap sunIcon, moonIcon;
    /**
     * The four corner icons set by setIcons are read only when showTexts and useIcons are both
     * true.
     */
    public Bitmap topLeftIcon, topRightIcon;
    public Bitmap bottomLeftIcon, bottomRightIcon;
    /**
     * The sun colour paints the left and right sun times. The moon colour paints the moon times
     * and strokes the covered part of the inner arc.
     */
    public int sunTextColor = 0xFFF4BC02;
    public int moonTextColor = 0xFF9FC5FD;
    /**
     * Set from dp in initPaints and lowered in onDraw to a fifth of the view's smaller side.
     */
    public float iconSize;
    public float textSize;
    public float textAscent;
    public float textDescent;
    public float dashUnit;
    public boolean fullColor = false;
    public boolean showTexts = false;
    public boolean useIcons = false;
    public String topLeftText;
    public String topRightText;
    public String bottomLeftText;
    public String bottomRightText;
    public int timeTextCountDP = 6;
    public Paint fillPaint, arcPaint, textPaint,
            iconPaint;
    public DashPathEffect dashEffect;
    public Path arcPath = new Path();
    public Path fillPath = new Path();
    public PathMeasure pathMeasure = new PathMeasure();
    /**
     * Takes the initial sunTextColor value once; a later setSunTimeColor does not change it.
     */
    public int arcColor = sunTextColor;
    public int defLineColor = 0x88EEEEEE;
    /**
     * Holds the x and y of the point at which the covered part of the arc starts, written by
     * getPosTan for the moon arc and then again for the sun arc.
     */
    public float[] posTan = new float[2];

    public SunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    /**
     * Resets iconSize, textSize and dashUnit to their dp defaults and recreates all paints, so it
     * also undoes the iconSize cap applied in onDraw.
     */
    private void initPaints() {
        iconSize = dpToPx(24);
        textSize = dpToPx(11f);
        dashUnit = dpToPx(2f);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xBBFFFFFF);
        textPaint.setTextSize(textSize);
        // 预计算基线
        textAscent = textPaint.ascent();   // 负数
        textDescent = textPaint.descent();  // 正数

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setFilterBitmap(true);
        arcPaint.setStrokeWidth(2.6f);
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setStrokeWidth(2.6f);
        fillPaint.setStrokeCap(Paint.Cap.SQUARE);
        fillPaint.setStyle(Paint.Style.FILL);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);
        iconPaint.setStrokeWidth(2.6f);
        iconPaint.setStrokeCap(Paint.Cap.SQUARE);

        // Dashes are 2 units on and 3 off, so at density 2 the 2dp unit is 4px, giving 8px dashes
        // and 12px gaps.
        dashEffect = new DashPathEffect(new float[]{dashUnit * 2, dashUnit * 3}, 0);
    }

    /**
     * Sums each glyph width rounded up, so glyphs of 5.2 and 6.1 give 13. Null or empty text gives
     * 0.
     */
    public final int measureTextWidth(Paint textPaint, String text) {
        int width = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            textPaint.getTextWidths(text, widths);

            for (float value : widths) {
                width += (int) Math.ceil(value);
            }
        }
        return width;
    }

    public final void setIcons(Bitmap topLeftIcon, Bitmap topRightIcon, Bitmap bottomLeftIcon, Bitmap bottomRightIcon) {
        this.topLeftIcon = topLeftIcon;
        this.topRightIcon = topRightIcon;
        this.bottomLeftIcon = bottomLeftIcon;
        this.bottomRightIcon = bottomRightIcon;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadIcons() {
        getContext().getDrawable(R.mipmap.ic_daily_sunrise);
        getContext().getDrawable(R.mipmap.ic_daily_moonrise);

        this.sunIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_daily_sunrise);
        this.moonIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_daily_moonrise);
    }

    public final void setTimeTexts(String topLeftText, String topRightText,
                                   String bottomLeftText, String bottomRightText) {
        this.topLeftText = topLeftText;
        this.topRightText = topRightText;
        this.bottomLeftText = bottomLeftText;
        this.bottomRightText = bottomRightText;
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until the base class has both texts, because their widths set the arc
        // spans.
        if (startText == null || endText == null) return;

        // Restores the full size each pass so a shrink from an earlier draw does not stick. For
        // example, at width 500 a 210px text reaches the 200px limit and drops to 75% size.
        textPaint.setTextSize(textSize);
        if (Math.max(textPaint.measureText(startText),
                textPaint.measureText(endText)) >= getWidth() * 0.4f) {
            textPaint.setTextSize(textSize * 0.75f);
        }
        textAscent = textPaint.ascent();   // 负数
        textDescent = textPaint.descent();  // 正数
        int widthSize = getWidth();
        int heightSize = getHeight();
        int minSize = Math.min(widthSize, heightSize);

        // This overwrites the field, so the cap holds for later draws. minSize / 5 no longer
        // exceeds the cap, so each pass keeps the same value, such as 40 for minSize 200.
        if (iconSize > minSize / 5f) {
            iconSize = minSize / 5f;
        }

        // Places the baseline one full text height above the bottom; the horizon line then sits
        // iconSize / 1.5 above it.
        final float textBaseline = heightSize - (textDescent) - (-textAscent);
        float horLineY = textBaseline - iconSize / 1.5f;
        if (showTexts) {
            if (!useIcons) {
                // Without icons the offset is 18 raw pixels. With icons it is 18dp more above the
                // text line, leaving room for two icon rows.
                horLineY = heightSize - 18 - iconSize / 1.5f;
            } else {
                horLineY = textBaseline - dpToPx(18) - iconSize / 1.5f;
            }
        }

        // The moon arc is inset by half the narrower text plus iconSize / 1.6 on each side, and
        // its apex is iconSize * 1.4 from the top, so it nests inside the sun arc.
        float halfTextWidth = Math.min(textPaint.measureText(startText), textPaint.measureText(endText)) / 2;
        float arcToXStart = halfTextWidth + iconSize / 1.6f;
        float arcToYStart = iconSize * 1.4f;
        float arcEndHeight = horLineY - arcToYStart;
        float arcEndWidth = widthSize - 2 * arcToXStart;
        float halfCord = (arcEndWidth - iconSize / 1.6f) / 2;

        // This is the radius of a circle through both chord ends and the apex, R = (c² + h²) / 2h.
        // For example, half-chord 100 and height 50 give R = 125. The horizon line must lie below
        // the apex or h is zero or negative.
        float arcRadius = (halfCord * halfCord + arcEndHeight * arcEndHeight) / 2 / arcEndHeight;
        float arcCenterX = getWidth() / 2f;
        float arcCenterY = arcToYStart + arcRadius;
        // With half-chord 100 and R 125, acos(0.8) is about 36.87°, leaving a sweep of about
        // 106.26° that ends exactly on the horizon line.
        float arcStartAngle = (float) (Math.toDegrees(Math.acos(halfCord / arcRadius)));
        float arcSweepAngle = 180 - arcStartAngle * 2;

        arcPath.reset();
        // Starts at the right end, just above the centre at angle -start, and sweeps
        // counter-clockwise over the top to the left end. Path distance therefore runs from right
        // to left.
        arcPath.arcTo(arcCenterX - arcRadius, arcCenterY - arcRadius,
                arcCenterX + arcRadius, arcCenterY + arcRadius,
                360 - arcStartAngle, -arcSweepAngle, true);
        arcPaint.setColor(defLineColor);
        arcPaint.setPathEffect(dashEffect);
        canvas.drawPath(arcPath, arcPaint);


        pathMeasure.setPath(arcPath, false);
        float length = pathMeasure.getLength();
        fillPath.reset();

        // 计算截取范围
        float start = length * (1 - moonProgress * progress);
        float stop = length;

        pathMeasure.getSegment(start, stop, fillPath, true);
        pathMeasure.getPosTan(start, posTan, null);
        // Drops from the leading point's x to the horizon line, and close() returns to the leading
        // point, so the fill is the area under the covered arc.
        fillPath.lineTo(posTan[0], horLineY);

        fillPath.close();
        if (fullColor) {
            arcPaint.setColor(Color.parseColor("#10e5e5e5"));
        } else {
            arcPaint.setColor(Color.TRANSPARENT);
        }
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(fillPath, arcPaint);

        // The fill pass switched arcPaint to FILL, so this restores STROKE before the progress
        // stroke.
        arcPaint.setStyle(Paint.Style.STROKE);

        // 绘制弧线
        fillPath.reset();
        // 计算截取范围
        start = length * (1 - moonProgress * progress);
        stop = length;
        pathMeasure.getSegment(start, stop, fillPath, true);
        arcPaint.setColor(moonTextColor);
        arcPaint.setPathEffect(null);
        canvas.drawPath(fillPath, arcPaint);

        // 绘制图片
        canvas.save();
        int left = (int) (posTan[0] - iconSize);
        canvas.clipRect(new Rect(left, (int) (horLineY - arcRadius) - 20, (int) (posTan[0] + iconSize),
                (int) (horLineY + 2f)));
        int moonIconWidth = (int) iconSize;
        int moonIconHeight = (int) iconSize;
        // Draws the top-left iconSize square of the bitmap into a square of side 0.8 × iconSize
        // centred on the leading point.
        float targetMoonSize = iconSize / 2.5f;
        canvas.drawBitmap(moonIcon, new Rect(0, 0, moonIconWidth, moonIconHeight),
                new RectF((int) (posTan[0] - targetMoonSize), (int) (posTan[1] - targetMoonSize),
                        (int) (posTan[0] + targetMoonSize), (int) (posTan[1] + targetMoonSize)),
                iconPaint);
        canvas.restore();

        // The sun arc reuses the same steps with a higher apex at iconSize / 2 and a chord that
        // spans the width minus the narrower text, so it lies outside the moon arc.
        halfTextWidth = Math.min(textPaint.measureText(startText), textPaint.measureText(endText)) / 2;
        arcToYStart = iconSize / 2f;

        arcEndHeight = horLineY - arcToYStart;
        arcEndWidth = widthSize - 2 * halfTextWidth;
        halfCord = (arcEndWidth) / 2;

        arcRadius = (halfCord * halfCord + arcEndHeight * arcEndHeight) / 2 / arcEndHeight;
        arcCenterX = getWidth() / 2f;
        arcCenterY = arcToYStart + arcRadius;
        arcStartAngle = (float) (Math.toDegrees(Math.acos(halfCord / arcRadius)));
        arcSweepAngle = 180 - arcStartAngle * 2;

        arcPath.reset();
        arcPath.arcTo(arcCenterX - arcRadius, arcCenterY - arcRadius,
                arcCenterX + arcRadius, arcCenterY + arcRadius,
                360 - arcStartAngle, -arcSweepAngle, true);
        arcPaint.setColor(defLineColor);
        arcPaint.setPathEffect(dashEffect);
        canvas.drawPath(arcPath, arcPaint);


        pathMeasure.setPath(arcPath, false);
        length = pathMeasure.getLength();
        fillPath.reset();

        // 计算截取范围
        start = length * (1 - sunProgress * progress);
        stop = length;

        pathMeasure.getSegment(start, stop, fillPath, true);
        pathMeasure.getPosTan(start, posTan, null);
        fillPath.lineTo(posTan[0], horLineY);

        fillPath.close();
        if (fullColor) {
            arcPaint.setColor(Color.parseColor("#26ffbb33"));
        } else {
            arcPaint.setColor(Color.TRANSPARENT);
        }
        arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(fillPath, arcPaint);


        arcPaint.setStyle(Paint.Style.STROKE);

        // 绘制弧线
        fillPath.reset();
        // 计算截取范围
        start = length * (1 - sunProgress * progress);
        stop = length;
        pathMeasure.getSegment(start, stop, fillPath, true);
        arcPaint.setColor(arcColor);
        arcPaint.setPathEffect(null);
        canvas.drawPath(fillPath, arcPaint);

        // 绘制图片
        canvas.save();
        left = (int) (posTan[0] - iconSize / 2f);
        // This clip is narrower than the moon's, iconSize / 2 each side, matching the sun icon's
        // drawn side of iconSize.
        canvas.clipRect(new Rect(left, (int) (horLineY - arcRadius),
                (int) (posTan[0] + iconSize / 2f), (int) (horLineY + 2f)));
        int sunIconWidth = (int) iconSize;
        int sunIconHeight = (int) iconSize;
        float targetSunSize = iconSize / 2f;
        canvas.drawBitmap(sunIcon, new Rect(0, 0, sunIconWidth, sunIconHeight),
                new RectF((int) (posTan[0] - targetSunSize), (int) (posTan[1] - targetSunSize),
                        (int) (posTan[0] + targetSunSize), (int) (posTan[1] + targetSunSize)),
                iconPaint);
        canvas.restore();

        arcPaint.setColor(defLineColor);
        arcPaint.setPathEffect(null);
        canvas.drawLine(0, horLineY + 1f, getWidth(), horLineY + 1f, arcPaint);
        canvas.save();

        // Fake bold stays set on textPaint after this pass; the alignment and colour are set again
        // before each text.
        if (showTexts) {
            textPaint.setFakeBoldText(true);
            if (!useIcons) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setColor(sunTextColor);
                // Without icons, all four times share the bottom edge as their baseline. The sun
                // time is flush to each side, and the moon time sits 8dp further in, after the sun
                // text's rounded-up width.
                canvas.drawText(topLeftText,
                        0, heightSize, textPaint);
                textPaint.setColor(moonTextColor);
                float textWidth = measureTextWidth(textPaint, topLeftText);
                canvas.drawText(bottomLeftText,
                        dpToPx(8) + textWidth, heightSize, textPaint);

                textPaint.setTextAlign(Paint.Align.RIGHT);
                textPaint.setColor(sunTextColor);
                canvas.drawText(topRightText,
                        widthSize, heightSize, textPaint);
                textPaint.setColor(moonTextColor);
                textWidth = measureTextWidth(textPaint, topRightText);
                canvas.drawText(bottomRightText,
                        widthSize - textWidth - dpToPx(8), heightSize, textPaint);
            } else {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setColor(sunTextColor);
                // With icons, sun time rows start timeTextCountDP below the horizon line and moon
                // rows start one icon height lower. Each text is placed relative to its icon, and
                // all four icons and texts must be non-null.
                canvas.drawBitmap(topLeftIcon, 0,
                        horLineY + dpToPx(timeTextCountDP), iconPaint);
                canvas.drawText(topLeftText,
                        topLeftIcon.getWidth() + dpToPx(timeTextCountDP - 2),
                        horLineY + topLeftIcon.getHeight() / 2f + dpToPx(timeTextCountDP + 4), textPaint);
                textPaint.setColor(moonTextColor);
                canvas.drawBitmap(bottomLeftIcon, 0,
                        horLineY + bottomLeftIcon.getHeight() + dpToPx(timeTextCountDP + 2), iconPaint);
                canvas.drawText(bottomLeftText,
                        bottomLeftIcon.getWidth() + dpToPx(timeTextCountDP - 2),
                        horLineY + topLeftIcon.getHeight() + bottomLeftIcon.getHeight() / 2f + dpToPx(timeTextCountDP + 6), textPaint);

                textPaint.setTextAlign(Paint.Align.RIGHT);
                textPaint.setColor(sunTextColor);
                canvas.drawText(topRightText,
                        widthSize, horLineY + topRightIcon.getHeight() / 2f + dpToPx(timeTextCountDP + 4), textPaint);
                // The right icons are placed after drawing, by measuring the right-aligned text
                // and stepping one icon width plus timeTextCountDP - 4 dp further left.
                canvas.drawBitmap(topRightIcon, widthSize - textPaint.measureText(topRightText)
                                - topRightIcon.getWidth() - dpToPx(timeTextCountDP - 4),
                        horLineY + dpToPx(timeTextCountDP), iconPaint);
                textPaint.setColor(moonTextColor);
                canvas.drawText(bottomRightText,
                        widthSize, horLineY + topRightIcon.getHeight() + bottomRightIcon.getHeight() / 2f +
                                dpToPx(timeTextCountDP + 6), textPaint);
                canvas.drawBitmap(bottomRightIcon, widthSize - textPaint.measureText(bottomRightText)
                                - bottomRightIcon.getWidth() - dpToPx(timeTextCountDP - 4),
                        horLineY + bottomRightIcon.getHeight() + dpToPx(timeTextCountDP), iconPaint);
            }
        }
        canvas.restore();
    }

    /**
     * Copies the current sunTextColor into arcColor, which strokes the covered part of the sun
     * arc.
     */
    public void setDayNight(boolean isDay) {
        arcColor = sunTextColor;
    }

    /**
     * Because initPaints runs again, textSize and iconSize also go back to their dp defaults.
     */
    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
        initPaints();
    }

    public void setTimeTextCountDP(int timeTextCountDP) {
        this.timeTextCountDP = timeTextCountDP;
    }

    /**
     * These setters only store the value; it takes effect on the next onDraw, and no redraw is
     * requested here.
     */
    public void setSunTimeColor(int sunTextColor) {
        this.sunTextColor = sunTextColor;
    }

    public void setMoonTimeColor(int moonTextColor) {
        this.moonTextColor = moonTextColor;
    }

    public void setDefLineColor(int defLineColor) {
        this.defLineColor = defLineColor;
    }

    public void setMoonShadow(boolean isMoonShadow) {

    }

    public void setFullColor(boolean fullColor) {
        this.fullColor = fullColor;
    }

    /**
     * Converts with the display density, so 24dp at density 2 is 48px.
     */
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
