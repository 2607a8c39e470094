package app.settings;

import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Window inset checks.
 */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    /** True when the insets report a display cutout (a notch); cutouts exist from API 28. */
    public static boolean hasDisplayCutout(Context context, WindowInsets insets) {
        return insets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && insets.getDisplayCutout() != null;
    }
}
