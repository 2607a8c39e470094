/*
 * Tests ForecastUtils.filterToday, the filter that keeps only the index for the present day out of
 * a city's life indices. Each day is built from the local midnight of a named time zone, so the
 * test covers zones ahead of UTC, behind it and at UTC. Empty lists and lists holding objects
 * other than LifeIndex must come back empty.
 */
package forecast.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import weather.LifeIndex;

/** The health screen's rule: of a city's life indices, only today's are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TodayFilterTest {

    /** An index whose day starts at local midnight of the city, as the parser stores it. */
    private static LifeIndex dayStarting(long startMillis, String title) {
        // Only the start time and the title change between indices; every other field is fixed.
        return new LifeIndex(1, 0L, startMillis, title, 1, "Good", "Text", 0);
    }

    /**
     * Sets the clock fields of the zone's current date to midnight, then shifts by whole days. −1,
     * 0 and 1 therefore give the starts of yesterday, today and tomorrow in that zone.
     */
    private static long localMidnight(String zone, int daysFromToday) {
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone(zone));
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        calendar.add(java.util.Calendar.DAY_OF_MONTH, daysFromToday);
        return calendar.getTimeInMillis();
    }

    @Test
    public void keepsTheIndexOfTheCitysPresentDayInAnyZone() {
        // Tokyo (UTC+9) and New York (UTC−5, or −4 in summer) sit on opposite sides of UTC. At
        // many moments their local dates differ from the test machine's date, so the filter has to
        // pick each zone's own today.
        for (String zone : new String[]{"Asia/Tokyo", "America/New_York", "Asia/Shanghai", "UTC"}) {
            LifeIndex yesterday = dayStarting(localMidnight(zone, -1), "yesterday");
            LifeIndex today = dayStarting(localMidnight(zone, 0), "today");
            LifeIndex tomorrow = dayStarting(localMidnight(zone, 1), "tomorrow");
            // The indices are passed out of order by day neither side of today, and exactly the
            // middle one must come back.
            List kept = ForecastUtils.filterToday(new ArrayList(Arrays.asList(yesterday, today, tomorrow)));
            assertEquals(zone, 1, kept.size());
            assertSame(zone, today, kept.get(0));
        }
    }

    @Test
    public void emptyOrForeignListsGiveAnEmptyList() {
        assertTrue(ForecastUtils.filterToday(new ArrayList()).isEmpty());
        // An element that is not a LifeIndex is ignored rather than raising an error.
        assertTrue(ForecastUtils.filterToday(new ArrayList(Arrays.asList("not an index"))).isEmpty());
    }
}
