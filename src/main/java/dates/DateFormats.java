package dates;

import app.settings.AppSettings;
import app.util.MoonPhaseIcons;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * New date formats for the forecast screens, following the 24-hour and date pattern settings.
 * Each call gives a new instance, so callers may set its time zone.
 */
public final class DateFormats {

    /** The moon phase icon of a day. */
    public static final MoonPhaseIcons moonPhaseIcons = new MoonPhaseIcons();

    private DateFormats() {
    }

    /**
     * The hour of day: "HH:mm" on the 24-hour clock, else "h a" (for example "3 PM"). Locale.US
     * keeps "AM" and "PM" in English, so midnight reads "00:00" or "12 AM".
     */
    public static SimpleDateFormat timeFormat() {
        return new SimpleDateFormat(AppSettings.isTimeFormat24() ? "HH:mm" : "h a", Locale.US);
    }

    /** The user's date pattern without the year: "yyyy/MM/dd" gives "MM/dd", "dd/MM/yyyy" "dd/MM". */
    public static SimpleDateFormat dateFormat() {
        String pattern = AppSettings.getDateFormat().replace("yyyy/", "").replace("/yyyy", "").replace("yyyy-", "");
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** The user's date pattern with the year, for example "yyyy/MM/dd". */
    public static SimpleDateFormat fullDateFormat() {
        return new SimpleDateFormat(AppSettings.getDateFormat(), Locale.getDefault());
    }

    /** The short day of the week in the device language, for example "Tue". */
    public static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("EEE", Locale.getDefault());
    }

    /** Today's date in the given pattern, to show what a date pattern looks like. */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
