package app.lanvitia;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Random;

import render.BaseRenderer;
import starfield.StarPoint;

/**
 * The wallpaper's star field: stars drift left (faster while the user swipes) and re-enter at the
 * right edge; kind 1 stars fade in and out with tick.
 */
public final class ParticleScene extends BaseRenderer {
    public final Paint paint = new Paint();
    public ArrayList<StarPoint> particles;
    /** Extra drift per frame from a swipe, -10 to 10. */
    public float swipeOffset;
    /** Twinkle clock, 0 to 1000. */
    public float tick;
    public final Random random = new Random();

    @Override
    public void draw(Canvas canvas) {
        if (particles == null) {
            return;
        }
        float phase = tick / 1000f;
        for (StarPoint pt : particles) {
            paint.setStrokeWidth(pt.strokeWidth);
            if (pt.x < 0) {
                pt.x = width + random.nextInt(20);
            }
            pt.x -= pt.speed + swipeOffset;
            if (pt.x > width + 10) {
                pt.x = random.nextInt(25) - 10;
            }
            if (pt.kind == 1) {
                paint.setAlpha((int) (255 * Math.sin(Math.PI * phase)));
            } else {
                paint.setAlpha(255);
            }
            canvas.drawCircle(pt.x, pt.y, pt.radius, paint);
        }
    }
}
