/*
 * Vertical nested scroller that leaves a drag to its children once the finger has moved more
 * horizontally than vertically since touch-down; otherwise NestedScrollView decides interception
 * as usual.
 */
package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class LineScrollView extends NestedScrollView {
    /**
     * Running sums of absolute x and y movement in the current gesture, zeroed on each ACTION_DOWN
     * so gestures never mix.
     */
    public float accumulatedDx;
    public float accumulatedDy;
    public float lastX;
    public float lastY;

    public LineScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFadingEdgeLength(0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.accumulatedDy = 0.0f;
                this.accumulatedDx = 0.0f;
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                this.accumulatedDx += Math.abs(x - this.lastX);
                this.accumulatedDy += Math.abs(y - this.lastY);
                this.lastX = x;
                this.lastY = y;
                // Mostly horizontal drags are left to the children
                if (this.accumulatedDx > this.accumulatedDy) {
                    // Example: moves of (6,2) and then (1,7) give totals dx 7 and dy 9, so the
                    // first move returns false and the second falls through to the superclass.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
