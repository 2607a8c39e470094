package render;

import android.graphics.Canvas;

/**
 * One layer of a wallpaper frame: it is drawn only while visible, across a surface width px wide.
 */
public abstract class BaseRenderer {
    public volatile boolean visible;
    public int width;

    public abstract void draw(Canvas canvas);
}
