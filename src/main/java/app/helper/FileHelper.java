package app.helper;

import android.app.Application;
import android.content.Context;

/**
 * The Application a context belongs to.
 */
public final class FileHelper {

    /** The context itself when it is the Application, else its application context; null if neither is one. */
    public static Application getApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        Context applicationContext = context.getApplicationContext();
        return applicationContext instanceof Application ? (Application) applicationContext : null;
    }
}
