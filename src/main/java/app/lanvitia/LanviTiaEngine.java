/*
 * Runs a live wallpaper that fills the surface with black, then draws a star particle scene and a
 * phased moon on a background thread, and lets a horizontal swipe nudge the scene. resize builds
 * the stars once, lays out the moon and starts a RenderLoop on the executor. setVisible(true) and
 * resize replace any running loop by setting its stopped flag first. The loop and the touch
 * handler share frameDelayMs and swipeOffset: a touch speeds frames to 16 ms and sets a clamped
 * offset, while the loop decays the offset and relaxes the delay to 32 ms. A delay of 100 ms or
 * more makes the loop idle without drawing.
 */
package app.lanvitia;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.fenvaro.wallpaper.base._BaseWallpaperService;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import renderer.RadarWebHelperBase;
import starfield.StarPoint;

/** Wallpaper engine drawing the particle scene and the moon phase. */
public final class LanviTiaEngine extends RadarWebHelperBase {

    public final ParticleScene scene = new ParticleScene();
    public final MoonRenderer moon = new MoonRenderer();

    public RenderLoop loop;
    public float touchStartX;
    public float swipeOffset;
    /**
     * Milliseconds slept after each frame: 16 during a touch, 32 while visible and idle, and 1200
     * when hidden. RenderLoop treats any value of 100 or more as idle.
     */
    public int frameDelayMs = 16;

    public ExecutorService executor = Executors.newCachedThreadPool();

    public float offset = 0f;

    public LanviTiaEngine() { super(null); }

    @Override public void createEngine() {
        loop = new RenderLoop();
    }

    @Override public void stopDrawing() {
        loop.stopped = true;
        scene.visible = false;
        moon.visible = false;
    }

    @Override public void resize(int w, int h) {
        scene.width = w;
        // Particles are built only once, on the first size above 10 px in each direction; later
        // resizes keep the old positions even when the surface size has changed.
        if (scene.particles == null && w > 10 && h > 10) {
            scene.particles = new ArrayList<>();
            Random random = new Random();
            // 320 points at random positions with third argument 0 and size 0 to 4, then 40 with
            // third argument 1 and size 2 to 4.
            for (int n = 0; n < 320; n++) {
                int x = random.nextInt(w);
                int y = random.nextInt(h);
                int size = random.nextInt(5);
                scene.particles.add(new StarPoint(x, y, 0, size));
            }
            for (int n = 0; n < 40; n++) {
                int x = random.nextInt(w);
                int y = random.nextInt(h);
                scene.particles.add(new StarPoint(x, y, 1, random.nextInt(3) + 2));
            }
        }
        scene.paint.setColor(Color.WHITE);
        scene.visible = true;

        moon.width = w;
        moon.fillPaint.setStrokeWidth(6f);
        moon.fillPaint.setAntiAlias(true);
        moon.fillPaint.setColor(Color.BLACK);
        moon.outlinePaint.setMaskFilter(moon.blurFilter);
        moon.outlinePaint.setColor(Color.BLACK);
        // Below API 28 the blurred outline uses a 1 px stroke, and from API 28 on a 50 px stroke.
        if (Build.VERSION.SDK_INT < 28) {
            moon.outlinePaint.setStrokeWidth(1f);
        } else {
            moon.outlinePaint.setStrokeWidth(50f);
        }
        moon.outlinePaint.setStyle(Paint.Style.STROKE);
        // The phase must be ready before the loop below starts drawing.
        moon.updatePhase(System.currentTimeMillis());
        moon.showOutline = true;
        // load the moon drawable from the wallpaper service context
        Context srv = _BaseWallpaperService.instance;
        if (srv != null) {
            moon.moonBitmap = BitmapFactory.decodeResource(srv.getResources(),
                    R.drawable.ic_full_moon);
        }
        // place the moon centred horizontally, 30% down the shorter side
        if (moon.moonBitmap != null) {
            moon.srcRect = new Rect(0, 0, moon.moonBitmap.getWidth(), moon.moonBitmap.getHeight());
            int size = Math.min(w, h);
            float sizeF = size;
            // Example: 1080x1920 gives size 1080, radius (int)(0.7*1080/2)=378, center 540 and top
            // 324, so destRect is (162, 324, 918, 1080).
            int radius = (int) (0.7f * sizeF / 2f);
            int center = w / 2;
            float top = sizeF * 0.3f;
            moon.destRect = new RectF(center - radius, top,
                    center + radius, radius * 2f + top);
            // Cleared so that MoonRenderer.draw rebuilds its inset rectangle for the new diameter.
            moon.clipRect = null;
        }
        moon.visible = true;
        // The old loop exits at its next check of stopped, so from then on only the new loop keeps
        // drawing.
        if (loop != null) loop.stopped = true;
        loop = new RenderLoop();
        executor.execute(loop);
    }

