/*
 * Checks ChartDataSet2's three constructors and its style setters by reading its public fields and
 * points straight after each call. Points are fetched by index with getPoint and values with
 * getValue, and labels pair with values by position.
 */
package chartdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trend charts' data: one labelled entry per value, in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartDataSet2Test {

    @Test
    public void eachValueIsAnEntryWithTheLabelOfItsIndex() {
        String[] labels = {"NOW", "13:00", "TUE"};
        // Three labels and three values give three points, with label i belonging to value i; for
        // example, index 2 is "TUE" with value 0.
        ChartDataSet2 set = new ChartDataSet2(labels, new float[]{3.5f, 7f, 0f});
        assertEquals(3, set.getCount());
        assertEquals("NOW", set.getPoint(0).label);
        assertEquals("TUE", set.getPoint(2).label);
        assertEquals(3.5, set.getValue(0), 1e-6);
        assertEquals(7.0, set.getValue(1), 1e-6);
        // Points are LinePoint instances, the type whose dotColor the style test reads.
        assertTrue(set.getPoint(1) instanceof LinePoint);
    }

    @Test
    public void windSetKeepsItsDirectionsAndFeelsLikeSetItsShift() {
        double[] directions = {90, 180};
        ChartDataSet2 wind = new ChartDataSet2(new String[]{"TODAY", "WED"}, new float[]{4f, 5f}, directions);
        // Compared with a delta of 0, so the directions must be kept exactly as passed.
        assertArrayEquals(directions, wind.rotations, 0);

        int[] icons = {11, 12};
        // Temperatures -3 and 2 shifted so the lowest sits at 0; the shift is kept to undo it.
        ChartDataSet2 feels = new ChartDataSet2(new String[]{"NOW", "01:00"}, new double[]{0, 5}, -3, icons, false);
        assertEquals(-3, feels.offset, 0);
        assertFalse(feels.applyOffset);
        assertArrayEquals(icons, feels.tooltipColors);
        // getValue(1) returns the stored 5 exactly, without the -3 offset added back.
        assertEquals(5.0, feels.getValue(1), 0);
    }

    @Test
    public void styleCallsSetTheLineAndItsDots() {
        ChartDataSet2 set = new ChartDataSet2(new String[]{"a", "b"}, new float[]{1f, 2f});
        set.setLineColor(0xFF112233);
        // Of the three gradient colours, the asserts expect the first as gradientStart and the
        // last as gradientEnd.
        set.setGradientFill(new int[]{0x50FFFFFF, 0x30FFFFFF, 0x10FFFFFF});
        set.setLineWidth(4f);
        set.enableFill();
        set.enableSmooth();
        assertEquals(0xFF112233, set.lineColor);
        // The line colour also reaches the points' dots, checked here on the second point.
        assertEquals(0xFF112233, ((LinePoint) set.getPoint(1)).dotColor);
        assertEquals(0x50FFFFFF, set.gradientStart);
        assertEquals(0x10FFFFFF, set.gradientEnd);
        assertEquals(4f, set.strokeWidth, 0);
        assertTrue(set.filled);
        assertTrue(set.curved);
    }
}
