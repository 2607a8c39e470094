package testutil;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.weather.pages.AppGlobals;
import weather2.StubbedModuleTest;

/**
 * Hosts the scenes (radar, earthquake and JMA pages and cards) as the screens do: made in a layout
 * of an activity whose lifecycle they follow, under the application's own setup, for cities added
 * from the stand-in server (the application's data source finds them by id).
 */
public abstract class SceneHost extends StubbedModuleTest {
    public ActivityController<AppCompatActivity> controller;
    public AppCompatActivity activity;
    public FrameLayout parent;

    @Before
    public void setUpHost() throws InterruptedException {
        Locale.setDefault(Locale.US);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        // As on the screens, scenes are made in a layout that is shown afterwards.
        parent = new FrameLayout(activity);
        // The application's start stores the radar source on a background thread: let it finish
        // before a test picks its own.
        for (int i = 0; i < 250 && !AppGlobals.preferences.getBoolean("is_init_radar_type", false); i++) {
            Thread.sleep(20);
        }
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

    /** A tap, however soon after the last one (the pages drop taps closer than their click gap). */
    public static void click(View view) {
        AppGlobals.lastClickTime = 0;
        view.performClick();
    }
}
