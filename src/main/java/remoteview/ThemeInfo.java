package remoteview;

import fenvaro.lib.weather.weather_data_api.ApiHttp;
import java.util.ArrayList;

import forecast.weather.live.R;
import weather.core.AppGlobals;

/**
 * A theme of the widgets or of the weather notification: the layout drawn into the bitmap and the
 * zip of images it reads. widgetType 1 is the resizable widget (BaseWidgetAuto), 2 the 5x2 widget
 * (BaseWidget5x2Styles), -1 the notification. Themes are looked up by name.
 */
public final class ThemeInfo {

    /**
     * Download progress of a theme whose zip is fetched. status: 0 not downloaded, 1 downloading,
     * 2 downloaded, 3 cancel requested, 4 queued, -1 MD5 mismatch, -2 not enough space, -3 I/O
     * error.
     */
    public static final class DownloadState {
        public final String url;
        public final String md5;
        public final long zipSize;
        public int status;
        public int progress;

        public DownloadState(String url, String md5, long zipSize) {
            this.url = url;
            this.md5 = md5;
            this.zipSize = zipSize;
        }
    }

    public final String name;
    /** The name; the notification saves its theme under this key. */
    public final String key;
    /** The name; the downloader reports progress under this id. */
    public final String themeId;
    public final int titleRes;
    public final int layoutId;
    public final int widgetType;
    /** Zip the renderer reads images from: an asset, else the downloaded file of that name. */
    public final String config;
    public final String fileName;
    /** Null for a theme that needs no download. */
    public final DownloadState downloadState;
    public final DownloadState state;

    public ThemeInfo(String name, int titleRes, int layoutId, int widgetType, String config, DownloadState downloadState) {
        this.name = name;
        this.key = name;
        this.themeId = name;
        this.titleRes = titleRes;
        this.layoutId = layoutId;
        this.widgetType = widgetType;
        this.config = config;
        this.fileName = config;
        this.downloadState = downloadState;
        this.state = downloadState;
    }

    public static final ThemeInfo DEFAULT_AUTO = new ThemeInfo("widget_auto_default",
            R.string.wrv_theme_default, R.layout.wrv_widget_auto_default, 1, "widget_auto_default.zip", null);
    public static final ThemeInfo DEFAULT_5X2 = new ThemeInfo("widget_5x2_default",
            R.string.wrv_theme_default, R.layout.wrv_widget_5x2_default, 2, "widget_5x2_default.zip", null);
    /** The notification theme used while none has been chosen. */
    public static final ThemeInfo DEFAULT = new ThemeInfo("notification_default",
            R.string.wrv_theme_default, R.layout.wrv_notification_default, -1, "notification_default.zip", null);


    /**
     * Where a downloadable theme's zip is fetched: the theme host, or the stand-in server named by
     * the system property weather.stub.url.
     */
    public static String themeUrl(String fileName) {
        return ApiHttp.base("https://theme.appvendor.example") + "/theme/" + fileName;
    }

    /** Downloadable themes: the default layouts with the images of a downloaded zip. */
    public static final ThemeInfo OCEAN_AUTO = new ThemeInfo("widget_auto_ocean",
            R.string.wrv_theme_ocean, R.layout.wrv_widget_auto_default, 1, "widget_auto_ocean.zip",
            new DownloadState(themeUrl("widget_auto_ocean.zip"), "a7e6caec92f483e927e629d73e9a8be3", 36436));
    public static final ThemeInfo OCEAN_5X2 = new ThemeInfo("widget_5x2_ocean",
            R.string.wrv_theme_ocean, R.layout.wrv_widget_5x2_default, 2, "widget_5x2_ocean.zip",
            new DownloadState(themeUrl("widget_5x2_ocean.zip"), "a7e6caec92f483e927e629d73e9a8be3", 36436));
    public static final ThemeInfo OCEAN_NOTIFICATION = new ThemeInfo("notification_ocean",
            R.string.wrv_theme_ocean, R.layout.wrv_notification_default, -1, "notification_ocean.zip",
            new DownloadState(themeUrl("notification_ocean.zip"), "a7e6caec92f483e927e629d73e9a8be3", 36436));

    private static final ThemeInfo[] ALL = {DEFAULT_AUTO, OCEAN_AUTO, DEFAULT_5X2, OCEAN_5X2, DEFAULT, OCEAN_NOTIFICATION};

    /**
     * Returns null for an unknown name.
     */
    public static ThemeInfo findByName(String name) {
        for (ThemeInfo theme : ALL) {
            if (theme.name.equals(name)) {
                return theme;
            }
        }
        return null;
    }

    /**
     * The themes of one widgetType, in registry order.
     */
    public static ArrayList<ThemeInfo> getThemesOfType(int widgetType) {
        ArrayList<ThemeInfo> themes = new ArrayList<>();
        for (ThemeInfo theme : ALL) {
            if (theme.widgetType == widgetType) {
                themes.add(theme);
            }
        }
        return themes;
    }

    /**
     * Section title of the themes of one widgetType.
     */
    public static String getTypeName(int widgetType) {
        int res;
        if (widgetType == 1) {
            res = R.string.wrv_theme_type_auto;
        } else if (widgetType == 2) {
            res = R.string.wrv_theme_type_5x2;
        } else {
            res = R.string.notification_style;
        }
        return AppGlobals.context.getString(res);
    }
}
