/*
 * Tests that PrivacyActivity.startActivity starts the privacy page with the given address, that
 * the page loads that address in its WebView, and that its button closes the page.
 */
package net.fenvaro.android.xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The privacy page: opened with its address, shows it, and its button returns. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void opensTheAddressInAWebViewAndReturns() {
        // A plain Activity serves as the caller, so only the started intent and the privacy page's
        // own code are tested.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyActivity.startActivity(caller, "https://policy.example/privacy");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class, started).setup();
        PrivacyActivity privacy = controller.get();
        // The page's root is its content view's first child; that root holds the WebView at index
        // 0 and the button at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) root.getChildAt(0);
        // The shadow records the last URL given to the WebView, so this checks the address taken
        // from the intent.
        assertEquals("https://policy.example/privacy", shadowOf(webView).getLastLoadedUrl());

        ((Button) root.getChildAt(1)).performClick();
        // isFinishing() becomes true as soon as finish() is called, before the activity is
        // destroyed.
        assertTrue(privacy.isFinishing());
    }
}
