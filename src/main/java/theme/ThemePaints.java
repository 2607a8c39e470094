/*
 * Copies a color attribute from a theme onto a paint. The color is 0 (fully transparent) when the
 * attribute does not resolve, and the TypedArray is recycled even when paint is null.
 */
package theme;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;

public final class ThemePaints {

    public static void setColorFromTheme(Paint paint, Resources.Theme theme, int attr) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{attr});
        int color = array.getColor(0, 0);
        if (paint != null) {
            paint.setColor(color);
        }
        array.recycle();
    }
}
