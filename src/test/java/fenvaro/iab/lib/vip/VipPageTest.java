/*
 * Tests for the VIP billing page: each test opens the page or the main screen under Robolectric,
 * and the purchase flag set on StoreBilling decides what the page reports. The flag and the
 * VipSettings and VipManager singletons are static, so setUp rebuilds them and tearDown clears the
 * flag before the next test runs. The page's shown state, any toast, AppSettings.isVip() and the
 * activity result are read back as the answers.
 */
package fenvaro.iab.lib.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.settings.AppSettings;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;
import billingstub.StoreBilling;
import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import fenvaro.iab.lib.vip.utils.startup.QuavitiaVipInitializer;
import manager.VipManager;
import manager.VipSettings;

/** The VIP page as the main screen opens it: the store's answer decides what it reports. */
@RunWith(RobolectricTestRunner.class)
public class VipPageTest {

    @Before
    public void setUp() {
        // Each test starts from an unpaid store answer unless it sets the flag itself before
        // opening the page.
        StoreBilling.setPurchasedForTest(false);
        // androidx.startup runs the library's initializer once per process; each test has an
        // application of its own, so its singletons are made again for it.
        VipSettings.instance = new VipSettings(AppSettings.app);
        VipManager.instance = new VipManager(AppSettings.app);
    }

    /**
     * The flag is static and outlives this class, so a paid answer left behind would make later
     * tests start as VIP.
     */
    @After
    public void tearDown() {
        StoreBilling.setPurchasedForTest(false);
    }

    /**
     * Builds the billing page with an intent carrying "background_p" set to 0 and drives it
     * through setup(). The page is then resumed and visible, and the main looper is idled so work
     * the page posted, such as the store's answer, is delivered before the caller reads its state.
     */
    private ActivityController<QuavitiaVipBillingActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuavitiaVipBillingActivity.class);
        intent.putExtra("background_p", 0);
        ActivityController<QuavitiaVipBillingActivity> controller =
                Robolectric.buildActivity(QuavitiaVipBillingActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Reads the page's status text; the tests compare it with the paid or unpaid string resource.
     */
    private static String state(Activity activity) {
        TextView view = activity.findViewById(R.id.kami_vip_state);
        return view.getText().toString();
    }

    @Test
    public void theInitializerMakesTheLibrarysSingletons() {
        // Clearing both singletons first means the non-null checks below can only pass if create()
        // made them.
        VipSettings.instance = null;
        VipManager.instance = null;
        new QuavitiaVipInitializer().create(AppSettings.app);
        assertNotNull(VipSettings.instance);
        assertNotNull(VipManager.instance);
        assertFalse(VipManager.instance.isVip());
    }

    @Test
    public void theMainScreensExtraOpensThePageWhichReportsUnpaid() {
        Intent extra = new Intent(AppSettings.app, ActivityWeatherMain.class).putExtra("isShowVipPurchase", true);
        ActivityController<ActivityWeatherMain> main = Robolectric.buildActivity(ActivityWeatherMain.class, extra).setup();
        // Without a city the main screen also opens the city manager.
        Intent started = Shadows.shadowOf(main.get()).getNextStartedActivity();
        // getNextStartedActivity removes each intent it returns, so this loop skips any screen
        // started before the billing page. If no billing intent was started, the loop ends on null
        // and the assert below fails.
        while (started != null && !started.getComponent().getClassName().equals(QuavitiaVipBillingActivity.class.getName())) {
            started = Shadows.shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull(started);
        // The page is built from the intent the main screen actually sent, so it receives the same
        // extras as in the app.
        ActivityController<QuavitiaVipBillingActivity> page =
                Robolectric.buildActivity(QuavitiaVipBillingActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(page.get().getString(R.string.kami_vip_state_unpaid), state(page.get()));
        assertFalse(AppSettings.isVip());
        // Both activities are taken through their whole lifecycle so neither stays alive into the
        // next test.
        page.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void subscribingWithoutTheStoreSaysBillingIsUnavailable() {
        Activity page = open().get();
        // With the purchase flag false, the subscribe tap should produce the billing-unavailable
        // toast and leave both the page and AppSettings unpaid.
        page.findViewById(R.id.kami_vip_subscribe).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.kami_vip_billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.kami_vip_state_unpaid), state(page));
        assertFalse(AppSettings.isVip());
    }

    @Test
    public void aPaidAnswerFromTheStoreMakesTheUserVip() {
        // The flag is set before open(), so the page already gets a paid answer while it is being
        // set up.
        StoreBilling.setPurchasedForTest(true);
        Activity page = open().get();
        assertEquals(page.getString(R.string.kami_vip_state_paid), state(page));
        assertTrue(AppSettings.isVip());
        // A paid answer also sets RESULT_OK on the page, which the caller sees when the page
        // closes.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(page).getResultCode());
    }
}
