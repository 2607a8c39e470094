/*
 * Page indicator that draws one filled dot per item, centred in a row of at least twenty equal
 * slots. It fades the current and next dots by the scroll offset, so the highlight slides between
 * neighbours.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

import app.weather.widget.IndicatorView;

public class _WidgetTutorialNavigatorView extends IndicatorView {

    public _WidgetTutorialNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Paint dotPaint;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.itemCount == 0) {
            return;
        }
        if (this.dotPaint == null) {
            this.dotPaint = new Paint();
            this.dotPaint.setAntiAlias(true);
            this.dotPaint.setColor(Color.WHITE);
            this.dotPaint.setStyle(Paint.Style.STROKE);
        }
        System.nanoTime();

        // The slot count has the same parity as itemCount so the dots centre exactly; for example,
        // 5 items give 21 slots, starting at slot (21-5)/2 = 8.
        int fillCount = Math.max(this.itemCount, 20);
        if (fillCount % 2 != this.itemCount % 2) {
            fillCount++;
        }
        float h = (float) getHeight();
        float w = (float) getWidth();
        float offsetX = w / ((float) fillCount);
        // The dot diameter is the smaller of the height and one slot width, so dots never overlap.
        float r = Math.min(h, offsetX);
        int startIndex = (fillCount - this.itemCount) / 2;
        this.dotPaint.setStrokeWidth(r / 8);

        for (int i = 0; i < this.itemCount; i++) {
            float centerX = (((float) (i + startIndex)) * offsetX) + (offsetX / 2.0f);
            float centerY = h / 2.0f;
            float alpha = 0.2f;
            // With currentItem 2 and positionOffset 0.25, dot 2 gets alpha 0.2+0.75*0.8 = 0.8 and
            // dot 3 gets 0.2+0.25*0.8 = 0.4.
            if (this.currentItem == i || this.currentItem == i - 1) {
                float fromLeft;
                if (this.currentItem == i) {
                    fromLeft = 1.0f - positionOffset;
                } else {
                    fromLeft = positionOffset;
                }
                alpha += fromLeft * 0.8f;
            }
            dotPaint.setStyle(Paint.Style.FILL);
            this.dotPaint.setColor(ColorUtils.blendARGB(Integer.MAX_VALUE, Color.WHITE, alpha));
            canvas.drawCircle(centerX, centerY, r / 2.0f, this.dotPaint);
        }
    }
}
