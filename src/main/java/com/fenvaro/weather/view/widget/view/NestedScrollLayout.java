package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase;

import app.libinfo.LibraryInfoAdapter;

import java.util.Objects;

public class NestedScrollLayout extends NestedScrollView {
    public NestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        ScrollChangedListener listener = scrollListener;
        // The offset is recorded only while a listener is set. It goes into a static field, so the
        // last instance to scroll wins.
        if (listener != null) {
            // Stores the vertical scroll offset for the settings screen.
            Objects.requireNonNull((LibraryInfoAdapter) listener);
            ActivityWeatherSettingsBase.settingsState = y;
        }
    }

    public ScrollChangedListener scrollListener;

    public interface ScrollChangedListener {
    }

    /**
     * Any listener passed here must be a LibraryInfoAdapter, or the cast in onScrollChanged
     * throws.
     */
    public void setOnScrollChangedListener(ScrollChangedListener onScrollChangedListener) {
        this.scrollListener = onScrollChangedListener;
    }
}
