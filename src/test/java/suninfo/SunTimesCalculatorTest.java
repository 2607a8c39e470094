/*
 * Checks SunTimesCalculator.computeSunTimes against published sunrise and sunset times. Each test
 * builds a CityInfo from coordinates, a noon instant and a time zone, then reads the SunTimes
 * fields back as London wall-clock times. Helpers turn a calendar day into that noon instant, and
 * an instant into "HH:mm" text or into minutes past midnight, so the sunset checks can allow one
 * minute either way. The polar test checks the polarNight flag and the zeroed times instead of
 * clock values.
 */
package suninfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvaro.jpweatherinfo.bean.CityInfo;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Sun times for a place and date against published tables: London's solstice sunrises and sunsets
 * (20 June 2024: 04:43 and 21:21 BST; 21 December 2024: 08:04 and 15:53 GMT) and Tromsø's polar
 * night.
 */
public class SunTimesCalculatorTest {
    private static final TimeZone LONDON = TimeZone.getTimeZone("Europe/London");

    private static long noon(TimeZone zone, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(zone);
        // clear() resets every field first, so seconds and milliseconds are zero and the instant
        // is exactly 12:00 local time; month is shifted by one because Calendar counts months from
        // 0.
        calendar.clear();
        calendar.set(year, month - 1, day, 12, 0);
        return calendar.getTimeInMillis();
    }

    private static String hhmm(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(LONDON);
        return format.format(time);
    }

    private static int minutes(long time) {
        Calendar calendar = Calendar.getInstance(LONDON);
        calendar.setTimeInMillis(time);
        // Minutes since local midnight, e.g. 21:21 gives 21 * 60 + 21 = 1281, so two times can be
        // compared with a plain subtraction.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    @Test
    public void londonSummerSolstice() {
        CityInfo city = CityInfo.createCityInfo(51.5074, -0.1278, noon(LONDON, 2024, 6, 20), LONDON);
        SunTimes times = new SunTimesCalculator().computeSunTimes(city);
        assertEquals("04:43", hhmm(times.sunrise));
        // Sunset only has to land within one minute of the table value, while sunrise above must
        // match to the minute.
        assertTrue(Math.abs(minutes(times.sunset) - (21 * 60 + 21)) <= 1);
        // Twilight in the order the sun passes its angles in the morning and the evening.
        assertTrue(times.nauticalDawn < times.civilDawn);
        assertTrue(times.civilDawn < times.blueHourMorningEnd);
        assertTrue(times.blueHourMorningEnd < times.sunrise);
        assertTrue(times.sunrise < times.goldMorningEnd);
        assertTrue(times.goldEveningStart < times.sunset);
        assertTrue(times.sunset < times.blueHourEveningStart);
        assertTrue(times.blueHourEveningStart < times.civilDusk);
        assertTrue(times.civilDusk < times.blueHourEveningEnd);
        assertTrue(times.blueHourEveningEnd < times.nauticalDusk);
        // CityInfo derives its calendar day from the noon instant read in the city's own zone.
        assertEquals(2024, city.D_YEAR);
        assertEquals(6, city.D_MONTH);
        assertEquals(20, city.D_DAY);
    }

    @Test
    public void londonWinterSolstice() {
        CityInfo city = CityInfo.createCityInfo(51.5074, -0.1278, noon(LONDON, 2024, 12, 21), LONDON);
        SunTimes times = new SunTimesCalculator().computeSunTimes(city);
        assertTrue(Math.abs(minutes(times.sunrise) - (8 * 60 + 4)) <= 1);
        assertTrue(Math.abs(minutes(times.sunset) - (15 * 60 + 53)) <= 1);
    }

    @Test
    public void polarNightHasNoSunrise() {
        TimeZone oslo = TimeZone.getTimeZone("Europe/Oslo");
        CityInfo city = CityInfo.createCityInfo(69.6492, 18.9553, noon(oslo, 2024, 12, 21), oslo);
        SunTimes times = new SunTimesCalculator().computeSunTimes(city);
        assertTrue(times.polarNight);
        // With no sunrise or sunset that day, the calculator leaves both times at 0.
        assertEquals(0, times.sunrise);
        assertEquals(0, times.sunset);
    }
}
