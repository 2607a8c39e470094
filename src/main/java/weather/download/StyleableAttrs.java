package weather.download;

import android.graphics.Bitmap;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.weather.lottie.WeatherIconAnimator;
import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;

/**
 * Attribute sets of the app's own views, the view lookups of the generated bindings, and the
 * weather icons of the widget and notification themes.
 */
public final class StyleableAttrs {

    /** MoonPhaseLayout's attributes: index 0 is needBlurMask. */
    public static final int[] MOON_PHASE_LAYOUT = R.styleable.MoonPhaseLayout;

    private StyleableAttrs() {
    }

    /** The view with this id in root's tree, or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The view with this id in root's tree, or null. */
    public static View findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The view with this id in root's tree, or null. */
    public static <T extends View> T findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The weather code the widgets start from: 1, a clear day. */
    public static int defaultWeatherCode() {
        return 1;
    }

    /**
     * The icon name of a weather code, the name of the app's weather icons without extension:
     * 1 gives "ic_weather_code_01_sunny_day", an unknown code "ic_weather_code_00_unknown".
     * Theme zips name their weather icons and background entries by it.
     */
    public static String iconName(int weatherCode) {
        String fileName = WeatherIconAnimator.getAnimationFileName(weatherCode);
        if (fileName.isEmpty()) {
            return "ic_weather_code_00_unknown";
        }
        return fileName.substring(0, fileName.length() - ".json".length());
    }

    /**
     * The weather icon of a theme zip: "weather_icon/&lt;icon name&gt;", at night
     * "weather_icon/night/&lt;icon name&gt;" when the zip has one. Null when the zip has neither.
     */
    public static Bitmap loadWeatherIcon(int weatherCode, boolean isDay, String zip) {
        String name = iconName(weatherCode);
        Bitmap bitmap = null;
        if (!isDay) {
            bitmap = ForecastUtils.getBitmapFromZip("weather_icon/night/" + name, zip);
        }
        if (bitmap == null) {
            bitmap = ForecastUtils.getBitmapFromZip("weather_icon/" + name, zip);
        }
        return bitmap;
    }
}
