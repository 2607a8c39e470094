package app.weather.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.settings.AppSettings;
import app.airquality.WeatherParser;
import app.settings.UnitFormatter;

import com.fenvaro.weather.base.DatePatternProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The temperature, wind and date texts of the widgets and the notification, in the units the
 * settings choose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherHelperUnitsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppSettings.app = app;
        WeatherHelper.dataSource = new DatePatternProvider();
    }

    @Test
    public void celsiusIsRoundedAndNeverShowsMinusZero() {
        WeatherHelper.setIntPreference(app, "setting_temperature_unit", 0);
        assertEquals("22°", WeatherHelper.formatTemperature(21.5));
        assertEquals("21°", WeatherHelper.formatTemperature(21.4));
        assertEquals("-4°", WeatherHelper.formatTemperature(-3.6));
        // The renderer shows a minus sign whenever the text has one.
        assertEquals("0°", WeatherHelper.formatTemperature(-0.4));
        assertEquals("25°/15°", WeatherHelper.formatTemperatureRange(25.2, 14.6));
    }

    @Test
    public void fahrenheitIsConvertedFromCelsiusBeforeRounding() {
        WeatherHelper.setIntPreference(app, "setting_temperature_unit", 1);
        assertEquals("68°", WeatherHelper.formatTemperature(20.0));
        assertEquals("99°", WeatherHelper.formatTemperature(37.0));
        assertEquals("-40°", WeatherHelper.formatTemperature(-40.0));
        assertEquals("32°", WeatherHelper.formatTemperature(0.0));
        assertEquals("77°/58°", WeatherHelper.formatTemperatureRange(25.2, 14.6));
    }

    @Test
    public void windSpeedFollowsTheWindUnitAndFallsBackToKmh() {
        WeatherHelper.setIntPreference(app, "setting_wind_unit", 0);
        assertEquals("20km/h", WeatherHelper.formatWindSpeed(20.0));
        WeatherHelper.setIntPreference(app, "setting_wind_unit", 1);
        assertEquals("12mph", WeatherHelper.formatWindSpeed(20.0));
        WeatherHelper.setIntPreference(app, "setting_wind_unit", 2);
        assertEquals("10m/s", WeatherHelper.formatWindSpeed(36.0));
        // The wind force comes from km/h whatever the unit: 27 km/h is force 4.
        assertEquals(4, UnitFormatter.toBeaufort(27.0));
        // Knots and Beaufort have no widget text; the widget shows km/h for them.
        WeatherHelper.setIntPreference(app, "setting_wind_unit", 4);
        assertEquals("20km/h", WeatherHelper.formatWindSpeed(20.0));
    }

    @Test
    public void cardValuesAgreeWithTheUnitShownBesideThem() {
        // Beaufort: 2 km/h is force 1 in the plain value too.
        WeatherHelper.setIntPreference(app, "setting_wind_unit", 4);
        assertEquals("1", UnitFormatter.formatSpeedValue("2"));
        // The ceiling value stays in metres whatever the visibility unit.
        WeatherHelper.setIntPreference(app, "setting_visibility_unit", 1);
        assertEquals("m", UnitFormatter.unitSymbol(WeatherParser.newDetail(23, "9144.0")));
    }

    @Test
    public void widgetDatePatternIsTheUserPatternWithoutTheYear() {
        WeatherHelper.setStringPreference(app, "setting_date_format", "dd/MM/yyyy");
        assertEquals("dd/MM", WeatherHelper.getDateFormatPattern());
        WeatherHelper.setStringPreference(app, "setting_date_format", "yyyy/MM/dd");
        assertEquals("MM/dd", WeatherHelper.getDateFormatPattern());
    }
}
