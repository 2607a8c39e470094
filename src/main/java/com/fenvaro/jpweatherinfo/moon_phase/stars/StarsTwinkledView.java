/*
 * Draws a drifting field of white dots. On the first draw where the view is larger than 10 pixels
 * in both dimensions, it builds 360 random StarPoints. On every draw it then shifts each point
 * left by its own speed plus expandSpeed and wraps it back onto the screen. Points of kind 1 fade
 * with phase, while the rest stay fully opaque. Callers change the drift through setExpandSpeed,
 * and on detach the animator is cancelled and ended.
 */
package com.fenvaro.jpweatherinfo.moon_phase.stars;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import starfield.StarPoint;

import java.util.ArrayList;
import java.util.Random;

public class StarsTwinkledView extends View {


    public Paint paint = new Paint();
    public ArrayList<StarPoint> stars;
    public ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Sets the alpha of kind-1 points as 255 * sin(π·phase): a phase of 0.5 gives 255, while the
     * initial 1.0 gives sin(π) ≈ 1.2e-16, which casts to alpha 0.
     */
    public float phase = 1.0f;
    public Random random = new Random();
    public long lastTime = 0;
    /**
     * Extra pixels per draw added to every point's own leftward speed; set through setExpandSpeed.
     */
    public float expandSpeed;

    public StarsTwinkledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stars are built lazily because width and height are 0 until layout. If the view is 10
        // pixels or smaller in either dimension, the list stays null, the draw is skipped and
        // generation is retried on the next draw.
        if (stars == null) {
            int w = getWidth();
            int h = getHeight();
            if (w > 10 && h > 10) {
                stars = new ArrayList<>();
                // A local Random for generation that shadows the field; the field is used only for
                // the wrap-around offsets below.
                Random random = new Random();

                for (int i = 0; i < 320; ++i) {
                    int x = random.nextInt(w);
                    int y = random.nextInt(h);
                    // First group: 320 points with stroke widths 0–4 from nextInt(5).
                    int strokeWidth = random.nextInt(5);
                    StarPoint point = new StarPoint(x, y, 0, strokeWidth);
                    stars.add(point);
                }

                for (int i = 0; i < 40; ++i) {
                    int x = random.nextInt(w);
                    int y = random.nextInt(h);
                    // Second group: 40 points with stroke widths 2–4 from nextInt(3) + 2.
                    StarPoint pt = new StarPoint(x, y, 1, random.nextInt(3) + 2);
                    stars.add(pt);
                }
            }
        }

        if (stars == null) {
            return;
        }
        for (StarPoint pt : stars) {
            paint.setStrokeWidth(pt.strokeWidth);
            // A point that went past the left edge on the previous draw respawns 0–19 pixels
            // beyond the right edge before it moves.
            if (pt.x < 0) {
                pt.x = getWidth() + random.nextInt(20);
            }
            pt.x -= pt.speed + expandSpeed;
            // Reached only when speed plus expandSpeed is negative, so the point drifts rightward;
            // it then re-enters between -10 and 14.
            if (pt.x > getWidth() + 10) {
                pt.x = random.nextInt(25) - 10;
            }
            if (pt.kind == 1) {
                int nAlpha = (int) (255 * (Math.sin(Math.PI * phase)));
                paint.setAlpha(nAlpha);
                canvas.drawCircle(pt.x, pt.y, pt.radius, paint);
            } else {
                paint.setAlpha(255);
                canvas.drawCircle(pt.x, pt.y, pt.radius, paint);
            }
        }

    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator.end();
        }

    }

    public void setExpandSpeed(float expandSpeed) {
        this.expandSpeed = expandSpeed;
    }
}
