/*
 * Runs a widget's configuration activity the way a launcher does after placing the widget,
 * choosing options by their shown labels through check. The first test picks the second city and a
 * theme whose file was deleted. It confirms the OK result the launcher needs and the saved city
 * and theme, then waits until the fetched theme is drawn with London. The other tests check that
 * saved themes are kept per widget id, and that the screen, started without a widget id, finishes
 * and opens the widget list through the activity station.
 */
package app.widget.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity;
import forecast.weather.live.R;
import remoteview.ThemeInfo;
import weather2.WeatherData;

/**
 * A widget's configuration screen picks its city and theme; a theme not downloaded yet is fetched
 * from the stand-in and then drawn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WidgetHostTest.TextRecordingCanvas.class, WidgetThemesTest.DataOnThisDisk.class})
public class WidgetConfigurationTest extends WidgetHostTest {

    // Selects the radio button whose text matches exactly; with no match it throws, so a renamed
    // option fails the test with its label instead of leaving the default choice checked.
    public static void check(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(text)) {
                button.setChecked(true);
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    @Test
    public void theChosenCityAndThemeAreSavedAndDrawn() throws Exception {
        addCityWithData("paris");
        WeatherData london = addCityWithData("london");
        // Deleting the theme file makes the OK step fetch the theme before the widget can be drawn
        // in it.
        themeFile(ThemeInfo.OCEAN_5X2).delete();
        final int id = addWidget(BaseWidget5x2Styles.class, 320, 180);
        assertTrue(await(() -> widgetPicture(id) != null));

        // The widget id goes in the extra that a launcher sets when it opens a configure activity.
        Intent configure = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<_Widget5x2StyleConfigurationActivity> controller =
                Robolectric.buildActivity(_Widget5x2StyleConfigurationActivity.class, configure).setup();
        Activity activity = controller.get();
        check(activity.findViewById(R.id.wrv_config_rg_city), "London");
        check(activity.findViewById(R.id.wrv_config_rg_theme), activity.getString(R.string.wrv_theme_ocean));
        activity.findViewById(R.id.wrv_config_btn_ok).performClick();

        assertTrue(activity.isFinishing());
        // A launcher keeps a configured widget only on RESULT_OK with the same widget id in the
        // result intent, which this line and the next one check.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(london.cityData.cityId, BaseWeatherWidget.getSavedCityId(id));
        assertEquals(ThemeInfo.OCEAN_5X2, BaseWeatherWidget.getSavedTheme(id));
        // The theme is fetched first, then the widget shows London in it.
        assertTrue(await(() -> widgetPicture(id) != null && drawnInto(widgetPicture(id)).contains("London")));
        assertEquals(2, ThemeInfo.OCEAN_5X2.downloadState.status);
    }

    @Test
    public void aWidgetWithoutAThemeDoesNotTakeTheOneOfTheWidgetBeforeIt() {
        // Two widgets of the same provider are placed one after the other; saving a theme for the
        // first must leave the second with none, so a saved theme belongs to one id.
        int first = addWidget(BaseWidget5x2Styles.class, 320, 180);
        int second = addWidget(BaseWidget5x2Styles.class, 320, 180);
        BaseWeatherWidget.saveTheme(first, ThemeInfo.OCEAN_5X2);
        assertEquals(ThemeInfo.OCEAN_5X2, BaseWeatherWidget.getSavedTheme(first));
        assertNull(BaseWeatherWidget.getSavedTheme(second));
    }

    @Test
    public void withoutAWidgetTheScreenHandsOverToTheWidgetGallery() {
        // An empty intent carries no widget id, so the screen finishes at once and starts the
        // station with the flag for the widget list.
        Activity activity = Robolectric.buildActivity(_Widget5x2StyleConfigurationActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(STATION, started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("to_widget_activity", false));
    }
}
