/*
 * Hosts the moon drawing and turns touches into moon times and zoom. setMoonTime clamps a time and
 * derives the start and end lunar day, wrap flags and lunation length for MoonBlackBackView. It
 * then animates over one second or redraws at once. A one-finger drag shifts the time by 15 days
 * per view width from the time at touch-down. A two-finger pinch scales the moon container between
 * 0.6 and 1.5 on top of a phase-dependent scale. Touch handling is active only after setMoonTime
 * has stored userDragging as true.
 */
package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.moon.MoonBlackBackUpdateListener;

import app.ui.MoonPhaseCallback;

import com.fenvaro.jpweatherinfo.databinding.CustomViewMoonPhaseBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public class MoonPhaseLayout extends ConstraintLayout {
    public CustomViewMoonPhaseBinding binding;
    public boolean userDragging = false;
    public double startDistance;
    public double currentDistance;
    /**
     * The pinch part of the scale is kept apart from the phase term, so the total scale is
     * baseScale plus getScaleOfMoon.
     */
    public float baseScale = 1;//捏合基础缩放
    /**
     * The shadow view's onDraw writes the interpolated lunar day here while dragging;
     * getScaleOfMoon reads it.
     */
    public float dayPosition = 1;
    /**
     * Moon time at touch-down; zero disables one-finger dragging, as after a second pointer or on
     * release.
     */
    public long dragTime;//手指从按下到放开之前的日期
    public MoonPhaseLayout.DayChangeListener dayChangeListener;
    public boolean autoScrolling = false;//自动滚动标记
    public final Handler handler = new Handler();
    public float touchStartX;//初始触摸点
    public float lastTouchX;//上次触摸点
    /**
     * Each run moves the moon two hours (7200000 ms) past its last time without animation and does
     * not post itself again.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            long last = getMoonLastTime() + 7200000L;
            setMoonTime(last, true, false);
        }
    };

    public interface DayChangeListener {
    }

    public MoonPhaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CustomViewMoonPhaseBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.MOON_PHASE_LAYOUT);

            // Index 0 of the styleable array is read as the blur flag, which is on unless the
            // attribute turns it off.
            boolean needBlurMask = typedArray.getBoolean(0, true);
            binding.viewMoonBlack.setNeedBlurMask(needBlurMask);
            typedArray.recycle();
        }

        binding.viewMoonBlack.setIRotateListener(new MoonRotateListener(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Touches pass straight through until setMoonTime has stored userDragging as true.
        if (!userDragging) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                touchStartX = event.getX();
                lastTouchX = event.getX();
                dragTime = getMoonLastTime();
                // Returning true keeps the gesture's later events coming to this view.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startDistance = getPinchDistance(event);
                    // Clearing dragTime stops one-finger time changes once a pinch starts, until
                    // the next ACTION_DOWN.
                    dragTime = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDistance = 0;
                currentDistance = 0;
                // The current scale minus the phase term is kept so the next pinch continues from
                // it; the zeroed startDistance blocks scaling until another pointer goes down.
                baseScale = binding.divMoon.getScaleX() - getScaleOfMoon();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {  // 双指捏合缩放
                    currentDistance = getPinchDistance(event);
                    // Distance changes under 30 pixels are ignored so small jitter does not
                    // rescale.
                    if (Math.abs(currentDistance - startDistance) < 30) {
                        break;
                    }
                    if (startDistance == 0) {
                        break;
                    }
                    // Spreading from 200 to 300 pixels gives 100 / 200 * 0.5 = 0.25. Pinching from
                    // 200 to 100 gives -0.25, doubled to -0.5. Base and phase scale are added
                    // before clamping.
                    double scale = (currentDistance - startDistance) / startDistance;
                    scale = scale * 0.5;
                    if (currentDistance < startDistance) {
                        scale *= (10 / 5f);//缩小加速
                    }
                    scale = baseScale + getScaleOfMoon() + scale;
                    if (scale > 1.5) {
                        scale = 1.5;
                    } else if (scale < 0.6f) {
                        scale = 0.6f;
                    }
                    binding.divMoon.setScaleX((float) scale);
                    binding.divMoon.setScaleY((float) scale);
                } else if (event.getPointerCount() == 1 && dragTime > 0) {  // 单指滑动
                    float curX = event.getX();
                    float lastX = lastTouchX;
                    float deltaX = lastX - curX;
                    // Moves under 5 pixels since the last applied one are skipped, and lastTouchX
                    // advances only when a move is applied.
                    if (Math.abs(deltaX) > 5) {
                        int width = getWidth();
                        if (width > 0) {
                            // 累计滑动距离比例，乘以15天的毫秒数
                            float percent = (curX - touchStartX) / width;
                            // The offset is measured from touch-down, so the time follows finger
                            // position. A rightward swipe of half the width gives 0.5 * 15 = 7.5
                            // days earlier; leftward moves later.
                            long targetTime = (long) (dragTime - percent * 15 * 8.64E7f);
                            setMoonTime(targetTime, true, false);
                            lastTouchX = curX;
                            MoonPhaseLayout.DayChangeListener listener = dayChangeListener;
                            if (listener != null) {
                                // The per-move delta is clamped to plus or minus 10 before it sets
                                // the starfield expansion speed.
                                if (deltaX > 10) {
                                    deltaX = 10;
                                } else if (deltaX < -10) {
                                    deltaX = -10;
                                }
                                float expandSpeed = deltaX;
                                ((MoonPhaseCallback) listener).activity.binding.startsTwinkView.setExpandSpeed(expandSpeed);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ending the gesture disables dragging and resets the starfield expansion speed to
                // 0.
                dragTime = 0;

                MoonPhaseLayout.DayChangeListener listener = dayChangeListener;
                if (listener != null) {
                    ((MoonPhaseCallback) listener).activity.binding.startsTwinkView.setExpandSpeed(0);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setBackground(boolean isDown) {
        if (isDown) {
            binding.ivMoon.setBackgroundResource(R.drawable.ic_full_moon);
        } else {
            binding.ivMoon.setBackgroundResource(R.drawable.ic_full_moon_small);
        }
    }

    public final void setMoonTime(long time, boolean userDragging, boolean autoRunnable) {
        this.userDragging = userDragging;

        // Times past the fixed upper limit are pinned to it and end auto-scrolling; negative times
        // become 0.
        if (time > 2492985600000L) {
            if (autoScrolling) {
                autoScrolling = false;
            }
            time = 2492985600000L;
        } else if (time < 0L) {
            time = 0L;
        }

        MoonBlackBackView viewMoonBlack = binding.viewMoonBlack;
        {
            // On the first call, start and end are the same day, so nothing animates and no wrap
            // flag is set.
            if (viewMoonBlack.lastTime == 0) {
                viewMoonBlack.curDayOfMonth = viewMoonBlack.phaseCalculator.getLunarDay(time, null);
                viewMoonBlack.curDayOfMonth = viewMoonBlack.dayFraction(time) + viewMoonBlack.curDayOfMonth;
                viewMoonBlack.prevDayOfMonth = viewMoonBlack.curDayOfMonth;
            } else {
                viewMoonBlack.prevDayOfMonth = viewMoonBlack.curDayOfMonth;

                viewMoonBlack.curDayOfMonth = viewMoonBlack.phaseCalculator.getLunarDay(time, null);

                float newCurDayOfMonth = viewMoonBlack.curDayOfMonth + viewMoonBlack.dayFraction(time);
                // Going forward in time, the day may only grow unless it jumps a day or more, as
                // in a wrap from 29.2 to 0.4. A drop under one day keeps the previous value so the
                // shadow never steps back. The else branch mirrors this.
                if (time > viewMoonBlack.lastTime) {
                    if (newCurDayOfMonth > viewMoonBlack.prevDayOfMonth) {//补上一圈缺的角度，让动画自然连接
                        viewMoonBlack.curDayOfMonth = newCurDayOfMonth;
                    } else if (Math.abs(newCurDayOfMonth - viewMoonBlack.prevDayOfMonth) >= 1) {
                        viewMoonBlack.curDayOfMonth = newCurDayOfMonth;
                    } else {//阻止逆向动画
                        viewMoonBlack.curDayOfMonth = viewMoonBlack.prevDayOfMonth;
                    }
                } else {
                    if (newCurDayOfMonth < viewMoonBlack.prevDayOfMonth) {//补上一圈缺的角度，让动画自然连接
                        viewMoonBlack.curDayOfMonth = newCurDayOfMonth;
                    } else if (Math.abs(newCurDayOfMonth - viewMoonBlack.prevDayOfMonth) >= 1) {
                        viewMoonBlack.curDayOfMonth = newCurDayOfMonth;
                    } else {//阻止逆向动画
                        viewMoonBlack.curDayOfMonth = viewMoonBlack.prevDayOfMonth;
                    }
                }

                // A smaller day after time advanced means the cycle end was crossed, so onDraw
                // interpolates through it.
                if (viewMoonBlack.curDayOfMonth < viewMoonBlack.prevDayOfMonth && time > viewMoonBlack.lastTime) {
                    viewMoonBlack.forward = true;
                } else {
                    viewMoonBlack.forward = false;
                }
                if (viewMoonBlack.curDayOfMonth > viewMoonBlack.prevDayOfMonth && time < viewMoonBlack.lastTime) {
                    viewMoonBlack.backward = true;
                } else {
                    viewMoonBlack.backward = false;
                }
            }


            // Both branches set edgeOffset to 16, whatever the lunation length.
            viewMoonBlack.lunarCycleDays = viewMoonBlack.phaseCalculator.getLunationLength(time);
            if (viewMoonBlack.lunarCycleDays == 30) {
                viewMoonBlack.edgeOffset = 16;
            } else {
                viewMoonBlack.edgeOffset = 16;
            }
        }
        // lastTime is stored only after the comparisons above, which need the previous time.
        viewMoonBlack.lastTime = time;
        if (autoRunnable) {
            // Starting at 0 makes the first frame show prevDayOfMonth; the animator runs from 0 to
            // 1 over one second with an update listener given the shadow view.
            viewMoonBlack.animProgress = 0;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new MoonBlackBackUpdateListener(viewMoonBlack));
            valueAnimator.start();
        } else {
            viewMoonBlack.animProgress = 1;
            viewMoonBlack.invalidate();
        }

        if (!userDragging) {//恢复灰色圆点大小
            // All four margins are set to 5 dp, converted with the system display metrics.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources.getSystem().getDisplayMetrics());
            ((ConstraintLayout.LayoutParams) binding.divMoon.getLayoutParams()).setMargins(margin, margin, margin, margin);
        }
    }

    public final double getPinchDistance(MotionEvent event) {
        double distance = 0;
        // Only exactly two pointers give a distance; any other count returns 0.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            distance = Math.sqrt(y * y + x * x);
        }
        return distance;
    }

    /**
     * 停止自动滚动
     */
    public final void stopAutoScroll() {
        if (autoScrolling) {
            autoScrolling = false;
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    private float getScaleOfMoon() {
        float scale;
        float totalScale = 0.1f;
        // Adds up to 0.1 at day 15: day 7.5 gives 0.05, day 22.5 gives (2 - 1.5) * 0.1 = 0.05, and
        // day 30 gives 0.
        if (dayPosition <= 15) {
            scale = dayPosition * totalScale / 15;
        } else {
            scale = 2 - dayPosition / 15;
            scale = scale * totalScale;
        }
        return scale;
    }

    /**
     * A static bridge that lets MoonBlackBackView use the private getScaleOfMoon.
     */
    public static float scaleOfMoon(MoonPhaseLayout layout) {
        return layout.getScaleOfMoon();
    }

    public MoonBlackBackView getBlackBackgroundView() {
        return binding.viewMoonBlack;
    }

    public long getMoonLastTime() {
        return binding.viewMoonBlack.getLastTime();
    }

    public void setMoonDayChangeListener(MoonPhaseLayout.DayChangeListener listener) {
        this.dayChangeListener = listener;
    }
}
