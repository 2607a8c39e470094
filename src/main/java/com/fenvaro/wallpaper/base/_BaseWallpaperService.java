/*
 * Live wallpaper service that stores its running instance in a static field when created and gives
 * each new engine a fresh LanviTiaEngine as its renderer. The engine passes the platform's
 * wallpaper callbacks on to that renderer: the surface holder at engine creation, the horizontal
 * scroll offset, the new size on surface change, renderer setup and teardown with the surface,
 * touch events and visibility. Every hand-off checks the renderer for null first, because the
 * field is public and can be set to null from outside.
 */
package com.fenvaro.wallpaper.base;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.lanvitia.LanviTiaEngine;

import java.util.Objects;

import renderer.RadarWebHelperBase;

public class _BaseWallpaperService extends android.service.wallpaper.WallpaperService {
    /**
     * Set in onCreate and not cleared in the shown code, so it refers to the most recently created
     * service.
     */
    public static _BaseWallpaperService instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public final android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
        // Each call builds its own renderer, so two engines, such as the preview and the home
        // screen, never share one.
        return new WallpaperEngine(new LanviTiaEngine());
    }

    public final class WallpaperEngine extends android.service.wallpaper.WallpaperService.Engine {
        public RadarWebHelperBase renderer;

        public WallpaperEngine(RadarWebHelperBase renderer) {
            this.renderer = renderer;
        }

        @Override
        public final SurfaceHolder getSurfaceHolder() {
            return super.getSurfaceHolder();
        }

        @Override
        public final void onCreate(SurfaceHolder surfaceHolder) {
            if (renderer != null) {
                // The holder is stored before super.onCreate because the surface callbacks that
                // use it arrive only after engine creation.
                renderer.surfaceHolder = surfaceHolder;
            }
            super.onCreate(surfaceHolder);
            // Unless touch events are enabled, the platform never calls onTouchEvent, and
            // renderer.onTouch would never run.
            setTouchEventsEnabled(true);
        }

        @Override
        public final void onDestroy() {
            if (renderer != null) {
                Objects.requireNonNull(renderer);
            }
            super.onDestroy();
        }

        @Override
        public final void onOffsetsChanged(float v, float v1, float v2, float v3, int i, int i1) {
            super.onOffsetsChanged(v, v1, v2, v3, i, i1);
            if (renderer != null) {
                // Only the first argument, the x offset from 0 at the first home page to 1 at the
                // last, is passed on; the y offset and the step and pixel values are dropped.
                renderer.setOffset(v);
            }
        }

        @Override
        public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            if (renderer != null) {
                Objects.toString(surfaceHolder);
                // The renderer gets width i1 and height i2; the pixel format i is not passed on.
                renderer.resize(i1, i2);
            }
            super.onSurfaceChanged(surfaceHolder, i, i1, i2);
        }

        @Override
        public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            if (renderer != null) {
                renderer.toString();
                renderer.createEngine();
            }
            super.onSurfaceCreated(surfaceHolder);
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (renderer != null) {
                renderer.toString();
                Objects.toString(surfaceHolder);
                renderer.destroy();
            }
            super.onSurfaceDestroyed(surfaceHolder);
        }

        @Override
        public final void onTouchEvent(MotionEvent motionEvent) {
            super.onTouchEvent(motionEvent);
            if (renderer != null) {
                renderer.onTouch(motionEvent);
            }
        }

        @Override
        public final void onVisibilityChanged(boolean z) {
            super.onVisibilityChanged(z);
            if (renderer != null) {
                renderer.setVisible(z);
            }
        }
    }
}
