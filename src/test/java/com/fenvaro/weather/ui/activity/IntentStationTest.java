/*
 * Builds the trampoline activity from an intent carrying two extras and checks, through
 * Robolectric's record of started activities, that it passes both extras unchanged to the launcher
 * activity and finishes itself within the create step.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The trampoline of widgets, notifications and shortcuts hands its extras on. */
@RunWith(RobolectricTestRunner.class)
public class IntentStationTest {

    @Test
    public void withTheMainScreenClosedTheExtrasGoToTheLauncher() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ActivityIntentStation.class)
                .putExtra("notification_come", true).putExtra("city_id", 3);
        // create() alone is enough here: the forwarding and the finish both take place during
        // onCreate, before any start or resume.
        ActivityController<ActivityIntentStation> station = Robolectric.buildActivity(ActivityIntentStation.class, tap).create();

        Intent next = shadowOf(station.get()).getNextStartedActivity();
        assertEquals(ActivityWeatherLaunch.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("notification_come", false));
        // The default of -1 makes a missing extra fail the check instead of matching by chance.
        assertEquals(3, next.getIntExtra("city_id", -1));
        assertTrue(station.get().isFinishing());
    }
}
