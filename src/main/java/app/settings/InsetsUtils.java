package app.settings;

import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Facts about a window's insets.
 */
public final class InsetsUtils {
    /**
     * True when the insets report a display cutout (API 28 and up); false without insets.
     */
    public static boolean hasDisplayCutout(Context context, WindowInsets insets) {
        if (insets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        return insets.getDisplayCutout() != null;
    }
}
