package util;

import java.io.File;

import forecast.weather.live.R;
import weather.core.AppGlobals;

/**
 * Files of the widget and notification themes: where a downloaded theme zip is kept, and the
 * texts shown while it downloads.
 */
public final class FileHelper {

    /** _WidgetRoundImageView's attributes: index 0 is the corner radius. */
    public static final int[] attrs = R.styleable.WidgetRoundImageView;

    /** The local path of the theme zip named fileName, in the app's files directory. */
    public static String themeFilePath(String fileName) {
        return new File(AppGlobals.context.getFilesDir(), fileName).getAbsolutePath();
    }

    /** Lower-case hexadecimal digits of bytes, two per byte. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /** A download progress in percent as shown beside the theme name, e.g. "45%". */
    public static String toDisplayName(int progress) {
        return progress + "%";
    }
}
