/*
 * Each notification worker runs against the city added through StubbedModuleTest, and the
 * notification it posts is read back from the shadow NotificationManager under the id that the
 * notifier gives for a code. setUp installs a test WorkManager, makes the new city the notify city
 * and takes the WeatherNotifier from NotifyHolder.callback. run executes one worker and then
 * drains the module's handler looper, where the posting happens. Static flags
 * (ForegroundTracker.inForeground, AlertDialogHolder.dialog, ActivityLifecycleCounter) outlive
 * each test, so setUp and tearDown reset the ones these tests change. The temperature and daily
 * tests also check that the worker queued its own next unique run with a delay.
 */
package app.notify2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import android.app.AlertDialog;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.fenvaro.notification.work._NotifyAlertWeatherWork;
import com.fenvaro.notification.work._NotifyDailyWeatherWork;
import com.fenvaro.notification.work._NotifyMainPeriodicWork;
import com.fenvaro.notification.work._NotifyTemperatureChangeWork;
import com.fenvaro.weather.ui.activity.ActivityIntentStation;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import app.airquality.WeatherDataParser;
import app.cache.CachedAlerts;
import app.notify.ForegroundTracker;
import app.settings.AppSettings;
import app.weather.util.WeatherHelper;
import notification2.NotificationArgs;
import notification2.WeatherNotifier;
import prefs.AppPrefs;
import weather.WeatherAlert;
import weather2.StubbedModuleTest;
import weather2.WeatherData;
import forecast.weather.live.R;
import ui.dialog.AlertDialogHolder;
import lifecycle.ActivityLifecycleCounter;

