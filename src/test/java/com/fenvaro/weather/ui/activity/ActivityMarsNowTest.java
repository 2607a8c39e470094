/*
 * Walks the Mars screen's chain of back presses under Robolectric. The page view's script-bridge
 * callbacks are called directly to play the web page's part. Each back press is checked by the URL
 * the screen last loaded into the page: first closePane, then closePage. The title bar hides while
 * the page reports an open page and returns once it reports the page closed. Only after that does
 * back finish the activity.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.view.mars.MarsView;

/**
 * The Mars screen loads NASA's Mars page; back closes the sol list, then the page's pane, then
 * its open page, and only then leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMarsNowTest {

    @Test
    public void backClosesListThenPaneThenPage() {
        ActivityController<ActivityMarsNow> controller = Robolectric.buildActivity(ActivityMarsNow.class).setup();
        ActivityMarsNow mars = controller.get();
        ActivityMarsNowBinding binding = mars.viewBinding;
        MarsView page = mars.marsView;
        assertEquals("https://eyes.nasa.gov/apps/mrn/index.html#/mars", shadowOf(page).getLastLoadedUrl());

        // Opening the daily list first makes it the innermost thing the first back press must
        // close.
        binding.btnDaily.performClick();
        assertEquals(View.VISIBLE, binding.rvMarsDaily.getVisibility());
        // The page reports an open pane and page through its script bridge.
        page._onPaneVisibilityChanged(true);
        page._onPageVisibilityChanged(true);
        // The title's visibility is read only after the main looper has run, so work posted by the
        // callbacks has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, binding.layoutViewTitle.getVisibility());

        binding.btnBack.performClick();
        assertEquals(View.GONE, binding.rvMarsDaily.getVisibility());
        binding.btnBack.performClick();
        assertEquals("javascript:closePane();", shadowOf(page).getLastLoadedUrl());
        // Reporting the pane closed lets the next back press move on to the page, instead of
        // asking to close the pane again.
        page._onPaneVisibilityChanged(false);
        binding.btnBack.performClick();
        assertEquals("javascript:closePage();", shadowOf(page).getLastLoadedUrl());
        // While the page still reports itself open, back asks it to close and leaves the activity
        // running.
        assertFalse(mars.isFinishing());
        page._onPageVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.layoutViewTitle.getVisibility());
        binding.btnBack.performClick();
        assertTrue(mars.isFinishing());
        controller.pause().stop().destroy();
    }
}
