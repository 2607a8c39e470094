package app.settings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Drawables turned into bitmaps for views that draw bitmaps.
 */
public final class DrawableUtils {
    /**
     * The drawable at its own size; a colour other than 0 paints its shape in that colour.
     */
    public static Bitmap toBitmap(Drawable drawable, int color) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable copy = drawable.mutate();
        if (color != 0) {
            copy.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        copy.setBounds(0, 0, width, height);
        copy.draw(canvas);
        return bitmap;
    }
}
