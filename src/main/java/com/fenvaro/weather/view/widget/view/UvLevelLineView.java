/*
 * Draws a horizontal UV-index scale: a bar of colored bands at the top of the view, a marker for
 * the current level, and labels under the bar at 0, 3, 6, 8, 11 and "+" for 12. The constructor
 * derives a step width from the screen width and prepares the paints and a tinted marker bitmap.
 * setLevel and setOffset store their value and call invalidate so onDraw repaints. onDraw takes
 * one of two branches by isRtl: right-to-left mirrors everything from the right edge and draws a
 * bezier bubble, while left-to-right draws the bitmap. setBubbleColor recolors whatever is drawn
 * with bubblePaint.
 */
package com.fenvaro.weather.view.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import forecast.weather.live.R;

import format.LocalizedNumbers;

import java.util.Locale;

import app.settings.UiUtils;

public class UvLevelLineView extends View {
    /**
     * Horizontal pixels per two UV levels: level i sits i / 2 * step from the scale start, and the
     * bar spans about 6.5 steps.
     */
    public float step;
    public float barHeight;

    /**
     * Current level, at most 12 through setLevel; onDraw picks the marker and white label by
     * matching a loop index against it.
     */
    public int level;
    public Paint fillPaint, textPaint, bubblePaint, dotPaint;

    public Path path;
    public RectF rect;
    /**
     * Vertical center of the marker; label baselines are placed TEXT_Y dp below it.
     */
    public float baseY = UiUtils.dpToPx(35f);
    public float padding = UiUtils.dpToPx(22f);
    /**
     * Extra horizontal shift of the marker, added in left-to-right layout and subtracted after
     * mirroring in right-to-left layout.
     */
    public float offset;
    public int defTextColor = Color.WHITE;
    /**
     * Computed once from the default locale when the view is created; a later locale change does
     * not update it.
     */
    public boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public Bitmap indicatorBitmap;

