package com.fenvaro.weather.view.widget.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The daily-push time wheel: selection by position, and settling on the nearest row after a
 * scroll, as the setting window reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    private WheelView wheel;
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelView(activity);
        // Attached, so the wheel's posted scroll and settle steps run on the main looper.
        activity.setContentView(wheel);
        wheel.setId(42);
        wheel.setOffset(1);
        wheel.setItems(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7"));
        wheel.setOnWheelViewListener((id, index, item) -> selected.add(id + ":" + index + ":" + item));
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 200, wheel.getMeasuredHeight());
    }

    @Test
    public void showsThreeRowsAndSelectsByPosition() {
        assertEquals(wheel.itemHeight * 3, wheel.getMeasuredHeight());
        assertEquals("0", wheel.getSelectedItem());
        wheel.setSelection(5);
        assertEquals("5", wheel.getSelectedItem());
        ShadowLooper.idleMainLooper();
        // The selected row is scrolled into the middle once the smooth scroll has run its course.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        wheel.computeScroll();
        assertEquals(5 * wheel.itemHeight, wheel.getScrollY());
    }

    @Test
    public void settlesOnTheNearestRowAndReportsIt() {
        int h = wheel.itemHeight;
        // A little past row 3: back to row 3.
        wheel.scrollTo(0, 3 * h + h / 4);
        wheel.initialY = wheel.getScrollY();
        wheel.settleTask.run();
        ShadowLooper.idleMainLooper();
        assertEquals("3", wheel.getSelectedItem());
        // Most of the way to row 5: on to row 5.
        wheel.scrollTo(0, 4 * h + 3 * h / 4);
        wheel.initialY = wheel.getScrollY();
        wheel.settleTask.run();
        ShadowLooper.idleMainLooper();
        assertEquals("5", wheel.getSelectedItem());
        assertEquals(Arrays.asList("42:3:3", "42:5:5"), selected);
    }
}
