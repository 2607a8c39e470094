package appbar;

import android.os.Build;

/**
 * The platform level against the last level without runtime permissions: while maxValue is above
 * minValue, a location permission has to be asked for at run time.
 */
public final class AppBarConfig {
    public static int maxValue = Build.VERSION.SDK_INT;
    public static int minValue = Build.VERSION_CODES.LOLLIPOP_MR1;
}
