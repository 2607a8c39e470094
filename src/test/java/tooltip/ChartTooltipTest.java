/*
 * Drives ChartTooltip directly with the trend-chart tooltip layouts. One test builds it with
 * explicit value and arrow view ids, fixes its size and anchor, and checks the label text, the
 * arrow's rotation and the margins that place it over an entry rectangle. The other builds it from
 * a layout id alone and checks that a value text view is still found and kept up to date.
 */
package tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import forecast.weather.live.R;

/** The tooltips the trend charts show over their first entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartTooltipTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void windTooltipShowsSpeedAndTurnsItsArrowAboveTheEntry() {
        ChartTooltip tooltip = new ChartTooltip(context, R.layout.layout_wind_speed_tool_tip, R.id.value, com.airbnb.lottie.R.id.image);
        tooltip.verticalAnchor = 1;
        tooltip.width = 50;
        tooltip.height = 20;
        // The third argument becomes the arrow's rotation in degrees.
        tooltip.showLabel(new Rect(100, 80, 120, 100), "3.5", 225.0);

        assertEquals("3.5", tooltip.valueText.getText().toString());
        assertEquals(225f, tooltip.arrowView.getRotation(), 0);
        // Entry centre x is (100 + 120) / 2 = 110, so the left margin is 110 - 50 / 2 = 85; the
        // top margin is the entry's top, 80, minus the height, 20, giving 60.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltip.getLayoutParams();
        // Centred on the entry and standing on its top edge.
        assertEquals(110 - 25, params.leftMargin);
        assertEquals(80 - 20, params.topMargin);
    }

    @Test
    public void tooltipWithoutAValueIdShowsTheValueInItsText() {
        ChartTooltip tooltip = new ChartTooltip(context, R.layout.layout_uv_index_tool_tip);
        assertNotNull(tooltip.valueText);
        // A float value is shown in its string form, so 9f reads "9.0".
        tooltip.showValue(new Rect(0, 50, 10, 60), 9f);
        assertEquals("9.0", tooltip.valueText.getText().toString());
        // updateText also records the new text in currentText.
        tooltip.updateText("7");
        assertEquals("7", tooltip.currentText);
    }
}
