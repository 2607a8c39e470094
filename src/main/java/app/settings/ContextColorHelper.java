package app.settings;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether a context shows the dark (night) variant of the app.
 */
public final class ContextColorHelper {
    public static boolean isDarkMode(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
