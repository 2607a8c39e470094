/*
 * A TabLayout that reports each scroll position change to one optional listener after the default
 * scroll handling runs.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutListeningScroll extends TabLayout {
    public TabLayoutListeningScroll(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public ScrollChangedListener listener;

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener is told only that the scroll changed, not the offsets; a null listener is
        // skipped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged();
        }
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        this.listener = listener;
    }

    public interface ScrollChangedListener {
        void onScrollChanged();
    }
}
