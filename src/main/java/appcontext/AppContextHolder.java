package appcontext;

import android.content.Context;

/**
 * The application context of the notification module, set by the application in onCreate.
 */
public final class AppContextHolder {
    public static Context context;
}
