package sdkcore;

import android.util.Log;

/**
 * The ads SDK core, holding the logger its components report errors to.
 */
public final class SdkCore {
    public static final SdkCore instance = new SdkCore();

    public final Logger logger = new Logger();

    public static final class Logger {
        /** Logs the error with the place it came from. */
        public void logError(Throwable throwable, String where) {
            Log.e("SdkCore", where, throwable);
        }
    }
}
