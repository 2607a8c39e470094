package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.settings.UiUtils;

/**
 * The page dots of the main screen's title bar: one dot per city page, the current one opaque.
 * When the first page is the location city, its dot is drawn as a ring.
 */
public class ViewPagerIndicator extends View {

    public int pageCount;
    /** The page the indicator marks, moved along by the pager's scroll. */
    public float position;
    public boolean hasLocation;
    /** While set, the next page change is shown at once instead of following the scroll. */
    public boolean refreshFirst;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float radius = UiUtils.dpToPx(2.5f);
    public final float gap = UiUtils.dpToPx(8f);

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(UiUtils.dpToPx(1f));
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
        invalidate();
    }

    public void setRefreshFirst(boolean refreshFirst) {
        this.refreshFirst = refreshFirst;
    }

    /** Marks the page at position plus offset, a share of the way to the next page. */
    public void setPosition(int position, float offset) {
        this.position = position + offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 1) {
            return;
        }
        float width = (pageCount - 1) * gap;
        float startX = getWidth() / 2f - width / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            // Full white at the marked page, fading to a third at one page away.
            float distance = Math.min(1f, Math.abs(position - i));
            paint.setColor(Color.WHITE);
            paint.setAlpha((int) (255 - 170 * distance));
            paint.setStyle(i == 0 && hasLocation ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(startX + i * gap, y, radius, paint);
        }
    }
}