    public UvLevelLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Worked example: screen 1080px at density 3, padding 66px, 30dp = 90px, so step = (1080 -
        // 132 - 90) / 6.5 = 132px.
        step = ((float) dm.widthPixels - (padding * 2) - dpToPx(30)) / 6.5f;
        UiUtils.dpToPx(33f);
        UiUtils.dpToPx(25f);
        barHeight = UiUtils.dpToPx(10f);
        // Size in sp so the labels follow the user's font scale.
        int textSize = UiUtils.sp(getContext(), 11f);
        int mDotStroke = (int) UiUtils.dpToPx(2f);

        // Rasterizes the vector drawable once so onDraw only blits a bitmap; ARGB_8888 keeps
        // transparency when the drawable is not opaque, RGB_565 is used otherwise.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_home_ultraviolet);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The default tint is baked into the bitmap; setBubbleColor's SRC_IN filter on bubblePaint
        // replaces it at draw time.
        drawable.setTint(getResources().getColor(R.color.uv_level_0));
        drawable.draw(canvas);

        indicatorBitmap = bitmap;

        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(getResources().getColor(R.color.uv_level_0));
        bubblePaint.setTextAlign(Paint.Align.CENTER);
        path = new Path();
        rect = new RectF();

        fillPaint = new Paint();
        fillPaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(barHeight);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.color_666666));
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(mDotStroke);
        Path dotPath = new Path();
    }

    /**
     * Marker distance from the scale start: level / 2 * step, e.g. level 5 with step 132 gives
     * 330px; level 12 instead returns 6.5 steps minus 15px (843px) so the marker lands on the "+"
     * end.
     */
    public float getDistance() {
        if (level == 12) {
            return step * 6.5f - 15;
        } else {
            return (float) ((float) level / 2 * step);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PointF pointF, baseLeftPoint, controlLeftPoint, bottomPoint, controlRightPoint, baseRightPoint;
        // In dp, converted through dpToPx at each use.
        int TEXT_Y = 7;
        if (isRtl) {
            // Right-to-left margin of two thirds of padding, e.g. 66px gives 44px.
            float inset = padding * 2 / 3;
            fillPaint.setColor(Color.TRANSPARENT);
            canvas.drawColor(Color.TRANSPARENT);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_0));
            // Bands run from the right edge leftward: uv_level_0 covers 0 to 1.5 steps (levels
            // 0–3), uv_level_1 1.5–3, uv_level_2 3–4, uv_level_4 4–5.5, uv_level_5 the rest; only
            // the end bands get 15px rounded corners.
            canvas.drawRoundRect(new RectF(getWidth() - inset, 0, getWidth() - inset * 2 - (step * 1.5f), barHeight), 15, 15, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_1));
            canvas.drawRoundRect(new RectF(getWidth() - inset - (step * 1.5f), 0, getWidth() - inset * 2 - (step * 3), barHeight), 0, 0, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_2));
            canvas.drawRoundRect(new RectF(getWidth() - inset - step * 3, 0, getWidth() - inset * 2 - (step * 4), barHeight), 0, 0, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_4));
            canvas.drawRoundRect(new RectF(getWidth() - inset - step * 4, 0, getWidth() - inset * 2 - (step * 5.5f), barHeight), 0, 0, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_5));
            canvas.drawRoundRect(new RectF(getWidth() - (step * 6.5f) + inset, 0, getWidth() - (step * 7.5f) - inset, barHeight), 15, 15, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_5));
            canvas.drawRoundRect(new RectF(getWidth() - (step * 5.5f) - inset, 0, getWidth() - (step * 7) - inset, barHeight), 0, 0, fillPaint);

            // The loop only serves to find i == level; x is inset for every level except 0, so the
            // bubble's horizontal placement otherwise comes from offset.
            for (int i = 0; i <= 12; i++) {
                float x = inset;
                if (i == 0) {
                    x = inset + 10;
                }
                if (i == level) {
                    pointF = new PointF(x, baseY - dpToPx(10));
                    baseLeftPoint = new PointF(x, baseY + dpToPx(15));
                    controlLeftPoint = new PointF(x - dpToPx(15), dpToPx(30));
                    controlRightPoint = new PointF(x + dpToPx(15), dpToPx(30));
                    baseRightPoint = new PointF(x - dpToPx(16), baseY + dpToPx(13));
                    bottomPoint = new PointF(x + dpToPx(16), baseY + dpToPx(13));
                    // path is a shared field reused on every draw, so it must be cleared before
                    // the bubble is rebuilt.
                    path.reset();
                    // Every x is mirrored as getWidth() - x - offset, so the bubble opens toward
                    // the right-edge start of the scale.
                    path.moveTo(getWidth() - pointF.x - offset, pointF.y);
                    path.cubicTo(getWidth() - controlLeftPoint.x - offset, controlLeftPoint.y, getWidth() - baseRightPoint.x - offset, baseRightPoint.y, getWidth() - baseLeftPoint.x - offset, baseLeftPoint.y);
                    path.cubicTo(getWidth() - bottomPoint.x - offset, bottomPoint.y, getWidth() - controlRightPoint.x - offset, controlRightPoint.y, getWidth() - pointF.x - offset, pointF.y);
                    canvas.save();
                    canvas.drawPath(path, bubblePaint);
                    // A number is drawn inside the marker only for levels without a fixed label;
                    // 0, 3, 6, 8, 11 and 12 are drawn by the label loop below, so no number
                    // appears twice.
                    if (level != 0 && level != 3 && level != 6 && level != 8 && level != 11 && level != 12) {
                        textPaint.setColor(Color.WHITE);
                        canvas.drawText("" + i, getWidth() - ((float) i / 2 * step + inset), baseY + dpToPx(TEXT_Y), textPaint);
                    }
                    break;
                }
            }
            // Fixed labels under the bar, all in one gray color in this branch.
            textPaint.setColor(getResources().getColor(R.color.color_dd_66));
            for (int i = 0; i <= 12; i++) {
                if (i == 0) {
                    canvas.drawText(LocalizedNumbers.withSuffix(i, ""), getWidth() - ((float) i / 2 * step + inset + 10), baseY + dpToPx(TEXT_Y), textPaint);
                } else if (i == 12) {
                    // Level 12 shows as "+" at the far end of the scale instead of a number.
                    canvas.drawText("+", getWidth() - ((step * 7.5f) + inset - 10), baseY + dpToPx(TEXT_Y), textPaint);
                } else if (i == 3 || i == 6 || i == 8 || i == 11) {
                    canvas.drawText(LocalizedNumbers.withSuffix(i, ""), getWidth() - ((float) i / 2 * step + inset), baseY + dpToPx(TEXT_Y), textPaint);
                }
            }
        } else {
            // Left x of the scale: half the width left after 6.5 steps and half the padding, e.g.
            // (1080 - 858 - 33) / 2 = 94.5px.
            float startY = (getWidth() - step * 6.5f - padding / 2) / 2;
            fillPaint.setColor(Color.TRANSPARENT);
            canvas.drawColor(Color.TRANSPARENT);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_0));
            // Same band boundaries as the right-to-left branch, measured from startY toward the
            // right.
            canvas.drawRoundRect(new RectF(startY, 0, startY * 2 + step + step / 2, barHeight), 15, 15, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_1));
            canvas.drawRoundRect(new RectF(startY + step + step / 2, 0, startY * 2 + step * 3, barHeight), 0, 0, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_2));
            canvas.drawRoundRect(new RectF(startY + step * 3, 0, startY * 2 + step * 4, barHeight), 0, 0, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_4));
            canvas.drawRoundRect(new RectF(startY + step * 4, 0, startY + (step * 5.5f), barHeight), 0, 0, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_5));
            canvas.drawRoundRect(new RectF(startY + (step * 5) + step / 2, 0, (startY + (step * 6.8f)), barHeight), 15, 15, fillPaint);

            fillPaint.setColor(getResources().getColor(R.color.uv_level_5));
            canvas.drawRoundRect(new RectF(startY + (step * 5) + step / 2, 0, (step * 6.8f), barHeight), 0, 0, fillPaint);

            // Levels 0 and 12 nudge the marker 10px and 4px inward so it stays over the ends of
            // the bar.
            for (int i = 0; i <= 12; i++) {
                float x = startY;
                if (i == 0) {
                    x = startY + 10;
                } else if (i == 12) {
                    x = startY + 4;
                }
                if (i == level) {
                    // Centers the bitmap horizontally on x + offset and vertically on baseY,
                    // shifted 4px down.
                    canvas.drawBitmap(indicatorBitmap, x + offset - (indicatorBitmap.getWidth() / 2f), baseY - (indicatorBitmap.getHeight() / 2f) + 4, bubblePaint);
                    if (level != 0 && level != 3 && level != 6 && level != 8 && level != 11 && level != 12) {
                        textPaint.setColor(Color.WHITE);
                        canvas.drawText("" + i, (float) i / 2 * step + startY, baseY + dpToPx(TEXT_Y), textPaint);
                    }
                    break;
                }
            }
            // Color is reset to defTextColor on every pass so a white label for the matched level
            // does not carry over to the next label.
            for (int i = 0; i <= 12; i++) {
                textPaint.setColor(defTextColor);
                if (i == 0) {
                    if (i == level) {
                        textPaint.setColor(Color.WHITE);
                    }
                    // Level 0 is shifted 10px right to match the marker nudge for level 0.
                    canvas.drawText(LocalizedNumbers.withSuffix(i, ""), (float) i / 2 * step + startY + 10, baseY + dpToPx(TEXT_Y), textPaint);
                } else if (i == 12) {
                    if (i == level) {
                        textPaint.setColor(Color.WHITE);
                    }
                    canvas.drawText("+", (startY + (step * 6.8f)) - 10, baseY + dpToPx(TEXT_Y), textPaint);
                } else if (i == 3 || i == 6 || i == 8 || i == 11) {
                    if (i == level) {
                        textPaint.setColor(Color.WHITE);
                    }
                    canvas.drawText(LocalizedNumbers.withSuffix(i, ""), (float) i / 2 * step + startY, baseY + dpToPx(TEXT_Y), textPaint);
                }
            }
        }
        clearAnimation();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rect.set(60, 5, 60, 5);
    }

    public void setDefTextColor(int defTextColor) {
        this.defTextColor = defTextColor;
    }

    /**
     * Maps levels 0–5 to their color resource and every other value to uv_level_6; SRC_IN keeps
     * the drawn shape's alpha and replaces its color, so both the bitmap and the bezier bubble
     * take the new color. It does not invalidate, so the change shows on the next draw, and its
     * argument is independent of the level field.
     */
    public void setBubbleColor(int level) {
        if (level == 0) {
            bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.uv_level_0), PorterDuff.Mode.SRC_IN));
        } else if (level == 1) {
            bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.uv_level_1), PorterDuff.Mode.SRC_IN));
        } else if (level == 2) {
            bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.uv_level_2), PorterDuff.Mode.SRC_IN));
        } else if (level == 3) {
            bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.uv_level_3), PorterDuff.Mode.SRC_IN));
        } else if (level == 4) {
            bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.uv_level_4), PorterDuff.Mode.SRC_IN));
        } else if (level == 5) {
            bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.uv_level_5), PorterDuff.Mode.SRC_IN));
        } else {
            bubblePaint.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.uv_level_6), PorterDuff.Mode.SRC_IN));
        }
    }

    public void setLevel(int level) {
        // Values above 12 become 12 so the 0..12 loops in onDraw can still match the level;
        // invalidate schedules a redraw.
        this.level = (level > 12 ? 12 : level);
        invalidate();
    }

    /**
     * Stores the marker shift and schedules a redraw.
     */
    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    /**
     * Converts with the system display metrics rather than this view's resources.
     */
    public static float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