    @Override public void setVisible(boolean vis) {
        if (vis) {
            // 32 ms while visible; a touch drops it to 16.
            frameDelayMs = 32;
            if (loop != null) loop.stopped = true;
            loop = new RenderLoop();
            executor.execute(loop);
        } else {
            loop.stopped = true;
            // A delay of 100 ms or more makes any loop still running sleep instead of drawing.
            frameDelayMs = 1200;
        }
    }

    @Override public void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                frameDelayMs = 16;
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved left, then clamped to -10..10. For example, a
                // start of 300 and a current x of 250 gives 50, which is stored as 10.
                swipeOffset = touchStartX - event.getX();
                swipeOffset = Math.min(swipeOffset, 10f);
                swipeOffset = (swipeOffset < -10f) ? -10f : swipeOffset;
                scene.swipeOffset = swipeOffset;
                break;
        }
    }

    @Override
    public void setOffset(float offset) {
        // Stores the given offset scaled by 80, so 0.5 becomes 40.
        this.offset = offset * 80f;
    }

    /** Render loop; stops when no canvas is available or after repeated failures. */
    public final class RenderLoop implements Runnable {
        public volatile boolean stopped = false;

        @Override
        public void run() {
            // Failures are counted over the whole run and are not reset after good frames.
            int c = 0;
            while (!stopped) {
                try {
                    int delay = frameDelayMs;
                    // Idle mode sleeps without touching the surface, then re-checks stopped.
                    if (delay >= 100) {
                        try {
                            Thread.sleep(delay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    SurfaceHolder holder = (SurfaceHolder) surfaceHolder;
                    // If there is no holder, or lockCanvas returns null, control falls through to
                    // the break below and the loop ends.
                    if (holder != null) {
                        Canvas canvas = holder.lockCanvas();
                        if (canvas != null) {
                            canvas.drawColor(Color.BLACK);
                            if (scene.visible) {
                                scene.draw(canvas);
                            }
                            // Animation clock for the scene: it advances 10 per frame and wraps to
                            // 0 after passing 1000.
                            scene.tick += 10f;
                            if (scene.tick > 1000f) {
                                scene.tick = 0f;
                            }
                            if (moon.visible) {
                                moon.draw(canvas);
                            }
                            // Recomputes the phase once refreshIntervalMillis has passed in either
                            // direction, so a clock set backwards also triggers a refresh.
                            if (Math.abs(System.currentTimeMillis() - moon.lastUpdateMillis)
                                    > moon.refreshIntervalMillis) {
                                moon.updatePhase(System.currentTimeMillis());
                            }
                            holder.unlockCanvasAndPost(canvas);

                            // Re-reads frameDelayMs, which the touch thread may have changed since
                            // the top of the frame.
                            Thread.sleep(frameDelayMs);

                            // Eases the swipe back by 0.5 per frame and snaps to 0 inside ±1;
                            // starting from 10, this takes 19 frames.
                            if (swipeOffset > 1.0f) swipeOffset -= 0.5f;
                            else if (swipeOffset < -1.0f) swipeOffset += 0.5f;
                            else swipeOffset = 0.0f;

                            // Once a touch has settled, the 16 ms touch rate relaxes to 32 ms.
                            if (swipeOffset == 0.0f && frameDelayMs == 16)
                                frameDelayMs = 32;

                            scene.swipeOffset = swipeOffset;
                            continue;
                        }
                        holder.toString();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Up to five failures each get a one-second pause and a retry; the sixth ends
                    // the loop.
                    if (++c <= 5) {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }
                        continue;
                    }
                }
                // Reached when the holder or canvas is missing, or after too many failures.
                break;
            }
        }
    }
}
