package signals;

import android.util.Log;
import android.util.Pair;

/**
 * Reports a signal-collection event of one session: the page, the session id, the event name and
 * its name/value pairs, as one log line.
 */
public final class SignalReporter {
    public static final String TAG = "SignalReporter";

    @SafeVarargs
    public static void report(String url, String sessionId, String event, Pair<String, String>... extras) {
        StringBuilder line = new StringBuilder(event).append(" session=").append(sessionId).append(" url=").append(url);
        for (Pair<String, String> extra : extras) {
            line.append(' ').append(extra.first).append('=').append(extra.second);
        }
        Log.i(TAG, line.toString());
    }
}
