/*
 * Draws a horizontal seek bar that the user drags, with the range, direction and colours held in
 * fields. ConfigBuilder copies those fields when it is created and writes them back in build().
 * onDraw turns progress into an x position through thumbX(). onTouchEvent goes the other way
 * through valueAt() and moveTo(), which tell the listener. The bubble and the larger thumb appear
 * only while tracking is set, from touch down until up or cancel.
 */
package com.fenvaro.weather.view.widget.seek;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import forecast.weather.live.R;

/**
 * A horizontal seek bar over [min, max]. While the thumb is dragged, a bubble above it shows the
 * value. Colours, range and direction are set through getConfigBuilder()...build().
 */
public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void onStartTrackingTouch();

        /**
         * Receives the rounded value and the exact value at the moment the drag ends.
         */
        void onStopTrackingTouch(int progress, float progressFloat);
    }

    /**
     * Collects settings; build() applies them to the bar and redraws it.
     */
    public final class ConfigBuilder {
        /**
         * These defaults are read when the builder is created, so build() leaves unchanged any
         * setting that was not called.
         */
        float min = BubbleSeekBar.this.min;
        float max = BubbleSeekBar.this.max;
        boolean rtl = BubbleSeekBar.this.rtl;
        int backgroundColor = BubbleSeekBar.this.trackColor;
        int progressColor = BubbleSeekBar.this.progressColor;
        int secondTrackColor = BubbleSeekBar.this.secondTrackColor;
        int thumbColor = BubbleSeekBar.this.thumbColor;
        int thumbTextColor = BubbleSeekBar.this.thumbTextColor;
        int textColor = BubbleSeekBar.this.textColor;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder rtl(boolean rtl) {
            this.rtl = rtl;
            return this;
        }

        public ConfigBuilder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public ConfigBuilder progressColor(int color) {
            this.progressColor = color;
            return this;
        }

        public ConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public ConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public ConfigBuilder thumbTextColor(int color) {
            this.thumbTextColor = color;
            return this;
        }

        public ConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public void build() {
            BubbleSeekBar bar = BubbleSeekBar.this;
            bar.min = min;
            bar.max = max;
            bar.rtl = rtl;
            bar.trackColor = backgroundColor;
            bar.progressColor = progressColor;
            bar.secondTrackColor = secondTrackColor;
            bar.thumbColor = thumbColor;
            bar.thumbTextColor = thumbTextColor;
            bar.textColor = textColor;
            // Re-clamps the current progress into the new range; for example, progress 80 with a
            // new max of 50 becomes 50.
            bar.progress = Math.max(min, Math.min(max, bar.progress));
            bar.invalidate();
        }
    }

    float min = 0f;
    float max = 100f;
    float progress = 0f;
    boolean rtl;
    int trackColor = Color.LTGRAY;
    int progressColor = Color.BLUE;
    int secondTrackColor = Color.LTGRAY;
    int thumbColor = Color.BLUE;
    int thumbTextColor = Color.WHITE;
    int textColor = Color.DKGRAY;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; onDraw and moveTo depend on it.
     */
    boolean tracking;
    OnProgressChangedListener listener;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;
    final float thumbRadius;
    final float trackHeight;
    final float bubbleRadius;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The sizes are in dp, converted to pixels once, so they are final and do not follow later
        // density changes.
        thumbRadius = 8 * density;
        trackHeight = 4 * density;
        bubbleRadius = 14 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
            min = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, min);
            max = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, max);
            // The TypedArray must be recycled after reading; the colours are not read from XML,
            // only min and max.
            a.recycle();
        }
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the thumb without telling the listener; values outside [min, max] are clamped.
     */
    public void setProgress(float progress) {
        // Example: with range 0..100, setProgress(120) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height stacks the bubble diameter, the thumb diameter, one line of end-value text
        // and 8dp of margin. At density 1 with 12px text this is 28 + 16 + 12 + 8 = 64px, unless
        // the measure spec caps it.
        int height = (int) (2 * bubbleRadius + 2 * thumbRadius + paint.getTextSize() + 8 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    float trackLeft() {
        // The track is inset by bubbleRadius on each side so the bubble circle stays inside the
        // view at both ends.
        return getPaddingLeft() + bubbleRadius;
    }

    float trackRight() {
        return getWidth() - getPaddingRight() - bubbleRadius;
    }

    float thumbX() {
        // The max == min guard avoids dividing by zero. Example: range 0..100 and progress 25 give
        // 0.25, and rtl turns that into 0.75, so the thumb sits three quarters of the way from the
        // left.
        float fraction = max == min ? 0f : (progress - min) / (max - min);
        if (rtl) fraction = 1f - fraction;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    float valueAt(float x) {
        float width = trackRight() - trackLeft();
        // This is the inverse of thumbX(). Example: a track from 20 to 220 and x = 70 gives
        // (70-20)/200 = 0.25, so 25 on 0..100. Touches past either end clamp to min or max.
        float fraction = width <= 0 ? 0f : (x - trackLeft()) / width;
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (rtl) fraction = 1f - fraction;
        return min + fraction * (max - min);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track line sits below the space kept for the bubble, which is drawn centred at y =
        // bubbleRadius.
        float cy = 2 * bubbleRadius + thumbRadius;
        float thumbX = thumbX();
        float left = trackLeft();
        float right = trackRight();

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(trackHeight);
        paint.setColor(trackColor);
        canvas.drawLine(left, cy, right, cy, paint);
        // A thinner line in secondTrackColor is drawn over the full track, then the progress part
        // is drawn at full width on top.
        paint.setStrokeWidth(trackHeight / 2);
        paint.setColor(secondTrackColor);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setStrokeWidth(trackHeight);
        paint.setColor(progressColor);
        // The filled part starts at the min end, which is the right edge when rtl is set.
        canvas.drawLine(rtl ? right : left, cy, thumbX, cy, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, cy, tracking ? thumbRadius * 1.3f : thumbRadius, paint);

        // End values under the track.
        paint.setColor(textColor);
        float textY = cy + thumbRadius + paint.getTextSize() + 2 * density;
        String low = String.valueOf(Math.round(min));
        String high = String.valueOf(Math.round(max));
        paint.setTextAlign(Paint.Align.LEFT);
        // Under rtl the labels swap sides so each end shows its own value.
        canvas.drawText(rtl ? high : low, getPaddingLeft(), textY, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(rtl ? low : high, getWidth() - getPaddingRight(), textY, paint);

        // The bubble shows the rounded progress above the thumb only during a drag.
        if (tracking) {
            paint.setColor(progressColor);
            canvas.drawCircle(thumbX, bubbleRadius, bubbleRadius, paint);
            paint.setColor(thumbTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(Math.round(progress)), thumbX,
                    bubbleRadius + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar consumes no touches, so they pass to views behind it.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                tracking = true;
                if (listener != null) listener.onStartTrackingTouch();
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless this view saw the ACTION_DOWN that set tracking.
                if (tracking) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tracking check ensures the listener gets one stop call per drag, even if
                // both up and cancel arrive.
                if (tracking) {
                    tracking = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    if (listener != null) listener.onStopTrackingTouch(Math.round(progress), progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * No clamping is needed here because valueAt already keeps the value in [min, max]. The
     * listener is called only when the value changes, while the redraw happens on every move.
     */
    void moveTo(float x) {
        float value = valueAt(x);
        boolean changed = value != progress;
        progress = value;
        invalidate();
        if (changed && listener != null) listener.onProgressChanged(Math.round(progress), progress);
    }
}
