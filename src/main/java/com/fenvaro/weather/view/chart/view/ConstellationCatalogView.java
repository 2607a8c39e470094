/*
 * Renders the two public text fields as up to two lines from the top of a transparent view,
 * measured with the same rules and mode logging as CatalogView. There is no text setter: callers
 * assign primaryText and secondaryText directly and must invalidate the view themselves.
 */
package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.settings.UiUtils;

/**
 * Same two texts as CatalogView, stacked: the primary on the first line below the top edge and the
 * secondary on the next line, x at half the width, using the paint's current alignment.
 */
public class ConstellationCatalogView extends View {
    public Paint paint;
    public String primaryText;
    public int textColor;
    public String secondaryText;

    public ConstellationCatalogView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        primaryText = "";
        secondaryText = "";
        textColor = Color.WHITE;
        paint = new Paint();
        paint.setTextSize(UiUtils.dpToPx(10.0F));
        paint.setAntiAlias(true);
        setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color is reapplied on each draw, so assigning textColor directly also takes effect once
        // the view redraws.
        paint.setColor(textColor);
        // Using minus the ascent as baseline puts the top of the first line at y 0; the primary is
        // skipped when it equals the secondary, so equal texts show once, on the second line.
        if (primaryText != null && !primaryText.equals(secondaryText)) {
            canvas.drawText(primaryText + " ", getWidth() / 2f, -paint.ascent(), paint);
        }

        // The second baseline is one font spacing lower, the paint's recommended line distance; a
        // null secondary leaves that line empty.
        if (secondaryText != null) {
            canvas.drawText(secondaryText + " ", getWidth() / 2f, -paint.ascent() + paint.getFontSpacing(), paint);
        }

    }

    /**
     * Same sizing as CatalogView: AT_MOST sides take a default of at least 20dp wide or 200dp
     * tall, both EXACTLY take the given sizes, and other combinations keep super.onMeasure's
     * result.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = (int) Math.max(UiUtils.dpToPx(20), getSuggestedMinimumWidth());
        int height = (int) Math.max(UiUtils.dpToPx(200), getSuggestedMinimumHeight());
        switch (wMode) {
            case MeasureSpec.EXACTLY:
                Log.e("test", "w's EXACTLY");
                break;
            case MeasureSpec.AT_MOST:
                Log.e("test", "w's AT_MOST");
                break;
            case MeasureSpec.UNSPECIFIED:
                Log.e("test", "w's UNSPECIFIED");
                break;
        }

        switch (hMode) {
            case MeasureSpec.EXACTLY:
                Log.e("test", "h's EXACTLY");
                break;
            case MeasureSpec.AT_MOST:
                Log.e("test", "h's AT_MOST");
                break;
            case MeasureSpec.UNSPECIFIED:
                Log.e("test", "h's UNSPECIFIED");
                break;
        }

        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, height);
        } else if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(wSize, hSize);
        } else if (wMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, hSize);
        } else if (hMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wSize, height);
        }
    }

    /**
     * Updates both the field and the paint; the new color shows on the next redraw.
     */
    public void setTextColor(int color) {
        textColor = color;
        paint.setColor(color);
    }
}
