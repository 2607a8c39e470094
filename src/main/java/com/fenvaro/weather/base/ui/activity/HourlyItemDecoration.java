/*
 * Tab indicator that draws a rounded rectangle, with corner radius 6, using the given paint.
 */
package com.fenvaro.weather.base.ui.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;

public final class HourlyItemDecoration extends TabRecyclerView.TabIndicator {
    private final Paint paint;
    private final int offset;

    HourlyItemDecoration(int offset, Paint paint) {
        this.offset = offset;
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas, RectF rectF, int position) {
        Log.d("ActivityWeatherHourlyBa", "onDraw: " + Math.abs(position));
        // Changes the caller's rect in place: with offset 54 and bottom 200, the bottom becomes
        // 141.
        rectF.bottom -= (offset + 5);
        canvas.drawRoundRect(rectF, 6, 6, paint);
    }
}
