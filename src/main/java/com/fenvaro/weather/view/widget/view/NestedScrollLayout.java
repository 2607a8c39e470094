/*
 * Reports each vertical scroll offset of a NestedScrollView to at most one listener. Setting a new
 * listener replaces the old one, and setting null stops the reports.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedScrollLayout extends NestedScrollView {
    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Reading the field once makes the null check and the call use the same reference.
        ScrollChangedListener listener = scrollListener;
        // The offset is passed on only while a listener is set.
        if (listener != null) {
            listener.onScrollChanged(y);
        }
    }

    public ScrollChangedListener scrollListener;

    public interface ScrollChangedListener {
        void onScrollChanged(int scrollY);
    }

    public void setOnScrollChangedListener(ScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }
}
