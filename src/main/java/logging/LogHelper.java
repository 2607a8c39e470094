package logging;

import android.util.Log;

/**
 * One debug log line: the value is appended to the message begun in the builder and logged under
 * the tag.
 */
public final class LogHelper {
    public static void appendAndLog(StringBuilder message, String value, String tag) {
        Log.d(tag, message.append(value).toString());
    }
}
