/*
 * Paints the shadowed part of the moon disc for a fractional lunar day, animating from
 * prevDayOfMonth to curDayOfMonth as animProgress goes from 0 to 1. MoonPhaseLayout.setMoonTime
 * fills the day values, cycle length, edgeOffset, wrap flags and lastTime before each redraw.
 * onDraw works out a day position and tilts the canvas by a phase-dependent angle. It then pushes
 * rotation, scale and date text to the layout and activity through the rotate listener. Finally it
 * builds the shadow in an offscreen layer from a dark half disc plus an ellipse that is either
 * added in black or erased.
 */
package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.MoonPhaseCallback;

import app.util.StateHelper;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

import app.util.MoonPhaseCalculator;

import java.util.Calendar;

/* Draws the dark part of the moon for the current phase */
public class MoonBlackBackView extends View {
    /**
     * Day within the lunar cycle, in fractional days, that the animation ends on; prevDayOfMonth
     * is where it starts.
     */
    public float curDayOfMonth = 0;
    public float prevDayOfMonth;
    /**
     * Length of the current lunation in days; setMoonTime replaces it, and onDraw uses it to wrap
     * positions past the cycle end.
     */
    public float lunarCycleDays = 29;
    public Calendar calendar = Calendar.getInstance();
    public MoonPhaseCalculator phaseCalculator = new MoonPhaseCalculator((StateHelper) null);

    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public BlurMaskFilter blurFilter = new BlurMaskFilter(50, BlurMaskFilter.Blur.NORMAL);

    public RotateListener rotateListener;
    public boolean needBlurMask=false;

    /**
     * First day after the day-15 full moon at which waning shadow drawing starts; positions from
     * 15 up to this value draw no shadow.
     */
    public float edgeOffset = 16;

    /**
     * Epoch milliseconds last passed to setMoonTime; zero means no time has been set yet.
     */
    public long lastTime;
    public float animProgress=1f;
    /**
     * Set when the phase wrapped past the cycle end while time moved forward, so the animation
     * runs through the cycle end instead of back across the month; backward is the mirror case.
     */
    public boolean forward = false;
    public boolean backward = false;

