package renderer;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Drawing side of a live-wallpaper engine. The wallpaper service hands it its surface and forwards
 * the engine's lifecycle: surface created, size, visibility, offsets, touches and destruction.
 */
public abstract class RadarWebHelperBase {
    /** Set by the service's engine before its surface exists; read by the drawing thread. */
    public volatile SurfaceHolder surfaceHolder;

    public RadarWebHelperBase(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    /** The surface exists: prepare drawing. */
    public abstract void createEngine();

    /** The surface has this size: lay out and start drawing. */
    public abstract void resize(int width, int height);

    public abstract void setVisible(boolean visible);

    /** Horizontal wallpaper offset, 0 to 1 across the home screens. */
    public abstract void setOffset(float offset);

    public abstract void onTouch(MotionEvent event);

    /** Stops all drawing. */
    public abstract void stopDrawing();

    /** The surface is gone: drawing stops for good. */
    public void destroy() {
        stopDrawing();
    }
}
