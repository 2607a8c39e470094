/*
 * Draws two centered text strings on a transparent background at heights given through setRange,
 * nudging them apart in onDraw when they would collide and showing a single string once when both
 * are equal. onMeasure falls back to a default size of at least 20 by 200 dp for AT_MOST
 * constraints.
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

public class CatalogView extends View {
    public Paint paint;
    public String primaryText;
    public int textColor;
    public String secondaryText;
    public float topTextY;
    public float bottomTextY;

    public CatalogView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        primaryText = "";
        secondaryText = "";
        textColor = Color.WHITE;
        paint = new Paint();
        paint.setTextSize(UiUtils.dpToPx(10.0F));
        paint.setAntiAlias(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Both heights are moved 4dp down before storing, and the view is invalidated so the new texts
     * appear.
     */
    public final void setRange(String primary, String secondary, float bottomY, float topY) {
        setBackgroundColor(Color.TRANSPARENT);
        this.bottomTextY = bottomY + UiUtils.dpToPx(4.0F);
        this.topTextY = topY + UiUtils.dpToPx(4.0F);
        primaryText = primary;
        secondaryText = secondary;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Heights that match after truncation to whole pixels mean one shared spot: the primary
        // goes there, and a differing secondary drops to 14dp above the bottom edge.
        if ((int) topTextY == (int) bottomTextY){
            if (primaryText != null ) {
                canvas.drawText(primaryText + " ", getWidth() / 2f, bottomTextY, paint);
                if (!primaryText.equals(secondaryText)) {
                    canvas.drawText(secondaryText + " ", getWidth() / 2f, getHeight() - UiUtils.dpToPx(14.0F), paint);
                }
            }
        } else {
            // onDraw writes these corrections back into the fields, so a later draw without
            // setRange starts from the moved values. Example: bottom 100 and top 90 give a gap of
            // 10, so the top text rises to 75; a gap under 4, negative included, sends the bottom
            // text to 14dp above the bottom edge.
            float offY = bottomTextY - topTextY;
            if ( offY < 4) {
                bottomTextY = getHeight() - UiUtils.dpToPx(14.0F);
            }else if (offY < 20) {
                topTextY -= 15;
            }
            boolean drawed = false;
            if (primaryText != null && !primaryText.equals(secondaryText)) {
                canvas.drawText(primaryText + " ", getWidth() / 2f, topTextY, paint);
                drawed = true;
            }

            if (secondaryText != null && !secondaryText.equals(primaryText)) {
                canvas.drawText(secondaryText + " ", getWidth() / 2f, bottomTextY, paint);
                drawed = true;
            }

            // Equal texts fall through both checks above, so the primary is still drawn once at
            // the top height.
            if (!drawed && primaryText != null) {
                canvas.drawText(primaryText + " ", getWidth() / 2f, topTextY, paint);
            }

        }

    }

    /**
     * The mode logging has no effect on size. Combinations not handled below, such as EXACTLY with
     * UNSPECIFIED or both UNSPECIFIED, keep the size set by super.onMeasure.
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

        // Example: an AT_MOST width with an EXACTLY height of 600 gives the default width and 600.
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
     * onDraw reapplies textColor anyway; nothing is invalidated here.
     */
    public void setTextColor(int c) {
        textColor = c;
        paint.setColor(c);
    }

}
