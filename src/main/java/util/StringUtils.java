package util;

import java.util.Locale;

/** Texts shown to the user. */
public final class StringUtils {

    private StringUtils() {
    }

    /** A byte count as shown beside a download, e.g. "512 B", "3.4 KB", "1.2 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }
}
