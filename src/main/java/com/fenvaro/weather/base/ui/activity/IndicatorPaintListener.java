package com.fenvaro.weather.base.ui.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;

/**
 * Draws the daily screen's selected-tab indicator as a rounded rectangle in the paint's colour.
 */
public final class IndicatorPaintListener extends TabRecyclerView.TabIndicator {
    private final Paint paint;

    IndicatorPaintListener(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas, RectF rectF, int position) {
        canvas.drawRoundRect(rectF, 6, 6, paint);
    }
}
