/*
 * Checks WeatherCodeMap.toIconCategory on codes 2 to 12: some codes share a category (3 and 4 give
 * 1, 6 and 10 give 8, 8 and 9 give 11), and codes 2 and 12, just outside the checked range, give
 * 0.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The weather-code to icon-category rule that the daily list and the main page's header use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherCodeMapTest {

    @Test
    public void codesThatShareACategoryMapTogetherAndOthersGiveZero() {
        assertEquals(1, WeatherCodeMap.toIconCategory(3));
        assertEquals(1, WeatherCodeMap.toIconCategory(4));
        assertEquals(2, WeatherCodeMap.toIconCategory(5));
        assertEquals(8, WeatherCodeMap.toIconCategory(6));
        assertEquals(8, WeatherCodeMap.toIconCategory(10));
        assertEquals(4, WeatherCodeMap.toIconCategory(7));
        assertEquals(11, WeatherCodeMap.toIconCategory(8));
        assertEquals(11, WeatherCodeMap.toIconCategory(9));
        assertEquals(3, WeatherCodeMap.toIconCategory(11));
        // Codes on either side of the mapped range 3 to 11 fall back to category 0.
        assertEquals(0, WeatherCodeMap.toIconCategory(2));
        assertEquals(0, WeatherCodeMap.toIconCategory(12));
    }
}
