/*
 * Pins the air-quality banding rules of AirLevelUtils. It feeds chosen values and type numbers in
 * and compares the returned string, colour and drawable resource ids. For types 0 to 6,
 * getLevelThresholds gives a seven-entry ascending array: a value equal to a threshold stays in
 * the lower band and one above it moves up. Text, line colour and line drawable are checked
 * together at every pollutant boundary so they cannot drift apart. The AQI description is checked
 * against the PM2.5 (type 0) level text, and wind, unknown types, missing values and the marker
 * bitmap each have their own cases.
 */
package app.air.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import forecast.weather.live.R;

/**
 * The air-quality level rules: the bands of each pollutant, the same in the level text, the line
 * colour and the line drawable, and the AQI's own description bands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AirLevelRulesTest {

    /**
     * Expected level text ids in band order, so index 0 is the lowest band and index 5 the
     * highest; assertBand and aqiDescriptionBands index into it by zero-based band.
     */
    static final int[] LEVEL_TEXT = {R.string.co_air_level_1, R.string.co_air_level_2, R.string.co_air_level_3,
            R.string.co_air_level_4, R.string.co_air_level_5, R.string.co_air_level_6};
    /**
     * Line colours in the same band order as LEVEL_TEXT; color_air_0, which the missing-data case
     * expects, is not one of these six.
     */
    static final int[] LINE_COLOR = {R.color.color_air_1, R.color.color_air_2, R.color.color_air_3,
            R.color.color_air_4, R.color.color_air_5, R.color.color_air_6};
    /**
     * Line drawables in the same band order; bg_line_air_0, the missing-data drawable, is not one
     * of these six.
     */
    static final int[] LINE_DRAWABLE = {R.drawable.bg_line_air_1, R.drawable.bg_line_air_2, R.drawable.bg_line_air_3,
            R.drawable.bg_line_air_4, R.drawable.bg_line_air_5, R.drawable.bg_line_air_6};

    @Test
    public void pm25BandsAreInclusiveAtTheirUpperBound() {
        // Zero is the floor of the first band, and 50, the first PM2.5 threshold, still belongs to
        // it; 51 moves up.
        assertEquals(R.string.co_air_level_1, AirLevelUtils.getAirLevelTextRes(0, 0));
        assertEquals(R.string.co_air_level_1, AirLevelUtils.getAirLevelTextRes(50, 0));
        assertEquals(R.string.co_air_level_2, AirLevelUtils.getAirLevelTextRes(51, 0));
        assertEquals(R.string.co_air_level_3, AirLevelUtils.getAirLevelTextRes(150, 0));
        // 250, the fifth threshold, still gives level 5; 251 and anything above it, even 900,
        // gives level 6, which has no upper cap.
        assertEquals(R.string.co_air_level_5, AirLevelUtils.getAirLevelTextRes(250, 0));
        assertEquals(R.string.co_air_level_6, AirLevelUtils.getAirLevelTextRes(251, 0));
        assertEquals(R.string.co_air_level_6, AirLevelUtils.getAirLevelTextRes(900, 0));
    }

    @Test
    public void eachPollutantUsesItsOwnScale() {
        // 120 is "moderate" PM10 (51..150) but level 3 PM2.5 (101..150).
        assertEquals(R.string.co_air_level_2, AirLevelUtils.getAirLevelTextRes(120, 1));
        assertEquals(R.string.co_air_level_3, AirLevelUtils.getAirLevelTextRes(120, 0));
        // SO2 stays at level 1 up to 150, NO2 up to 100, O3 up to 160, CO up to 5.
        assertEquals(R.string.co_air_level_1, AirLevelUtils.getAirLevelTextRes(150, 2));
        assertEquals(R.string.co_air_level_2, AirLevelUtils.getAirLevelTextRes(101, 3));
        assertEquals(R.string.co_air_level_1, AirLevelUtils.getAirLevelTextRes(160, 4));
        // CO's thresholds are {0, 5, 10, 35, 60, 90, 150}, so 91 is just past 90, the fifth band's
        // top, and reaches level 6 at a number far below the other pollutants' scales.
        assertEquals(R.string.co_air_level_6, AirLevelUtils.getAirLevelTextRes(91, 5));
    }

    @Test
    public void textColourAndLineAgreeAtEveryBoundary() {
        // Types 0 to 5 are the six pollutants; wind (6) is left out because its level text has its
        // own per-level strings.
        for (int type = 0; type <= 5; type++) {
            int[] thresholds = AirLevelUtils.getLevelThresholds(type);
            for (int band = 1; band <= 5; band++) {
                // thresholds[band] is the top of zero-based band band-1; for PM2.5 and band 1 that
                // is 50, which must give level 1 while 51 gives level 2.
                int top = thresholds[band];
                assertBand(type, top, band - 1);
                assertBand(type, top + 1, band);
            }
            // Both open ends: 0 must give the first band, and twice the last threshold (600 for
            // PM2.5) the sixth.
            assertBand(type, 0, 0);
            assertBand(type, thresholds[6] * 2, 5);
        }
    }

    /**
     * Checks all three lookups for one value; the message carries type and value so a failing
     * boundary names itself.
     */
    static void assertBand(int type, int value, int band) {
        String where = "type " + type + " value " + value;
        assertEquals(where, LEVEL_TEXT[band], AirLevelUtils.getAirLevelTextRes(value, type));
        assertEquals(where, LINE_COLOR[band], AirLevelUtils.getLineColorRes(value, type));
        assertEquals(where, LINE_DRAWABLE[band], AirLevelUtils.getLineDrawableRes(value, type));
    }

    @Test
    public void missingValues() {
        // Only -1 is "no data" for the level text; any negative is for the line and the AQI text.
        assertEquals(R.string.Accu_PhraseNoDataIsAvailable, AirLevelUtils.getAirLevelTextRes(-1, 0));
        // -5 is not treated as missing by the text lookup and lands in the first band like a small
        // value.
        assertEquals(R.string.co_air_level_1, AirLevelUtils.getAirLevelTextRes(-5, 0));
        // For the line colour and drawable, both -1 and -7 give the band-0 resources that sit
        // outside the six levels.
        assertEquals(R.color.color_air_0, AirLevelUtils.getLineColorRes(-1, 3));
        assertEquals(R.drawable.bg_line_air_0, AirLevelUtils.getLineDrawableRes(-7, 3));
        assertEquals(R.string.Accu_PhraseNoDataIsAvailable, AirLevelUtils.getAirDetailTextRes(-1));
    }

    @Test
    public void aqiDescriptionBands() {
        assertEquals(R.string.co_air_detail_good, AirLevelUtils.getAirDetailTextRes(0));
        assertEquals(R.string.co_air_detail_good, AirLevelUtils.getAirDetailTextRes(50));
        assertEquals(R.string.co_air_detail_moderate, AirLevelUtils.getAirDetailTextRes(51));
        assertEquals(R.string.co_air_detail_unhealthy_to_sensitive_people, AirLevelUtils.getAirDetailTextRes(150));
        assertEquals(R.string.co_air_detail_unhealthy, AirLevelUtils.getAirDetailTextRes(151));
        assertEquals(R.string.co_air_detail_very_unhealthy, AirLevelUtils.getAirDetailTextRes(250));
        assertEquals(R.string.co_air_detail_hazardous, AirLevelUtils.getAirDetailTextRes(251));
        // The AQI description uses the PM2.5 breakpoints, so both name the same band.
        for (int aqi = 0; aqi <= 320; aqi += 10) {
            // Finds the zero-based band of the description by its position among the six
            // description ids, good first and hazardous last; stepping by 10 from 0 to 320 crosses
            // every boundary and passes the top one.
            int detailBand = java.util.Arrays.asList(R.string.co_air_detail_good, R.string.co_air_detail_moderate,
                    R.string.co_air_detail_unhealthy_to_sensitive_people, R.string.co_air_detail_unhealthy,
                    R.string.co_air_detail_very_unhealthy, R.string.co_air_detail_hazardous)
                    .indexOf(AirLevelUtils.getAirDetailTextRes(aqi));
            // The same position in LEVEL_TEXT must be what PM2.5 gives; for example aqi 120 is
            // description band 2 and PM2.5 level 3.
            assertEquals("aqi " + aqi, LEVEL_TEXT[detailBand], AirLevelUtils.getAirLevelTextRes(aqi, 0));
        }
    }

    @Test
    public void windLevels() {
        // Wind text has one string per level, so 0, 5, 10 and 11 each map to their own
        // co_wind_level id rather than to six bands.
        assertEquals(R.string.co_wind_level_0, AirLevelUtils.getAirLevelTextRes(0, 6));
        assertEquals(R.string.co_wind_level_5, AirLevelUtils.getAirLevelTextRes(5, 6));
        assertEquals(R.string.co_wind_level_10, AirLevelUtils.getAirLevelTextRes(10, 6));
        assertEquals(R.string.co_wind_level_11, AirLevelUtils.getAirLevelTextRes(11, 6));
        // The wind line uses two-unit bands.
        assertEquals(R.color.color_air_1, AirLevelUtils.getLineColorRes(1, 6));
        assertEquals(R.color.color_air_2, AirLevelUtils.getLineColorRes(2, 6));
        // 10 already reaches the sixth and last colour.
        assertEquals(R.color.color_air_6, AirLevelUtils.getLineColorRes(10, 6));
    }

    @Test
    public void unknownTypes() {
        // Type 9 has no scale, so even 400, which is top band for PM2.5, returns the first-band
        // text, colour and drawable.
        assertEquals(R.string.co_air_level_1, AirLevelUtils.getAirLevelTextRes(400, 9));
        assertEquals(R.color.color_air_1, AirLevelUtils.getLineColorRes(400, 9));
        assertEquals(R.drawable.bg_line_air_1, AirLevelUtils.getLineDrawableRes(400, 9));
    }

    @Test
    public void thresholds() {
        // PM2.5 thresholds step by 50 up to 300.
        assertArrayEquals(new int[]{0, 50, 100, 150, 200, 250, 300}, AirLevelUtils.getLevelThresholds(0));
        assertArrayEquals(new int[]{0, 5, 10, 35, 60, 90, 150}, AirLevelUtils.getLevelThresholds(5));
        // Type 7 returns only six entries and type 8 none, so only types 0 to 6 have the
        // seven-entry, strictly increasing scales the loop checks.
        assertEquals(6, AirLevelUtils.getLevelThresholds(7).length);
        assertNull(AirLevelUtils.getLevelThresholds(8));
        for (int type = 0; type <= 6; type++) {
            int[] t = AirLevelUtils.getLevelThresholds(type);
            assertEquals(7, t.length);
            for (int i = 1; i < t.length; i++) assertTrue(t[i] > t[i - 1]);
        }
    }

    @Test
    public void markerBitmapShowsEveryValue() {
        android.content.res.Resources res = org.robolectric.RuntimeEnvironment.getApplication().getResources();
        // Labels of one, two and three characters must each give a bitmap; nothing about its
        // pixels is checked.
        assertNotNull(AirLevelUtils.createMarkerBitmap(res, "-", 0));
        assertNotNull(AirLevelUtils.createMarkerBitmap(res, "42", 0));
        assertNotNull(AirLevelUtils.createMarkerBitmap(res, "420", 0));
    }
}