/**
 * Each notification worker, run for a city the stand-in serves, posts its notification with that
 * city's weather, and a tap opens the intent station on the city.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyWorkersTest extends StubbedModuleTest {

    Application app;
    WeatherData city;
    /**
     * The notifier turns a request code such as 4114 into the notification id that posted() looks
     * up, so ids stay consistent with how the app posts them.
     */
    WeatherNotifier notifier;
    NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With the SynchronousExecutor, work that a worker enqueues is recorded before run
        // returns, so the tests can read WorkInfos with get() straight away.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());

        city = addCity(search("paris"));
        assertNotNull(city);
        // The tap intents are checked against this id in assertOpensCity, so it must be the id of
        // the city added above.
        AppSettings.setNotifyCityId(city.cityData.cityId);

        // What ApplicationWeatherBase.onCreate handed over.
        notifier = ((NotificationArgs) NotifyHolder.callback).notifier;
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each test starts with the app in the background; only the weather-bar test switches this
        // on.
        ForegroundTracker.inForeground = false;
    }

    @After
    public void tearDown() {
        AlertDialogHolder.dialog = null;
        ForegroundTracker.inForeground = false;
    }

    <W extends Worker> ListenableWorker.Result run(Class<W> worker, Data input) {
        // doWork is called directly, so the worker body runs on the test thread and its Result is
        // returned as is; the executor only backs the worker's own background work.
        ListenableWorker.Result result = TestWorkerBuilder.from(app, worker, Executors.newSingleThreadExecutor())
                .setInputData(input).build().doWork();
        // The notifiers run on the module's own thread.
        shadowOf(NotifyHolder.handler.getLooper()).idle();
        return result;
    }

    Notification posted(int code) {
        // Robolectric returns null when nothing was posted under that id; the alert test relies on
        // this to show that a second run posted nothing.
        return shadowOf(manager).getNotification(notifier.notificationId(code));
    }

    static String title(Notification n) {
        // String.valueOf turns a missing title into the text "null" rather than throwing, so a
        // failed assertion still prints what was found.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The tap opens the intent station on the city. */
    void assertOpensCity(Notification n) {
        assertNotNull(n.contentIntent);
        // The first saved intent is the one the tap launches; an empty array would throw here and
        // fail the test.
        Intent tap = shadowOf(n.contentIntent).getSavedIntents()[0];
        assertEquals(ActivityIntentStation.class.getName(), tap.getComponent().getClassName());
        assertEquals(city.cityData.cityId, tap.getIntExtra("city_id", -1));
        assertTrue(tap.getBooleanExtra("notification_come", false));
    }

    @Test
    public void theTemperatureChangeNamesTheCityAndTomorrowsTemperatures() throws Exception {
        // Turns temperature notifications on and sets both range preferences to 3 before the run
        // in test mode.
        AppPrefs.getPreferences().edit().putInt("key_data_temp_range_max", 3)
                .putInt("key_data_temp_range_min", 3)
                .putBoolean(AppPrefs.KEY_TEMPERATURE, true).commit();
        // A test run posts whatever the change; the city has a forecast for tomorrow.
        assertEquals(ListenableWorker.Result.success(),
                run(_NotifyTemperatureChangeWork.class, new Data.Builder().putBoolean("DATA_IS_TEST", true).build()));
        Notification n = posted(4114);
        assertNotNull(n);
        // The channel id is the package name followed by the same code, e.g. the package name then
        // "4114".
        assertEquals(app.getPackageName() + "4114", n.getChannelId());
        assertTrue(title(n), title(n).startsWith(city.cityData.displayName + ": "));
        assertTrue(text(n), text(n).startsWith("Tomorrow("));
        assertOpensCity(n);
        // And queues itself for the next 20:00.
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_temperature").get();
        assertFalse(next.isEmpty());
        // Only the last listed entry is checked; a positive initial delay shows the next run was
        // scheduled for later rather than queued to run now.
        assertTrue(next.get(next.size() - 1).getInitialDelayMillis() > 0);
    }

    @Test
    public void theDailyForecastShowsTodayAndComesAgainTomorrow() throws Exception {
        Calendar now = Calendar.getInstance();
        // The push time is set to the current minute, formatted with Locale.US so the digits are
        // ASCII (e.g. "07:05"), which makes today's run due now.
        AppPrefs.getPreferences().edit().putString(AppPrefs.KEY_DAILY_PUSH_TIME, String.format(Locale.US, "%02d:%02d",
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))).commit();
        run(_NotifyDailyWeatherWork.class, Data.EMPTY);
        Notification n = posted(4115);
        assertNotNull(n);
        assertEquals(city.cityData.displayName + ": Today", title(n));
        // The text must end in high/low and a unit, either value possibly negative, e.g. "...
        // 21/-3°C".
        assertTrue(text(n), text(n).matches(".*-?\\d+/-?\\d+°[CF]"));
        assertOpensCity(n);
        List<WorkInfo> next = WorkManager.getInstance(app).getWorkInfosForUniqueWork("tag_daily_weather").get();
        assertEquals(1, next.size());
        long delay = next.get(0).getInitialDelayMillis();
        // The push minute has just begun, so the next one is more than 23 h and at most 24 h away:
        // at 07:05:40 the next 07:05:00 is 23 h 59 min 20 s ahead.
        assertTrue("next run in " + delay, delay > 23 * 3600_000L && delay <= 24 * 3600_000L);
    }

    @Test
    public void anAlertIsPostedOnceAndShownAsPopup() throws Exception {
        if (city.getAlerts().isEmpty()) {
            // The stand-in warns only of extreme weather; give the city one of its own, read from
            // an answer of the source as the stand-in words it.
            long now = System.currentTimeMillis();
            // The Z pattern writes the zone offset, e.g. "2024-06-22T14:00:00+0100", matching the
            // effective and expires strings parseAlert reads.
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            _ApiResult_WeatherUpdate._Alert given = new _ApiResult_WeatherUpdate._Alert();
            given.event = "Heavy Rain Warning";
            given.headline = "Heavy Rain Warning for " + city.cityData.adminArea;
            given.areas = city.cityData.adminArea;
            given.effective = iso.format(new Date(now));
            // Expiry six hours after now keeps the alert current while the worker runs.
            given.expires = iso.format(new Date(now + 6 * 3600_000L));
            given.desc = "Rainfall of up to 40 mm is expected.";
            ArrayList<WeatherAlert> alerts = new ArrayList<>();
            alerts.add(WeatherDataParser.parseAlert(given, city.cityData.cityId, now, TimeZone.getDefault()));
            // Storing the list as the city's cached alerts, stamped now, is what makes getAlerts
            // return it below.
            WeatherData.setIndexData(city, new CachedAlerts(alerts, now));
        }
        WeatherAlert alert = city.getAlerts().get(0);
        // The popup is shown in push mode 2, while no screen of the app is open (the counts are
        // static: screens of earlier tests went with their application).
        WeatherHelper.setIntPreference(app, "setting_alert_push_type", 2);
        // Equal started and stopped counts mean no screen counts as visible, which the popup
        // needs.
        ActivityLifecycleCounter.stoppedCount = ActivityLifecycleCounter.startedCount;
        run(_NotifyAlertWeatherWork.class, Data.EMPTY);
        Notification n = posted(4116);
        assertNotNull(n);
        assertEquals(app.getPackageName() + "4116", n.getChannelId());
        assertTrue(title(n), title(n).startsWith(alert.title));
        // Where the alert comes from: the source of the city's data.
        assertEquals(app.getString(R.string.Accu_Source_Colon_SourceName) + "World Weather Online", text(n));
        assertEquals(city.cityData.displayName, String.valueOf(n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)));
        assertOpensCity(n);
        AlertDialog popup = AlertDialogHolder.dialog;
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals(city.cityData.cityName,
                ((TextView) popup.getWindow().findViewById(R.id.city_name_tv)).getText().toString());
        // Closing it clears the holder (ClearDialogOnDismiss).
        AlertDialogHolder.dialog = null;

        // The same alert is not posted again.
        manager.cancelAll();
        run(_NotifyAlertWeatherWork.class, Data.EMPTY);
        assertNull(posted(4116));
        assertNull(AlertDialogHolder.dialog);
        // A test run posts it anyway.
        run(_NotifyAlertWeatherWork.class, new Data.Builder().putBoolean("DATA_IS_TEST", true).build());
        // The DATA_IS_TEST flag makes the worker post again even though this alert was already
        // posted.
        assertNotNull(posted(4116));
    }

    @Test
    public void theWeatherBarShowsTheCityInTheForeground() throws Exception {
        // The weather bar is only posted when this preference is on and the app is in the
        // foreground.
        AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_NOTIFICATION, true).commit();
        ForegroundTracker.inForeground = true;
        run(_NotifyMainPeriodicWork.class, Data.EMPTY);
        Notification n = null;
        // Polls up to 100 times at 100 ms, about 10 seconds, because the bar can appear after run
        // has returned.
        for (int i = 0; i < 100 && n == null; i++) {
            Thread.sleep(100);
            n = posted(4113);
        }
        assertNotNull(n);
        assertEquals(app.getPackageName() + "4113", n.getChannelId());
        // The ongoing flag marks the bar as a notification that stays.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(city.cityData.displayName, title(n));
        assertOpensCity(n);
    }
}
