/*
 * Reports the start of each touch gesture inside this layout to an optional listener. It does so
 * from the intercept step, which sees events meant for child views before those children do.
 */
package com.fenvaro.weather.view.radar.windy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RadarConstraintLayout extends ConstraintLayout {

    public OnLayoutTouchListener touchListener;

    public RadarConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setOnTouchListener(OnLayoutTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != touchListener)
                touchListener.onActionDown();
        }
        // ACTION_UP is never intercepted, so the child under the finger still gets the release;
        // every other action follows ConstraintLayout's default.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnLayoutTouchListener {
        void onActionDown();
    }

}
