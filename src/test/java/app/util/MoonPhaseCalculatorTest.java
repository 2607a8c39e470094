/*
 * Checks MoonPhaseCalculator and MoonData against the 2024 phases listed below. at() turns a
 * wall-clock hour in a zone into an instant, so the same calendar day can be asked about in London
 * and in Tokyo and their phase indexes compared. Around the July new moon the two cities fall on
 * different days. getLunationLength takes no zone, so that test forces the default zone to UTC and
 * restores it in finally. MoonData is filled for London at 02:00 on the June full moon, and its
 * age, phase, detail items and moonrise and moonset hours are checked.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.fenvaro.jpweatherinfo.bean.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

import detail.DetailItem;
import forecast.weather.live.R;
import moon.MoonData;

/**
 * Moon phases for a place and date, checked against the published phases of 2024: full moon
 * 2024-06-22 01:08 UTC, new moon 2024-07-05 22:57 UTC, full moon 2024-12-15 09:02 UTC.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoonPhaseCalculatorTest {
    private static final TimeZone LONDON = TimeZone.getTimeZone("Europe/London");
    private static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

    /**
     * Months are 1-based here and converted for Calendar; clear() zeroes the minutes, seconds and
     * millis, so at(LONDON, 2024, 6, 22, 20) is exactly 20:00 BST, 19:00 UTC.
     */
    private static long at(TimeZone zone, int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void fullAndNewMoonDaysInTheCityZone() {
        MoonPhaseCalculator calculator = new MoonPhaseCalculator(null);
        // Full moon 2024-06-22 01:08 UTC: 02:08 in London, 10:08 in Tokyo, both on the 22nd.
        assertEquals(15, calculator.getPhaseIndex(at(LONDON, 2024, 6, 22, 20), LONDON));
        assertEquals(15, calculator.getPhaseIndex(at(TOKYO, 2024, 6, 22, 20), TOKYO));
        // The day before the full moon gives index 14, one less than the 15 of the full-moon day.
        assertEquals(14, calculator.getPhaseIndex(at(LONDON, 2024, 6, 21, 20), LONDON));
        assertEquals(R.string.moon_phase_full, calculator.getPhaseName(at(LONDON, 2024, 6, 22, 12), LONDON));
        // New moon 2024-07-05 22:57 UTC: still the 5th in London (23:57), already the 6th in Tokyo.
        assertEquals(1, calculator.getPhaseIndex(at(LONDON, 2024, 7, 5, 6), LONDON));
        assertEquals(1, calculator.getPhaseIndex(at(TOKYO, 2024, 7, 6, 6), TOKYO));
        // In Tokyo the 5th is still before the new moon, the tail of the previous lunation, so its
        // index is high.
        assertTrue(calculator.getPhaseIndex(at(TOKYO, 2024, 7, 5, 6), TOKYO) > 25);
        // The static overload names a bare index: 1, the new-moon day, is the new moon.
        assertEquals(R.string.moon_phase_new, MoonPhaseCalculator.getPhaseName(1));
        // Full moon 2024-12-15 09:02 UTC.
        assertEquals(15, calculator.getLunarDay(at(LONDON, 2024, 12, 15, 12), LONDON));
    }

    @Test
    public void lunationLengthIsTheDaysBetweenNewMoons() {
        // The default zone is saved first so finally can restore it for later tests in the same
        // JVM.
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            MoonPhaseCalculator calculator = new MoonPhaseCalculator(null);
            // New moons 2024-06-06 12:38 and 2024-07-05 22:57 UTC: 29 days apart.
            assertEquals(29, calculator.getLunationLength(at(TimeZone.getDefault(), 2024, 6, 20, 12)));
            // New moons 2024-02-09 22:59 and 2024-03-10 09:00 UTC: 30 days apart.
            assertEquals(30, calculator.getLunationLength(at(TimeZone.getDefault(), 2024, 2, 20, 12)));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void moonDataForLondonOnAFullMoon() {
        Context context = RuntimeEnvironment.getApplication();
        MoonData data = new MoonData();
        CityInfo city = new CityInfo();
        city.mLatitude = 51.5074;
        city.mLongitude = -0.1278;
        city.mTimeZone = LONDON;
        // 02:00 BST is 01:00 UTC, eight minutes before the full moon.
        data.setLocalTime(city, at(LONDON, 2024, 6, 22, 2));
        data.update(context, city);

        assertEquals(15, data.moonAge);
        assertEquals(15, data.moonPhase);
        // Item 0 is the moon age and item 4 the illumination; the checks depend on that order.
        DetailItem age = data.items.get(0);
        assertEquals(context.getString(R.string.co_moon_Moonage), age.title);
        assertEquals("15 Day", age.value);
        DetailItem illumination = data.items.get(4);
        assertEquals(context.getString(R.string.co_moon_Luminance), illumination.title);
        assertEquals("100%", illumination.value);
        // Around a full moon the moon rises near sunset and sets near sunrise.
        Calendar rise = Calendar.getInstance(LONDON);
        rise.setTimeInMillis(data.moonrise);
        Calendar set = Calendar.getInstance(LONDON);
        set.setTimeInMillis(data.moonset);
        // A rise between 20:00 and 01:59 counts as near sunset, including rises just after
        // midnight.
        assertTrue(rise.get(Calendar.HOUR_OF_DAY) >= 20 || rise.get(Calendar.HOUR_OF_DAY) <= 1);
        assertTrue(set.get(Calendar.HOUR_OF_DAY) >= 3 && set.get(Calendar.HOUR_OF_DAY) <= 6);
    }
}
