/*
 * Drives ActivityLauncher.openScreenGated and the ad manager of ActivityWeatherHealth under
 * Robolectric, with the store's purchase answer set through StoreBilling.setPurchasedForTest. Each
 * test starts unpaid: setUp makes a new VipSettings and has VipManager refresh from the store, and
 * tearDown clears the purchase flag. The gate is judged by the next Intent the calling activity's
 * shadow recorded, and the banner by adManager.state.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.AppSettings;
import billingstub.StoreBilling;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;
import manager.VipManager;
import manager.VipSettings;

/**
 * Waits for ActivityLauncher, AdsDisplayHelper, BaseActivity and the screens they open to be in
 * the build. The interstitial gate with no ad loaded opens its screen at once; a paid answer from
 * the store makes the gate and the banner of a screen step aside.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialGateTest {

    @Before
    public void setUp() {
        // A new VipSettings per test, so no paid state carries over from an earlier test.
        VipSettings.instance = new VipSettings(AppSettings.app);
        StoreBilling.setPurchasedForTest(false);
        // The store answer is set first and then refreshed into the VIP state; the paid test
        // repeats the same two steps.
        new VipManager(AppSettings.app).refresh();
    }

    @After
    public void tearDown() {
        // Clears the shared store flag after the paid test too.
        StoreBilling.setPurchasedForTest(false);
    }

    /**
     * Calls the gate and returns the Intent it started, or null if the gate started nothing.
     */
    private static Intent gatedOpenFrom(Activity activity) {
        ActivityLauncher.openScreenGated(activity, ActivityWeatherCurrent.class);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void unpaidTheGateOpensTheScreenWhenNoAdIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent started = gatedOpenFrom(activity);
        // With no interstitial loaded under test, the gate must start the screen at once.
        assertEquals(ActivityWeatherCurrent.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void unpaidAScreenAsksForItsBanner() {
        ActivityWeatherHealth screen = Robolectric.buildActivity(ActivityWeatherHealth.class).setup().get();
        // After setup, the unpaid screen's ad manager must be in state 3 or 4.
        assertTrue(screen.adManager.state == 3 || screen.adManager.state == 4);
    }

    @Test
    public void paidTheGateAndTheBannerStepAside() {
        // The store answers paid, and the refresh turns that into isVip.
        StoreBilling.setPurchasedForTest(true);
        new VipManager(AppSettings.app).refresh();
        assertTrue(AppSettings.isVip());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent started = gatedOpenFrom(activity);
        // Paid, the gate still opens the same screen.
        assertEquals(ActivityWeatherCurrent.class.getName(), started.getComponent().getClassName());

        ActivityWeatherHealth screen = Robolectric.buildActivity(ActivityWeatherHealth.class).setup().get();
        // The paid screen's ad manager stays at state 0.
        assertEquals(0, screen.adManager.state);
    }
}
