/*
 * Checks the SimpleDateFormat objects that DateFormats returns against the stored time and date
 * settings, formatting two fixed instants in UTC. setUp points AppSettings at the test application
 * so the preferences written through WeatherHelper take effect. It also pins the default locale to
 * US for English weekday names and AM/PM, and tearDown restores the earlier locale.
 */
package dates;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The hour and date labels of the forecast lists. Midnight must read "00:00" or "12 AM", the
 * texts the hourly lists compare against to show the date instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateFormatsTest {

    /** 2024-03-07 00:00 and 15:05 UTC, a Thursday. */
    private static final long MIDNIGHT = 1709769600000L;
    /**
     * (15 × 60 + 5) minutes is 905 minutes, or 54,300,000 ms after midnight, which gives 15:05.
     */
    private static final long AFTERNOON = MIDNIGHT + (15 * 60 + 5) * 60_000L;

    private Application app;
    private Locale locale;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppSettings.app = app;
        locale = Locale.getDefault();
        // The default locale is shared by the whole JVM, so it is saved here and put back in
        // tearDown.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static String inUtc(SimpleDateFormat format, long time) {
        // A fixed zone makes the result independent of the machine's own zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    @Test
    public void hourFollowsThe24HourSetting() {
        WeatherHelper.setBooleanPreference(app, "SETTING_TIME_FORMAT_24", true);
        assertEquals("00:00", inUtc(DateFormats.timeFormat(), MIDNIGHT));
        assertEquals("15:05", inUtc(DateFormats.timeFormat(), AFTERNOON));

        // A new format is fetched after each change, and the results differ, so each call reads
        // the setting at that moment.
        WeatherHelper.setBooleanPreference(app, "SETTING_TIME_FORMAT_24", false);
        assertEquals("12 AM", inUtc(DateFormats.timeFormat(), MIDNIGHT));
        // The 12-hour form shows only the hour, so 15:05 reads "3 PM" with its minutes dropped.
        assertEquals("3 PM", inUtc(DateFormats.timeFormat(), AFTERNOON));
    }

    @Test
    public void datesFollowTheDatePatternSetting() {
        WeatherHelper.setStringPreference(app, "setting_date_format", "dd/MM/yyyy");
        // The short form keeps day and month in the setting's order and drops the year, while the
        // full form keeps the whole pattern.
        assertEquals("07/03", inUtc(DateFormats.dateFormat(), MIDNIGHT));
        assertEquals("07/03/2024", inUtc(DateFormats.fullDateFormat(), MIDNIGHT));

        WeatherHelper.setStringPreference(app, "setting_date_format", "MM/dd/yyyy");
        assertEquals("03/07", inUtc(DateFormats.dateFormat(), MIDNIGHT));

        WeatherHelper.setStringPreference(app, "setting_date_format", "yyyy/MM/dd");
        // A year-first pattern still gives month then day in the short form.
        assertEquals("03/07", inUtc(DateFormats.dateFormat(), MIDNIGHT));
        assertEquals("2024/03/07", inUtc(DateFormats.fullDateFormat(), MIDNIGHT));
    }

    @Test
    public void dayIsTheShortWeekdayInTheCityZone() {
        assertEquals("Thu", inUtc(DateFormats.dayFormat(), MIDNIGHT));
        SimpleDateFormat day = DateFormats.dayFormat();
        // The weekday follows the zone set on the format: in early March New York is UTC−5, so
        // MIDNIGHT falls at 19:00 the day before.
        day.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        // Midnight in UTC is still Wednesday evening in New York.
        assertEquals("Wed", day.format(new Date(MIDNIGHT)));
    }
}
