package xmlparser;

import android.graphics.Bitmap;

/**
 * Image loading of the promotion library: the callback that receives a loaded bitmap.
 */
public final class ImageLoader {
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
