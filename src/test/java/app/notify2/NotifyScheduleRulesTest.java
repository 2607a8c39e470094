/*
 * Checks the delays and intervals that DailyWeatherWorkFactory and WeatherNotifyManager give
 * notification work, against a synchronous test WorkManager and the real clock. The daily push
 * time is written as an 'HH:mm' preference, built by clock from now plus an offset, and
 * assertAbout allows for the seconds that format drops. Built requests are read through their
 * WorkSpec. Scheduled work is read by unique name: 'tag_daily_weather', 'tag_temperature',
 * 'tag_main_bar' and 'tag_alert'. setUp and tearDown reset the static
 * WeatherNotifyManager.periodicScheduled so tests do not see each other's state.
 */
package app.notify2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import prefs.AppPrefs;
import worker.NotifyWorkerScheduler;

/**
 * When the notification work runs: the daily forecast at the user's time (today if still ahead,
 * else tomorrow; after a run, the next day), the temperature change at the next 20:00, and the
 * weather bar every 35 minutes (60 up to API 23).
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyScheduleRulesTest {
    static final long MINUTE = 60_000L;
    static final long HOUR = 60 * MINUTE;

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        WeatherNotifyManager.periodicScheduled = false;
    }

    @After
    public void tearDown() {
        WeatherNotifyManager.periodicScheduled = false;
    }

    /** "HH:mm" of now plus the offset. */
    static String clock(long offsetMillis) {
        // Uses the default time zone and drops seconds; for example now 10:15:40 with a +3 h
        // offset gives '13:15'.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + offsetMillis);
        return String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    static void setPushTime(String time) {
        AppPrefs.getPreferences().edit().putString(AppPrefs.KEY_DAILY_PUSH_TIME, time).commit();
    }

    static long delay(OneTimeWorkRequest request) {
        // The wait before the first run, in milliseconds.
        return request.getWorkSpec().initialDelay;
    }

    /** Within the minute the "HH:mm" time drops. */
    static void assertAbout(long expected, long actual) {
        // The window runs from two minutes under to one over; with now 10:15:40 and time '13:15'
        // the delay is 2 h 59 min 20 s, 40 s short of 3 h.
        assertTrue("expected about " + expected / MINUTE + " min, got " + actual / 1000 + " s",
                actual > expected - 2 * MINUTE && actual <= expected + MINUTE);
    }

    @Test
    public void dailyForecastComesAtTheUsersTimeTodayOrTomorrow() {
        setPushTime(clock(3 * HOUR));
        // false builds the first run rather than the one queued after a run.
        OneTimeWorkRequest later = DailyWeatherWorkFactory.buildDailyWeatherRequest(false);
        assertNotNull(later);
        assertEquals(_NotifyDailyWeatherWork.class.getName(), later.getWorkSpec().workerClassName);
        assertAbout(3 * HOUR, delay(later));

        // A time already past today comes tomorrow.
        setPushTime(clock(-3 * HOUR));
        // Three hours ago has already passed today, so the run comes 24 − 3 = 21 hours from now.
        assertAbout(21 * HOUR, delay(DailyWeatherWorkFactory.buildDailyWeatherRequest(false)));
    }

    @Test
    public void afterTheDailyRunTheNextComesTheNextDay() {
        // The worker runs at the user's time and queues the next run a day later.
        setPushTime(clock(0));
        // true builds the request queued after a run; the time is the current minute, so the next
        // run is about 24 hours away.
        assertAbout(24 * HOUR, delay(DailyWeatherWorkFactory.buildDailyWeatherRequest(true)));
    }

    @Test
    public void noDailyForecastWithoutAUsableTime() {
        // An empty time, one without a colon and one with non-digits each give no request.
        setPushTime("");
        assertNull(DailyWeatherWorkFactory.buildDailyWeatherRequest(false));
        setPushTime("0730");
        assertNull(DailyWeatherWorkFactory.buildDailyWeatherRequest(false));
        setPushTime("ab:cd");
        assertNull(DailyWeatherWorkFactory.buildDailyWeatherRequest(false));
    }

    @Test
    public void scheduleDailyWeatherQueuesOneRunUnderItsName() throws Exception {
        setPushTime(clock(2 * HOUR));
        // Called twice, it must still leave a single enqueued entry under its name, about 2 h
        // away.
        WeatherNotifyManager.scheduleDailyWeather(app);
        WeatherNotifyManager.scheduleDailyWeather(app);
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_daily_weather").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertAbout(2 * HOUR, infos.get(0).getInitialDelayMillis());
    }

    @Test
    public void temperatureChangeComesAtTheNext20() throws Exception {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, 20);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // At or after 20:00 today, the next one is tomorrow's.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        long expected = next.getTimeInMillis() - System.currentTimeMillis();
        OneTimeWorkRequest request = DailyWeatherWorkFactory.buildTemperatureRequest(false);
        assertEquals(_NotifyTemperatureChangeWork.class.getName(), request.getWorkSpec().workerClassName);
        // Five seconds of slack covers the time between computing expected and building the
        // request.
        assertTrue("delay " + delay(request), Math.abs(delay(request) - expected) < 5_000);

        // Only when the temperature change is turned on.
        WeatherNotifyManager.scheduleTemperatureChange(app);
        // The temperature preference is not set in this test, so nothing is queued.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_temperature").get().isEmpty());
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_TEMPERATURE, true).commit();
        // Once it is turned on, one entry is queued with the same delay to 20:00.
        WeatherNotifyManager.scheduleTemperatureChange(app);
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_temperature").get();
        assertEquals(1, infos.size());
        assertTrue(Math.abs(infos.get(0).getInitialDelayMillis() - expected) < 5_000);
    }

    @Test
    public void aTestTemperatureRunComesAtOnce() {
        OneTimeWorkRequest request = DailyWeatherWorkFactory.buildTemperatureRequest(true);
        // true skips the wait to 20:00 and marks the input with DATA_IS_TEST.
        assertEquals(0, delay(request));
        assertTrue(request.getWorkSpec().input.getBoolean("DATA_IS_TEST", false));
    }

    @Test
    public void theWeatherBarRefreshesEvery35Minutes() throws Exception {
        // The start, with the bar off, queues the alert check; nothing else while the bar is off.
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_NOTIFICATION, false).commit();
        NotifyWorkerScheduler.schedule(app);
        WeatherNotifyManager.schedulePeriodicNotify(app);
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_main_bar").get().isEmpty());

        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_NOTIFICATION, true).commit();
        // With the bar on, one periodic entry is queued, tagged with its unique name.
        WeatherNotifyManager.schedulePeriodicNotify(app);
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_main_bar").get();
        assertEquals(1, infos.size());
        // 35 minutes at the real API level, which is above 23.
        assertEquals(35 * MINUTE, infos.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
        assertTrue(infos.get(0).getTags().contains("tag_main_bar"));
        // The alert check stays queued once the bar is scheduled.
        List<WorkInfo> alert = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_alert").get();
        assertEquals(1, alert.size());
        assertEquals(WorkInfo.State.ENQUEUED, alert.get(0).getState());
    }

    @Test
    public void theWeatherBarRefreshesHourlyUpToApi23() throws Exception {
        // SDK_INT is faked to 23 only around the scheduling call and restored in finally, so later
        // tests see the real level even if scheduling throws.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_NOTIFICATION, true).commit();
            WeatherNotifyManager.schedulePeriodicNotify(app);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_main_bar").get();
        // The interval was fixed when the work was enqueued, so it can be read after the level is
        // restored.
        assertEquals(60 * MINUTE, infos.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    }
}
