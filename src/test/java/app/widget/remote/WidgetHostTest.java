package app.widget.remote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import forecast.weather.live.R;
import remoteview.ThemeInfo;
import util.FileHelper;
import weather.core.AppGlobals;
import weather.download.ThemeDownloader;
import weather2.StubbedModuleTest;
import weather2.WeatherData;
import weather2.WeatherDataApi;

/**
 * The widget module set up as the application does it, with Robolectric's AppWidgetManager as the
 * launcher: the app's widget providers are read from the manifest and their widget info XML, and
 * widgets are placed at a size, as a home screen does.
 */
public abstract class WidgetHostTest extends StubbedModuleTest {
    public static final String STATION = "com.fenvaro.weather.ui.activity.ActivityIntentStation";

    public Application app;
    public AppWidgetManager manager;
    public ShadowAppWidgetManager launcher;
    public int nextWidgetId = 100;

    @Before
    public void setUpWidgets() throws Exception {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        launcher = shadowOf(manager);
        launcher.setAllowedToBindAppWidgets(true);
        // Statics of the widget module outlive a test.
        BaseWeatherWidget.helpers.clear();
        BaseWeatherWidget.themeCache = null;
        BaseWeatherWidget.pendingCityIds = null;
        synchronized (ThemeDownloader.listeners) {
            ThemeDownloader.listeners.clear();
        }
        for (ThemeInfo theme : new ThemeInfo[]{ThemeInfo.OCEAN_AUTO, ThemeInfo.OCEAN_5X2, ThemeInfo.OCEAN_NOTIFICATION}) {
            theme.downloadState.status = 0;
            theme.downloadState.progress = 0;
            // The app reads weather.stub.url once, when the themes are made; in a test run the
            // property may have named another test's server then.
            String url = ThemeInfo.themeUrl(theme.fileName);
            if (!url.equals(theme.downloadState.url)) {
                Field field = ThemeInfo.DownloadState.class.getField("url");
                field.setAccessible(true);
                field.set(theme.downloadState, url);
            }
        }
        // The application made the widget helpers before the launcher knew the providers.
        AppGlobals.initialized = false;
        installProviders();
        AppGlobals.initialize();
    }

    /**
     * A widget's update runs on the module's shared executor and keeps its widget's lock for a
     * second after drawing, so updates outlive the test that asked for them; one still drawing
     * when Robolectric resets for the next test fails there (its canvas is gone). A test ends once
     * the module's threads and the main looper have been quiet on two checks in a row.
     */
    @After
    public void awaitWidgetUpdates() throws Exception {
        int[] quiet = {0};
        assertTrue(await(() -> (quiet[0] = AppGlobals.executor.threadPool.getActiveCount() == 0
                && WeatherDataApi.searchExecutor.pool.getActiveCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 2));
    }

    /** What a launcher learns from the package: every widget receiver and its widget info XML. */
    public void installProviders() throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(update, PackageManager.GET_META_DATA);
        for (ResolveInfo resolve : receivers) {
            ActivityInfo receiver = resolve.activityInfo;
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(receiver.packageName, receiver.name);
            int xml = receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            try (XmlResourceParser parser = app.getResources().getXml(xml)) {
                while (parser.next() != XmlPullParser.START_TAG) {
                }
                String configure = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
                if (configure != null) {
                    info.configure = new ComponentName(receiver.packageName, configure);
                }
            }
            launcher.addInstalledProvider(info);
            launcher.addInstalledProvidersForProfile(null, info);
        }
    }

    /** Places a widget of the provider, widthDp x heightDp, and sends it the first update. */
    public int addWidget(Class<? extends AppWidgetProvider> provider, int widthDp, int heightDp) {
        int id = nextWidgetId++;
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp);
        ComponentName component = new ComponentName(app, provider);
        // The widget gets the installed provider's info, which names its configure activity.
        manager.bindAppWidgetIdIfAllowed(id, component, options);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** Runs the main looper until check gives true, for at most 30 seconds. */
    public static boolean await(Callable<Boolean> check) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.call()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The picture of a drawn widget, or null while it shows none. */
    public Bitmap widgetPicture(int id) {
        View view = launcher.getViewFor(id);
        ImageView image = view == null ? null : view.findViewById(R.id.wrv_remote_ImageView);
        if (image == null || !(image.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** A text of a widget's views, or null. */
    public String widgetText(int id, int viewId) {
        View view = launcher.getViewFor(id);
        TextView text = view == null ? null : view.findViewById(viewId);
        return text == null ? null : text.getText().toString();
    }

    /** Everything drawn into a bitmap, texts included (see TextRecordingCanvas). */
    public static String drawnInto(Bitmap bitmap) {
        return shadowOf(bitmap).getDescription();
    }

    public static File themeFile(ThemeInfo theme) {
        return new File(FileHelper.themeFilePath(theme.fileName));
    }

    public static WeatherData addCityWithData(String name) throws InterruptedException {
        WeatherData city = addCity(search(name));
        awaitData(city, 8);
        return city;
    }

    /**
     * Robolectric's canvas, which also writes every text drawn into the description of the bitmap
     * it draws on, so a test can read what a widget picture shows.
     */
    @Implements(Canvas.class)
    public static class TextRecordingCanvas extends ShadowLegacyCanvas {
        public void record(CharSequence text) {
            try {
                appendDescription(text.toString());
            } catch (NullPointerException noBitmap) {
                // A canvas without a bitmap keeps no description.
            }
        }

        @Implementation
        @Override
        protected void drawText(String text, float x, float y, Paint paint) {
            super.drawText(text, x, y, paint);
            record(text);
        }

        @Implementation
        @Override
        protected void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            super.drawText(text, start, end, x, y, paint);
            record(text.subSequence(start, end));
        }

        @Implementation
        @Override
        protected void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            super.drawText(text, index, count, x, y, paint);
            record(new String(text, index, count));
        }

        @Implementation
        @Override
        protected void drawText(String text, int start, int end, float x, float y, Paint paint) {
            super.drawText(text, start, end, x, y, paint);
            record(text.substring(start, end));
        }

        @Implementation
        protected void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
                                   float x, float y, boolean isRtl, Paint paint) {
            record(text.subSequence(start, end));
        }

        @Implementation
        protected void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount,
                                   float x, float y, boolean isRtl, Paint paint) {
            record(new String(text, index, count));
        }
    }
}
