/*
 * Checks that ForecastBundle.getItems drops hourly forecasts whose time has passed: of three hours
 * (three hours ago, now and an hour ahead), only the last two are returned.
 */
package weather;

import static org.junit.Assert.assertEquals;

import androidx.core.util.Pair;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hours a data source's detail list shows: from the first one not expired. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ForecastBundleTest {

    @Test
    public void theHoursFromNowKeepTheLastHour() {
        long now = System.currentTimeMillis();
        ArrayList<HourlyForecast> hours = new ArrayList<>();
        hours.add(hour(now - 3 * 3600000L));
        hours.add(hour(now));
        hours.add(hour(now + 3600000L));
        ForecastBundle bundle = new ForecastBundle(2, new Pair<>(hours, new ArrayList<>()));

        // The hour stamped exactly now still counts as current, so the expected sublist starts at
        // index 1.
        assertEquals(hours.subList(1, 3), bundle.getItems(48));
    }

    private static HourlyForecast hour(long time) {
        return new HourlyForecast(1, time, time / 1000, 6, 0, "C", true, 20, 20, 50, new ArrayList<>());
    }
}
