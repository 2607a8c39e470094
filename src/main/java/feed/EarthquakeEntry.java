package feed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One entry of JMA's volcano and earthquake feed: its title, its text, the address of its full
 * document, when it was updated (the feed's ISO 8601 time) and its kind (1 eruption warning,
 * 2 ashfall forecast, 3 hypocenter and intensity, 4 eruption observation; 0 other).
 */
public final class EarthquakeEntry {
    public String title;
    public String content;
    public String link;
    public String updated;
    public int type;

    /**
     * The feed's time, e.g. "2024-05-01T03:04:05Z", as local time "2024/05/01 12:04"; text that is
     * not such a time is returned unchanged, and null gives "".
     */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(time);
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
