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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.settings.AppSettings;
import billingstub.StoreBilling;
import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity;
import fenvaro.iab.lib.vip.utils.startup.QuavitiaVipInitializer;
import manager.VipManager;
import manager.VipSettings;

/** The VIP page as the main screen opens it: the store's answer decides what it reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipPageTest {

    @Before
    public void setUp() {
        AppSettings.app = RuntimeEnvironment.getApplication();
        StoreBilling.setPurchasedForTest(false);
        // androidx.startup runs the library's initializer once per process; each test has an
        // application of its own, so its singletons are made again for it.
        VipSettings.instance = new VipSettings(AppSettings.app);
        VipManager.instance = new VipManager(AppSettings.app);
    }

    @After
    public void tearDown() {
        StoreBilling.setPurchasedForTest(false);
    }

    private ActivityController<QuavitiaVipBillingActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuavitiaVipBillingActivity.class);
        intent.putExtra("background_p", 0);
        ActivityController<QuavitiaVipBillingActivity> controller =
                Robolectric.buildActivity(QuavitiaVipBillingActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String state(Activity activity) {
        TextView view = activity.findViewById(R.id.kami_vip_state);
        return view.getText().toString();
    }

    @Test
    public void theInitializerMakesTheLibrarysSingletons() {
        VipSettings.instance = null;
        VipManager.instance = null;
        new QuavitiaVipInitializer().create(AppSettings.app);
        assertNotNull(VipSettings.instance);
        assertNotNull(VipManager.instance);
        assertFalse(VipManager.instance.isVip());
    }

    @Test
    public void unpaidPageReportsVipInactive() {
        Activity page = open().get();
        assertEquals(page.getString(R.string.kami_vip_state_unpaid), state(page));
        assertFalse(AppSettings.isVip());
    }

    @Test
    public void subscribingWithoutTheStoreSaysBillingIsUnavailable() {
        Activity page = open().get();
        page.findViewById(R.id.kami_vip_subscribe).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.kami_vip_billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.kami_vip_state_unpaid), state(page));
        assertFalse(AppSettings.isVip());
    }

    @Test
    public void aPaidAnswerFromTheStoreMakesTheUserVip() {
        StoreBilling.setPurchasedForTest(true);
        Activity page = open().get();
        assertEquals(page.getString(R.string.kami_vip_state_paid), state(page));
        assertTrue(AppSettings.isVip());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(page).getResultCode());
    }
}
