/*
 * Tests BubbleSeekBar by laying it out 400 px wide inside a FrameLayout and sending it synthetic
 * touch events. Every listener callback is recorded as a string in events, so a test can compare
 * the exact order of start, change and stop. setUp attaches the listener and measures and lays the
 * bar out before each test, so touch x coordinates fall along the bar's width.
 */
package com.fenvaro.weather.view.widget.seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The seek bar of the always-ready and background-alpha screens: dragging reports progress in the
 * configured range, release reports the final value, and a disabled bar ignores touches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BubbleSeekBarTest {

    private BubbleSeekBar bar;
    /**
     * Callbacks in the order they arrive, for example "start", "change 5", "stop 5".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        bar = new BubbleSeekBar(RuntimeEnvironment.getApplication());
        parent.addView(bar);
        bar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                events.add("change " + progress);
            }

            @Override
            public void onStartTrackingTouch() {
                events.add("start");
            }

            @Override
            public void onStopTrackingTouch(int progress, float progressFloat) {
                events.add("stop " + progress);
            }
        });
        // Width exactly 400 so that x 0 and x 400 reach the two ends of the bar; height up to 200.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        parent.layout(0, 0, 400, 200);
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Each event is at y 10 with no meta state, and its down time and event time are the same
        // instant.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    @Test
    public void dragReportsValuesInTheRange() {
        // With min -1 and max 20, x 0 should read -1 and x 400 should read 20, so the single move
        // crosses the whole range.
        bar.getConfigBuilder().min(-1).max(20).build();
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 400);
        touch(MotionEvent.ACTION_UP, 400);
        assertEquals("start", events.get(0));
        // The press itself reports the value under the finger, -1, before the move reports 20.
        assertEquals("change -1", events.get(1));
        assertEquals("change 20", events.get(2));
        assertEquals("stop 20", events.get(3));
    }

    @Test
    public void rtlBarGrowsFromTheRight() {
        // With the default range topping out at 100, a right-to-left bar puts the maximum at x 0.
        bar.getConfigBuilder().rtl(true).build();
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 0);
        assertEquals("stop 100", events.get(events.size() - 1));
    }

    @Test
    public void disabledBarIgnoresTouches() {
        // A disabled bar sends no callbacks at all, not even start.
        bar.setEnabled(false);
        touch(MotionEvent.ACTION_DOWN, 200);
        touch(MotionEvent.ACTION_UP, 200);
        assertTrue(events.isEmpty());
    }

    @Test
    public void setProgressIsClampedAndSilent() {
        // 150 is above the default maximum of 100 and is clamped. setProgress sends no change
        // event, as the recorded list shows.
        bar.setProgress(150f);
        touch(MotionEvent.ACTION_DOWN, 400);
        touch(MotionEvent.ACTION_UP, 400);
        // Already at the clamped maximum, so the press changes nothing.
        assertEquals("[start, stop 100]", events.toString());
    }
}
