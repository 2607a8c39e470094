package ads.internal;

import android.util.Log;

/**
 * Log lines of the ads client, under one tag.
 */
public final class ClientLog {
    public static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
