/*
 * Tests for ForecastUtils' list rules, using hand-built forecasts timed around the current clock.
 * isRainyCode is checked across codes 0 to 14. subListFromNow decides which hours count as "now"
 * and later. mergeWithTransitions combines the hours with a day's times into ForecastItem entries.
 */
package forecast.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import timeline.ForecastItem;
import weather.DailyForecast;
import weather.HourlyForecast;

/** The rules the daily and hourly lists rest on: which codes show a rain chance, where "now" starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ForecastUtilsTest {

    @Test
    public void rainyThunderyRainyAndHailCodesAreRainy() {
        // Of codes 0 to 14, only 6, 7 and 10 show a rain chance; the next test checks all the
        // others.
        assertTrue(ForecastUtils.isRainyCode(6));
        assertTrue(ForecastUtils.isRainyCode(7));
        assertTrue(ForecastUtils.isRainyCode(10));
    }

    @Test
    public void drySnowAndFogCodesAreNotRainy() {
        // This list together with the three rainy codes above covers every code from 0 to 14.
        for (int code : new int[]{0, 1, 2, 3, 4, 5, 8, 9, 11, 12, 13, 14}) {
            assertFalse("code " + code, ForecastUtils.isRainyCode(code));
        }
    }

    @Test
    public void hourlyListFromNowKeepsTheCurrentHour() {
        long now = System.currentTimeMillis();
        // This hour began 30 minutes ago and is still under way, so it must be kept as the first
        // entry.
        HourlyForecast current = hour(now - 30 * 60000L);
        HourlyForecast next = hour(now + 30 * 60000L);
        List<HourlyForecast> hours = new ArrayList<>();
        hours.add(hour(now - 90 * 60000L));
        hours.add(current);
        hours.add(next);
        hours.add(hour(now + 90 * 60000L));

        // Of the four hours (−90, −30, +30, +90 minutes), only the one that ended 30 minutes ago
        // is dropped, which leaves 3 entries.
        List result = ForecastUtils.subListFromNow(hours);

        assertEquals(3, result.size());
        assertSame(current, result.get(0));
    }

    @Test
    public void hourlyListFromNowDropsPastHours() {
        long now = System.currentTimeMillis();
        HourlyForecast next = hour(now + 30 * 60000L);
        List<HourlyForecast> hours = new ArrayList<>();
        // Both of these hours ended at least an hour ago, so only the hour starting in 30 minutes
        // remains.
        hours.add(hour(now - 3 * 3600000L));
        hours.add(hour(now - 2 * 3600000L));
        hours.add(next);

        List result = ForecastUtils.subListFromNow(hours);

        assertEquals(1, result.size());
        assertSame(next, result.get(0));
    }

    @Test
    public void hoursWithASunriseBetweenThemKeepTheLastHour() {
        long now = System.currentTimeMillis();
        HourlyForecast last = hour(now + 150 * 60000L);
        List<HourlyForecast> hours = new ArrayList<>();
        hours.add(hour(now - 3 * 3600000L));
        hours.add(hour(now - 2 * 3600000L));
        hours.add(hour(now + 30 * 60000L));
        hours.add(hour(now + 90 * 60000L));
        hours.add(last);
        List<DailyForecast> days = new ArrayList<>();
        // The day's fourth argument, an hour from now, lies between the +30 and +90 minute hours.
        // This is where the test name places the sunrise.
        days.add(new DailyForecast(1, now, 0, now + 60 * 60000L, 0, 0, 0, 0, 0, 0, false, 0, 0, 0, 0,
                "", "", "", "", 0, 0, "C", new ArrayList<>(), null));

        // The two past hours are dropped and three hours remain (+30, +90, +150). One item is
        // added between them for the sunrise, so the last hour ends up at index 3.
        List result = ForecastUtils.mergeWithTransitions(days, hours);

        assertEquals(4, result.size());
        assertSame(last, ((ForecastItem) result.get(3)).hourly);
    }

    /**
     * Builds an hour with the given start in milliseconds; the third argument is the same instant
     * in seconds.
     */
    private static HourlyForecast hour(long time) {
        return new HourlyForecast(1, time, time / 1000, 6, 0, "C", true, 20, 20, 50, new ArrayList<>());
    }
}
