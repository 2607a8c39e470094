/*
 * Robolectric tests that drive the native, interstitial and app-open units through their holders
 * and record every callback. setUp marks billing unpaid, rebinds the VIP singletons to this
 * application and refreshes them, builds an activity and starts the ads SDK, so each test begins
 * as a free user. The paid case flips the billing flag and refreshes VipManager again before
 * loading. tearDown clears the flag because it is process-wide.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import adapi.AdLoadCallback;
import adapi.AdsApplication;
import adresult.AdsResult;
import ads.interstitial.AlertTextProvider;
import ads.interstitial.EmptyTextProvider;
import ads.nativead.AdSourceK300;
import ads.nativead.DefaultAdType;
import ads.nativead.MediumType1AdType;
import app.request2.DefaultRequest;
import app.request2.ServerErrorHandler;
import app.settings.AppSettings;
import billingstub.StoreBilling;
import callback.AdActionListener;
import callback.AppOpenLoadCallback;
import callback.DialogActionListener;
import kotlin.Unit;
import manager.VipManager;
import manager.VipSettings;

/**
 * The app's ad units with the SDK served here (play-services-ads-lite 19.0.1) and no ad unit ids:
 * every unit reports "AdUnitId is empty" and places nothing; for a paid user nothing is requested.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUnitsTest {

    /** Records what a unit tells its listener. */
    static final class Recorder implements DialogActionListener<AdsResult> {
        /**
         * Events are kept in arrival order as "show", "dismiss", "loaded:<result>" or
         * "failed:<message>". Assertions compare the whole list, so an extra or missing callback
         * fails the test.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onDismiss() {
            events.add("dismiss");
        }

        @Override
        public boolean isAdsEnabled() {
            return true;
        }

        @Override
        public void onLoaded(AdsResult result) {
            events.add("loaded:" + result);
        }

        @Override
        public void onFailed(String errorMsg) {
            events.add("failed:" + errorMsg);
        }
    }

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StoreBilling.setPurchasedForTest(false);
        // androidx.startup made the VIP singletons for the first application of the process.
        VipSettings.instance = new VipSettings(app);
        // The refresh must follow the billing flag, because the VIP state that AppSettings.isVip
        // reports is read from it here.
        new VipManager(app).refresh();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The source starts the ads SDK as the app does.
        new AdsInitializer().init(app);
    }

    @After
    public void tearDown() {
        // The purchase flag outlives the test, so it is reset to keep a paid state from leaking
        // into the next one.
        StoreBilling.setPurchasedForTest(false);
    }

    /**
     * Each call returns a fresh holder in which only keys 301 and 300 have a unit.
     */
    private static DefaultAdType natives() {
        DefaultAdType natives = new DefaultAdType();
        natives.ads.put(301, new MediumType1AdType());
        natives.ads.put(300, new AdSourceK300());
        return natives;
    }

    @Test
    public void nativeUnitsPlaceNoAd() {
        // Each key gets its own container and recorder so one unit's events cannot mix with the
        // other's.
        for (int key : new int[]{300, 301}) {
            FrameLayout container = new FrameLayout(activity);
            Recorder recorder = new Recorder();
            natives().loadAd(activity, key, 0, container, "", 0, 0, recorder);
            // The failure reaches the listener through the main looper, so the looper is drained
            // before the events are checked.
            ShadowLooper.idleMainLooper();
            assertEquals("unit " + key, List.of("failed:AdUnitId is empty"), recorder.events);
            assertEquals(0, container.getChildCount());
        }
    }

    @Test
    public void anUnknownUnitFailsThroughItsListener() {
        Recorder recorder = new Recorder();
        // Key 399 has no unit. The failure is already recorded without draining the looper, and
        // only its "NativeAd" prefix is checked.
        natives().loadAd(activity, 399, 0, new FrameLayout(activity), "", 0, 0, recorder);
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0).startsWith("failed:NativeAd"));
    }

    @Test
    public void interstitialLoadsNothingAndTheGateGoesOnAtOnce() {
        EmptyTextProvider interstitials = new EmptyTextProvider();
        interstitials.ads.put(100, new AlertTextProvider());
        List<String> load = new ArrayList<>();
        interstitials.loadAd(app, 100, 0, new AdLoadCallback<Unit>() {
            @Override
            public void onLoaded(Unit result) {
                load.add("loaded");
            }

            @Override
            public void onFailed(String errorMsg) {
                load.add("failed:" + errorMsg);
            }
        });
        // The interstitial's failure arrives during loadAd itself, with no looper step.
        assertEquals(List.of("failed:AdUnitId is empty"), load);
        assertFalse(interstitials.canShowAd());
        // No ad is shown, so the caller opens its screen itself.
        assertFalse(interstitials.showAd(activity, "", new AdActionListener() {
            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdProceed() {
            }
        }));
    }

    @Test
    public void appOpenUnitLoadsNothing() {
        DefaultRequest appOpen = new DefaultRequest();
        appOpen.ads.put(500, new ServerErrorHandler());
        List<String> load = new ArrayList<>();
        appOpen.loadAd(app, 500, 0, new AppOpenLoadCallback() {
            @Override
            public void onFailed(String errorMsg) {
                load.add(errorMsg);
            }
        });
        assertEquals(List.of("AdUnitId is empty"), load);
        // With nothing loaded, the unit neither can show nor is showing an ad.
        assertFalse(appOpen.canShowAd(activity));
        assertFalse(appOpen.isAdShowing());
    }

    @Test
    public void aPaidUserRequestsNoAd() {
        // The flag is set before the refresh so the VIP state becomes paid. The isVip assertion
        // guards that precondition.
        StoreBilling.setPurchasedForTest(true);
        new VipManager(app).refresh();
        assertTrue(AppSettings.isVip());

        FrameLayout container = new FrameLayout(activity);
        Recorder recorder = new Recorder();
        natives().loadAd(activity, 301, 0, container, "", 0, 0, recorder);
        // The unit steps aside before any request: the listener hears an empty result.
        assertEquals(List.of("loaded:null"), recorder.events);
        assertEquals(0, container.getChildCount());

        EmptyTextProvider interstitials = new EmptyTextProvider();
        AlertTextProvider unit = new AlertTextProvider();
        interstitials.ads.put(100, unit);
        List<String> load = new ArrayList<>();
        interstitials.loadAd(app, 100, 0, new AdLoadCallback<Unit>() {
            @Override
            public void onLoaded(Unit result) {
                load.add("loaded");
            }

            @Override
            public void onFailed(String errorMsg) {
                load.add("failed");
            }
        });
        // For a paid user the interstitial calls neither onLoaded nor onFailed, unlike the native
        // unit, which reports an empty result. No ad object is created either.
        assertTrue(load.isEmpty());
        assertFalse(unit.isLoaded());
        assertNull(unit.getInterstitialAd());
    }
}
