/*
 * Runs _NotifyMainPeriodicWork directly at set clock times and tells whether a run went ahead by
 * looking for the 'tag_temperature' unique work it queues. setUp puts a synchronous test
 * WorkManager in place, turns the temperature setting on and marks the app as in the background.
 * clockAt moves Robolectric's SystemClock to a fixed March 2030 day at the given time. Runs from
 * 06:00 to 22:59 go ahead, runs at 23:01, 02:00 and 05:59 do not, a foreground app runs at 23:30
 * too, and every run must report success.
 */
package app.notify2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.fenvaro.notification.work._NotifyMainPeriodicWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.Executors;

import app.notify.ForegroundTracker;
import prefs.AppPrefs;
import weather2.StubbedModuleTest;

/**
 * The weather bar's periodic work does nothing from 23:00 to 6:00 while the app is in the
 * background. Seen from outside by what a run that goes ahead also does: it queues the temperature
 * change. The notification classes read the test's clock (Robolectric's SystemClock).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.notify", "app.notify2", "com.fenvaro.notification.work"})
public class NotifyQuietHoursTest extends StubbedModuleTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // SynchronousExecutor makes work enqueued during a run be recorded at once, so it can be
        // read right after doWork.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // With the temperature change turned on, a run that goes ahead queues 'tag_temperature',
        // the only outward sign the test reads.
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_TEMPERATURE, true).commit();
        // ForegroundTracker.inForeground is static, so each test starts in the background and
        // tearDown resets it after the foreground test.
        ForegroundTracker.inForeground = false;
    }

    @After
    public void tearDown() {
        ForegroundTracker.inForeground = false;
    }

    static void clockAt(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2030, Calendar.MARCH, 12, hour, minute, 0);
        // Calendar.set leaves the current milliseconds, so they are cleared to land exactly on the
        // minute; only the time of day matters.
        c.set(Calendar.MILLISECOND, 0);
        // The assert stops the test if the clock was not moved.
        assertTrue(SystemClock.setCurrentTimeMillis(c.getTimeInMillis()));
    }

    boolean workGoesAhead() throws Exception {
        // TestWorkerBuilder makes the worker without scheduling it, and doWork runs it on the
        // calling thread.
        ListenableWorker.Result result = TestWorkerBuilder.from(app, _NotifyMainPeriodicWork.class,
                Executors.newSingleThreadExecutor()).build().doWork();
        // A quiet run also succeeds, so success alone cannot tell the cases apart.
        assertTrue(result instanceof ListenableWorker.Result.Success);
        // The run went ahead only if the temperature change work was queued.
        return !WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_temperature").get().isEmpty();
    }

    @Test
    public void runsInTheDay() throws Exception {
        clockAt(12, 0);
        assertTrue(workGoesAhead());
    }

    @Test
    public void runsFromSix() throws Exception {
        // 06:00 is the first minute the work runs again.
        clockAt(6, 0);
        assertTrue(workGoesAhead());
    }

    @Test
    public void runsUntilElevenAtNight() throws Exception {
        // 22:59 is the last minute checked before the quiet hours.
        clockAt(22, 59);
        assertTrue(workGoesAhead());
    }

    @Test
    public void quietLateInTheEvening() throws Exception {
        // 23:01, just past eleven, is quiet.
        clockAt(23, 1);
        assertFalse(workGoesAhead());
    }

    @Test
    public void quietAfterMidnight() throws Exception {
        clockAt(2, 0);
        assertFalse(workGoesAhead());
    }

    @Test
    public void quietJustBeforeSix() throws Exception {
        // 05:59, one minute before six, is still quiet.
        clockAt(5, 59);
        assertFalse(workGoesAhead());
    }

    @Test
    public void inTheForegroundItRunsAtNightToo() throws Exception {
        // In the foreground the quiet hours do not apply, even at 23:30.
        ForegroundTracker.inForeground = true;
        clockAt(23, 30);
        assertTrue(workGoesAhead());
    }
}