    public MoonBlackBackView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint.setStrokeWidth(6);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.BLACK);

        strokePaint.setMaskFilter(blurFilter);
        strokePaint.setColor(Color.BLACK);
        // Blurred edges use a 1 pixel stroke below Android 9 and a 50 pixel one from Android 9 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            strokePaint.setStrokeWidth(1);
        } else {
            strokePaint.setStrokeWidth(50);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
    }


    /**
     * Returns the hour as a fraction of a day and ignores minutes, so 18:40 gives 18/24 = 0.75.
     * From 23:55 to 23:59 it returns 0 rather than 23/24.
     */
    public final float dayFraction(long time) {

        {// 筆頭時間が24:00になるのを回避
            calendar.setTimeInMillis(time);
            int hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
            int minuteIndex = calendar.get(Calendar.MINUTE);
            if (hourIndex >= 23 && minuteIndex >= 55) {
                hourIndex = 0;
            }
            return hourIndex / 24f;
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int mWidth = getWidth();
        int mHeight = getHeight();
        int radius = mWidth / 2;
        int centerX = radius;

        RectF circleRect = new RectF();
        circleRect.left = 0;
        circleRect.top = 0;
        circleRect.right = mWidth;
        circleRect.bottom = mHeight;

        int count0;
        // A previous frame may have left CLEAR mode on this paint, so it is turned off before the
        // dark half is drawn.
        fillPaint.setXfermode(null);

        // Drawing into an offscreen layer makes the CLEAR pass below erase only this view's shadow
        // pixels, not what lies beneath them.
        count0 = canvas.saveLayer(circleRect, fillPaint);
        canvas.save();
        fillPaint.setAlpha(245);
        fillPaint.setMaskFilter(null);
        float dayPosition;
        // With a 29.5 day cycle, prev 28 and cur 2 at progress 0.5 give 28 + (1.5 + 2) * 0.5 =
        // 29.75, which wraps to 0.25.
        if (forward) {
            dayPosition = prevDayOfMonth + (lunarCycleDays-prevDayOfMonth+curDayOfMonth) * animProgress;
            if (dayPosition>lunarCycleDays){
                dayPosition -=lunarCycleDays;
            }
        }else if (backward) {
            // With a 29.5 day cycle, prev 2 and cur 28 at progress 1 give 2 - 3.5 = -1.5, which
            // wraps to 28.
            dayPosition =prevDayOfMonth - (prevDayOfMonth+lunarCycleDays-curDayOfMonth) *animProgress;
            if (dayPosition < 0){
                dayPosition += lunarCycleDays;
            }
        }else {
            dayPosition = prevDayOfMonth + (curDayOfMonth - prevDayOfMonth) * animProgress;
        }

        float rotateDegree;
        // The waxing tilt rises from 15 degrees at day 0 to 22.5 at day 7.5 and falls back to 15
        // at day 15; day 3 gives 15 + 0.2 * 15 = 18.
        if (dayPosition < 15) {
            rotateDegree = dayPosition / 15;
            if (rotateDegree < 0.5f) {
                rotateDegree = 15 + (rotateDegree * 15);
            } else {
                rotateDegree = 15 + ((1 - rotateDegree) * 15);
            }
        } else {
            // The waning tilt runs linearly from -30 degrees at day 15 to 0 at the cycle end.
            float smallDayOfMonth = dayPosition - 15;
            rotateDegree = smallDayOfMonth / (lunarCycleDays - 15);//0-1
            rotateDegree = (rotateDegree * 30);//0-30
            rotateDegree = -30 + rotateDegree;//-30-0
        }

        // Half the width serves as both pivot coordinates, which is the disc center for a square
        // view.
        canvas.rotate(rotateDegree, centerX, centerX);

        RotateListener rotateListener = this.rotateListener;
        notifyListener:
        if (rotateListener != null) {
            // The moon image turns by the distance in days from the cycle ends, not by the canvas
            // tilt.
            float tempDegree = dayPosition < 15 ? dayPosition : lunarCycleDays - dayPosition;
            MoonRotateListener moonRotateListener = (MoonRotateListener) rotateListener;
            moonRotateListener.layout.binding.ivMoon.setRotation(tempDegree);
            MoonPhaseLayout layout = moonRotateListener.layout;
            // While dragging, the day is copied into the layout so its phase scale (0 to 0.1 on
            // top of the pinch baseScale) follows the shadow.
            if (layout.userDragging) {
                layout.dayPosition = dayPosition;
                float scale = MoonPhaseLayout.scaleOfMoon(layout) + layout.baseScale;
                moonRotateListener.layout.binding.divMoon.setScaleX(scale);
                moonRotateListener.layout.binding.divMoon.setScaleY(scale);
            }
            MoonPhaseLayout.DayChangeListener dayChangeListener = layout.dayChangeListener;
            if (dayChangeListener != null) {
                long moonTime = layout.binding.viewMoonBlack.getLastTime();
                MoonPhaseCallback callback = (MoonPhaseCallback) dayChangeListener;
                // The activity's formatters already carry the city zone, so the instant is
                // formatted as it is.
                long displayTime = moonTime;
                MoonPhaseActivity activity = callback.activity;
                String timeText;
                // refresh the date label only when the time text changes or ten minutes have passed
                if (activity.binding.divMoon.autoScrolling) {
                    timeText = activity.timeFormat.format(displayTime);
                    if (timeText == null || timeText.equals(callback.lastTimeText)) {
                        break notifyListener;
                    }
                    callback.lastTimeText = timeText;
                } else {
                    // Without auto-scroll, the label refreshes only once the moon time is 600000
                    // ms from the last update, in either direction.
                    if (Math.abs(callback.lastUpdateTime - moonTime) < 600000L) {
                        break notifyListener;
                    }
                    timeText = callback.activity.timeFormat.format(displayTime);
                }
                callback.lastUpdateTime = moonTime;
                String dateText = callback.activity.dateFormat.format(displayTime);
                callback.activity.binding.tvDay.setText(dateText + "\n" + timeText);
                callback.activity.updateMoonInfo(moonTime);
            }
        }


        // Opacity peaks at 250 at day 15 and drops one per day away from it, so day 1 gives 236.
        int alpha = (int) (250 - Math.abs(dayPosition - 15));
        fillPaint.setAlpha(alpha);
        if (dayPosition >= 1 && dayPosition <= 1.5) {
            canvas.drawArc(circleRect, 0, 360, true, fillPaint);
        } else if (dayPosition >= 15 && dayPosition < edgeOffset) {
            //nothing to do
        } else {
            // The waxing shadow is the left half disc inset by one pixel; the waning shadow is the
            // right half widened by one pixel.
            if (dayPosition <= 15) {//半圆
                circleRect.left += 1;
                canvas.drawArc(circleRect, 90, 180, true, fillPaint);
            } else if (dayPosition >= edgeOffset) {
                circleRect.left -= 1;
                canvas.drawArc(circleRect, 270, 180, true, fillPaint);
            }
            // This is the span of days over which the terminator ellipse sweeps: 13.5 for days 1.5
            // to 15, and the cycle length minus edgeOffset when waning.
            float totalPercent;
            if (dayPosition < 15) {
                totalPercent = 13.5f;
            } else {
                totalPercent = lunarCycleDays - edgeOffset;
            }
            float realPercent;
            if (dayPosition < 15) {
                // Day 8.25 gives (8.25 - 1.5) / 13.5 = 0.5, the quarter moon.
                realPercent = 1 * (dayPosition - 1.5f) / totalPercent;
            } else if (dayPosition >= edgeOffset) {
                realPercent = 1 * (dayPosition - edgeOffset) / totalPercent;
            } else {
                realPercent = 0;
            }
            if (realPercent < 0) {
                realPercent = 0;
            }
            // With a 29.5 day cycle and edgeOffset 16, this gives 13.5 / 2 + 16 = 22.75.
            float changeState = totalPercent / 2 + edgeOffset;

            float windowPercent;//扇形破坏圆
            // The ellipse half-width is the full radius at the span ends and zero at its middle;
            // realPercent 0.25 gives 0.25 * width, half the radius.
            if (realPercent == 0) {
                windowPercent = radius;
            } else {
                windowPercent = (realPercent <= 0.50f ? 0.50f - realPercent : realPercent - 0.50f) * mWidth;
            }

            if (windowPercent > radius) {
                windowPercent = radius;
            }
            int strokeAlpha = 255;
            // The blurred edge fades as the ellipse nears the full disc: a half-width of 0.8
            // radius gives 0.2 * 4 * 255 = 204, and it reaches 0 at the radius.
            if (windowPercent > 0.75f * radius) {
                strokeAlpha = (int) ((1.0f - (windowPercent / radius)) * 4 * 255);
            }
            strokePaint.setAlpha(strokeAlpha);
            RectF clearRect = new RectF();
            clearRect.left = centerX - windowPercent;
            clearRect.top = 0;
            clearRect.right = centerX + windowPercent;
            clearRect.bottom = mHeight;
            // For a waxing crescent, a dark right half ellipse joins the dark left half, leaving a
            // thin lit crescent at the right edge.
            if (dayPosition <= 8.25f) {
                canvas.drawArc(clearRect, 270, 180, true, fillPaint);
                if (needBlurMask) {
                    // A zero-width rectangle would give an empty arc, so the quarter terminator is
                    // drawn as a vertical line.
                    if (clearRect.left == clearRect.right) {
                        canvas.drawLine(centerX, 0, centerX, mHeight, strokePaint);
                    } else {
                        canvas.drawArc(clearRect, 270, 180, false, strokePaint);
                    }
                }
            } else if (dayPosition < 15) {
                // For waxing gibbous, the whole ellipse is erased, carving lit area out of the
                // dark left half.
                fillPaint.setXfermode(clearMode);
                canvas.drawOval(clearRect, fillPaint);
                if (needBlurMask) {
                    canvas.drawArc(clearRect, 90, 180, false, strokePaint);
                }
            } else if (dayPosition >= 15 && dayPosition < edgeOffset) {
                //nothing
            } else if (dayPosition <= changeState || realPercent <= 0.50f) {//cover the arc semicircle
                // For waning gibbous, the erased ellipse opens lit area in the dark right half.
                fillPaint.setXfermode(clearMode);
                canvas.drawOval(clearRect, fillPaint);
                if (needBlurMask) {
                    if (clearRect.left == clearRect.right) {
                        canvas.drawLine(centerX, 0, centerX, mHeight, strokePaint);
                    } else {
                        canvas.drawArc(clearRect, 270, 180, false, strokePaint);
                    }
                }
            } else {//add shadow
                // For a waning crescent, the ellipse's left half is added in black next to the
                // dark right half.
                canvas.drawArc(clearRect, 90, 180, true, fillPaint);
                if (needBlurMask) {
                    canvas.drawArc(clearRect, 90, 180, false, strokePaint);
                }
            }
        }

        canvas.restore();
        canvas.restoreToCount(count0);
    }

    public float getCurDayOfMonth() {
        return curDayOfMonth;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setIRotateListener(RotateListener listener) {
        this.rotateListener = listener;
    }

    public void setNeedBlurMask(boolean needBlurMask) {
        this.needBlurMask = needBlurMask;
    }

    /**
     * This interface declares no methods; onDraw casts the registered listener to
     * MoonRotateListener to reach the layout.
     */
    public interface RotateListener {
    }
}
