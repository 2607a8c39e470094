/*
 * Registers the ActivityStackManager singleton as lifecycle callbacks on a plain Application and
 * follows real activities through create, finish and destroy. hasActivity stays true until the
 * activity is destroyed. isActivityOpen turns false as soon as the activity is finishing. clear
 * leaves every tracked activity finishing.
 */
package stack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The stack manager follows the live activities through the lifecycle callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityStackManagerTest {
    private Application application;

    @Before
    public void register() {
        application = RuntimeEnvironment.getApplication();
        // The manager learns of activities only through these callbacks, so it is registered
        // before any activity is built.
        application.registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }

    @After
    public void unregister() {
        application.unregisterActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        // activityStack is static, so without clearing it a later test would see this test's
        // activities.
        ActivityStackManager.activityStack.clear();
    }

    @Test
    public void tracksCreatedActivitiesUntilTheyAreDestroyed() {
        ActivityStackManager manager = ActivityStackManager.getInstance();
        assertFalse(manager.hasActivity(PrivacyActivity.class));

        ActivityController<PrivacyActivity> privacy = Robolectric.buildActivity(PrivacyActivity.class).setup();
        assertTrue(manager.hasActivity(PrivacyActivity.class));
        assertTrue(manager.isActivityOpen(PrivacyActivity.class));
        assertFalse(manager.hasActivity(FeedbackActivity.class));

        // finish alone leaves the activity tracked but no longer open.
        privacy.get().finish();
        assertTrue(manager.hasActivity(PrivacyActivity.class));
        assertFalse(manager.isActivityOpen(PrivacyActivity.class));

        // Only the destroy callback removes it from the stack.
        privacy.destroy();
        assertFalse(manager.hasActivity(PrivacyActivity.class));
    }

    @Test
    public void clearFinishesEveryLiveActivity() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // Both activities are still live when clear is called, and each ends up finishing.
        ActivityStackManager.getInstance().clear();

        assertTrue(privacy.isFinishing());
        assertTrue(feedback.isFinishing());
    }
}
