/*
 * Draws a dark pill-shaped track split into three equal slots, with a yellow pill marking the
 * selected slot. selectLayer slides the highlight when moving between two selections and fades it
 * when a selection appears or is cleared. Each animation lasts 300 ms and redraws on every frame,
 * with indicatorPosition holding the slot as a float and innerAlpha the fade.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于radar layer切换和过渡的指示颜色块控件
 */
public class _RadarLayerIndicatorView extends View {


    /**
     * Any negative index means nothing is selected.
     */
    public int currentIndex = -1;
    public float startOffset = 0;
    public float endOffset = 0;
    public float indicatorPosition = 0;
    public float innerAlpha = 0;
    public final ValueAnimator selectAnimator = ValueAnimator.ofFloat(0, 1);
    public final ValueAnimator deselectAnimator = ValueAnimator.ofFloat(0, 1);
    public final Path outerPath = new Path();
    public final Path innerPath = new Path();
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public _RadarLayerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerPaint.setColor(0x99000000);
        outerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(0xFFFFC020);
        innerPaint.setStyle(Paint.Style.FILL);

        selectAnimator.addUpdateListener(it -> {
            float value = (float) it.getAnimatedValue();
            indicatorPosition = startOffset + (endOffset - startOffset) * value;
            invalidate();
        });
        selectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Capturing the position at each start lets a restarted slide continue from
                // wherever the highlight is mid-flight.
                startOffset = indicatorPosition;
                endOffset = currentIndex;
            }
        });
        selectAnimator.setDuration(300);

        deselectAnimator.addUpdateListener(it -> {
            float value = (float) it.getAnimatedValue();
            // The direction is read from currentIndex on every frame: the highlight fades in after
            // a selection appears and out after one is cleared.
            innerAlpha = currentIndex >= 0 ? value : 1 - value;
            invalidate();
        });
        deselectAnimator.setDuration(300);
    }

    public final void selectLayer(int index) {

        if (index != currentIndex) {

            // This is false only when both indices are negative, as with -2 after -1, which
            // changes nothing.
            boolean hasIndex = index >= 0 || currentIndex >= 0;


            if (hasIndex) {
                if (index >= 0 && currentIndex >= 0) {
                    currentIndex = index;
                    startOffset = indicatorPosition;
                    endOffset = currentIndex;
                    selectAnimator.start();
                } else {
                    currentIndex = index;
                    if (index >= 0) {
                        // An appearing highlight jumps straight to its slot because it fades in
                        // there, while a cleared one stays put and fades out in place.
                        selectAnimator.cancel();
                        indicatorPosition = currentIndex;
                    }
                    deselectAnimator.start();
                }
            }
        }
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(outerPath, outerPaint);

        int width = getWidth();
        float widthPerStep = width / 3f;

        canvas.save();
        innerPaint.setAlpha((int) (innerAlpha * 255));
        // Example: w=300 gives 100-pixel slots, so indicatorPosition 2 shifts the slot-0 shape
        // right by 200, and 1.5 mid-slide sits between two slots.
        canvas.translate(widthPerStep * indicatorPosition, 0);
        canvas.drawPath(innerPath, innerPaint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float halfHeight = h / 2f;
        outerPath.reset();
        // The left cap starts at the top of an ellipse in the rect (0, 0, h/2, h) and sweeps 180°
        // counter-clockwise to its bottom; the right cap mirrors it from bottom to top, and close
        // joins the top edge.
        outerPath.arcTo(0, 0, halfHeight, h, -90, -180, true);
        outerPath.lineTo(w - halfHeight, h);
        outerPath.arcTo(w - halfHeight, 0, w, h, 90, -180, false);
        outerPath.close();

        float widthPerStep = w / 3f;

        // The highlight uses the same outline narrowed to one slot of width w/3 at slot 0, and
        // onDraw moves it by translation.
        innerPath.reset();
        innerPath.moveTo(halfHeight, 0);
        innerPath.arcTo(0, 0, halfHeight, h, -90, -180,false);
        innerPath.lineTo(widthPerStep - halfHeight, h);
        innerPath.arcTo(widthPerStep - halfHeight, 0, widthPerStep, h, 90, -180,false);
        innerPath.close();
    }
}
