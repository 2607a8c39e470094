/*
 * Checks HourCurveView.buildSplineSegments, which turns a list of integer values into one
 * SplineSegment per neighbouring pair, each evaluated over a parameter from 0 to 1. Segments must
 * meet every input point, and two points must give a straight line.
 */
package app.chart.curve;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The spline the hourly and daily temperature curves are drawn along. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HourCurveViewTest {

    @Test
    public void splinePassesThroughEveryPointAndAStraightRiseStaysStraight() {
        // Built with null attributes; building segments needs no layout or measure.
        HourCurveView view = new HourCurveView(RuntimeEnvironment.getApplication(), null);
        List<SplineSegment> line = view.buildSplineSegments(Arrays.asList(0, 3));
        assertEquals(1, line.size());
        assertEquals(0.0, line.get(0).evaluate(0), 1e-6);
        // With only two points the curve is linear, so halfway between 0 and 3 is 1.5.
        assertEquals(1.5, line.get(0).evaluate(0.5), 1e-6);
        assertEquals(3.0, line.get(0).evaluate(1), 1e-6);

        List<SplineSegment> curve = view.buildSplineSegments(Arrays.asList(10, 14, 12, 20));
        // Four values give three segments, one per gap.
        assertEquals(3, curve.size());
        // Each segment starts on its point and ends on the next one.
        int[] values = {10, 14, 12, 20};
        for (int i = 0; i < curve.size(); i++) {
            // Segment i runs from values[i] at 0 to values[i+1] at 1, so neighbouring segments
            // join.
            assertEquals(values[i], curve.get(i).evaluate(0), 1e-4);
            assertEquals(values[i + 1], curve.get(i).evaluate(1), 1e-4);
        }
    }
}
