/*
 * Runs the moon live wallpaper's engine against a bitmap-backed surface with native graphics, so
 * drawing yields real pixels. The engine is walked through onCreate, onSurfaceCreated,
 * onSurfaceChanged and onSurfaceDestroyed in that order. Three frames from the LanviTiaEngine
 * renderer must be posted before destruction, after which the renderer's moon and particle state
 * is checked. litDay and litPixels set the moon's lastUpdateMillis to 0 before calling updatePhase
 * with the time under test.
 */
package com.fenvaro.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.lanvitia.LanviTiaEngine;

/**
 * The moon live wallpaper: the service's engine hands its surface to LanviTiaEngine, which draws
 * frames of stars and the moon until the surface goes away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoonWallpaperServiceTest {

    /** A surface backed by a bitmap; each posted frame is counted. */
    static final class BitmapHolder implements SurfaceHolder {
        /**
         * Every lockCanvas call draws into this one bitmap, which has the 1080 by 1920 size that
         * getSurfaceFrame reports.
         */
        final Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        /**
         * Counts down once per posted frame, so await returns after the third.
         */
        final CountDownLatch frames = new CountDownLatch(3);
        volatile Bitmap lastFrame;

        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) {
            // A copy is kept because the next frame draws over the same bitmap.
            lastFrame = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            frames.countDown();
        }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 1080, 1920); }
        @Override public Surface getSurface() { return null; }
    }

    @Test
    public void engineDrawsTheMoonOnItsSurface() throws Exception {
        _BaseWallpaperService service = Robolectric.setupService(_BaseWallpaperService.class);
        // setupService creates the service, which must set the static instance to itself.
        assertSame(service, _BaseWallpaperService.instance);
        WallpaperService.Engine created = service.onCreateEngine();
        _BaseWallpaperService.WallpaperEngine engine = (_BaseWallpaperService.WallpaperEngine) created;
        LanviTiaEngine renderer = (LanviTiaEngine) engine.renderer;

        BitmapHolder holder = new BitmapHolder();
        engine.onCreate(holder);
        assertSame(holder, renderer.surfaceHolder);
        // The engine takes touches, which steer the renderer's stars.
        int flags = org.robolectric.util.ReflectionHelpers.getField(engine, "mWindowFlags");
        assertEquals(0, flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 1, 1080, 1920);
        // Fails if three frames are not posted within 10 seconds.
        assertTrue("frames drawn", holder.frames.await(10, TimeUnit.SECONDS));
        engine.onSurfaceDestroyed(holder);

        assertNotNull(renderer.moon.moonBitmap);
        assertNotNull(renderer.scene.particles);
        assertEquals(360, renderer.scene.particles.size());
        assertNotEquals(0, renderer.moon.lastUpdateMillis);

        // The moon sits centred, 30% down the shorter side: 1080 wide gives a disc of radius 378
        // around (540, 702). On the full-moon day (2024-06-22 UTC) it is lit across its middle, on
        // the new-moon day (2024-07-05) it is dark.
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // litDay returns the whole-number part of moon.phase after the update.
            assertEquals(15, litDay(renderer, 1719057600000L));
            // 25 of the 34 sampled points must be lit; the disc spans x 162 to 918 on that row, so
            // every sample falls inside it.
            assertTrue(litPixels(renderer, 1719057600000L) > 25);
            // At this time no sampled point may pass the brightness test.
            assertEquals(0, litPixels(renderer, 1720180800000L));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    private static int litDay(LanviTiaEngine renderer, long time) {
        renderer.moon.lastUpdateMillis = 0;
        renderer.moon.updatePhase(time);
        return (int) renderer.moon.phase;
    }

    /** Draws the moon alone for time on a black frame and counts lit pixels across its middle. */
    private static int litPixels(LanviTiaEngine renderer, long time) {
        renderer.moon.lastUpdateMillis = 0;
        renderer.moon.updatePhase(time);
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // With a black background, any pixel whose red and green both exceed 120 comes from the
        // moon.
        canvas.drawColor(Color.BLACK);
        renderer.moon.draw(canvas);
        int lit = 0;
        // Samples x = 200, 220, … 860, which is 34 points, along row 702, the centre row of the
        // disc.
        for (int x = 200; x < 880; x += 20) {
            int pixel = frame.getPixel(x, 702);
            if (Color.red(pixel) > 120 && Color.green(pixel) > 120) {
                lit++;
            }
        }
        return lit;
    }
}
