package weather.jma;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.weather.pages.AppGlobals;
import okhttp3.OkHttpClient;
import weatherstub.WeatherStubServer;

/**
 * Starts the stand-in once and points weather.stub.url at it, gives the UI helper its HTTP client
 * and preferences as the application does, and hosts the scenes in an activity whose lifecycle
 * they follow; both JMA managers start each test with no data and no screen observing them.
 */
public abstract class JmaStubTest {
    public static WeatherStubServer stub;

    public ActivityController<AppCompatActivity> controller;
    public AppCompatActivity activity;
    public FrameLayout parent;

    @BeforeClass
    public static void startStub() throws IOException {
        if (stub == null) {
            stub = WeatherStubServer.start(0);
        }
        System.setProperty("weather.stub.url", stub.url());
    }

    @Before
    public void setUpHost() throws ReflectiveOperationException {
        Locale.setDefault(Locale.US);
        stub.clearFailures();
        AppGlobals.weatherHttpClient = new OkHttpClient();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        // As on the screens, scenes are made in a layout that is shown afterwards.
        parent = new FrameLayout(activity);
        AppGlobals.preferences = activity.getSharedPreferences("WeatherUiHelperApi", 0);
        AppGlobals.preferences.edit().clear().commit();
        AppGlobals.initialized = false;
        AppGlobals.lastClickTime = 0;

        JmaReportDataManager reports = JmaReportDataManager.INSTANCE;
        reports.handler.removeCallbacksAndMessages(null);
        reports.lastUpdateTime = 0;
        reports.updating = false;
        testutil.FreshLiveData.reset(reports.liveData);
        reports.liveData.setValue(new ArrayList<>());
        VolcanoEarthquakeManager volcano = VolcanoEarthquakeManager.shared;
        volcano.handler.removeCallbacksAndMessages(null);
        volcano.lastUpdateMillis = 0;
        volcano.updating = false;
        testutil.FreshLiveData.reset(volcano.entries);
        volcano.entries.setValue(new ArrayList<>());
    }

    @After
    public void tearDownHost() {
        controller.pause().stop().destroy();
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Shows the layout the scenes were made in. */
    public void show() {
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out, so lists bind their rows. */
    public void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 20000);
    }

    public static long requests(String path) {
        return stub.requests.stream().filter(path::equals).count();
    }

    public static void click(View view) {
        AppGlobals.lastClickTime = 0;
        view.performClick();
    }
}
