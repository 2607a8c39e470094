package app.ui.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.wallpaper.base._BaseWallpaperService;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;

import forecast.weather.live.R;
import weather2.StubbedModuleTest;

/**
 * The main screen's sun and moon card for London: its link opens the sun times for the city
 * (sunrise on the 2024 summer solstice, 04:43 BST, once that date is picked), and in moon mode the
 * moon calendar, whose next-full-moon button lands on the full moon that the mean lunation
 * (new moon 2000-01-06 18:14 UTC, 29.530589 days) predicts, and whose menu sets the moon live
 * wallpaper; for Osaka, east of the device's zone, the new- and full-moon jumps land on its days.
 */
@RunWith(RobolectricTestRunner.class)
public class SunMoonCardTest extends StubbedModuleTest {
    private static final TimeZone LONDON = TimeZone.getTimeZone("Europe/London");

    /** Opens the main screen with London alone and returns the tap on the card's link. */
    private static Intent tapCardLink(boolean moonMode) throws InterruptedException {
        ActivityController<ActivityWeatherMain> controller = openMainScreen();
        ActivityWeatherMain main = controller.get();
        RecyclerView list = main.getPagerAdapter().getItem(0).binding.weatherMainRecycler;
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        SunMoonHolder card = (SunMoonHolder) list.findViewHolderForAdapterPosition(5);
        if (moonMode) {
            card.binding.cbSwitch.performClick();
        }
        card.binding.tvMoonPhase.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        controller.pause().stop().destroy();
        assertEquals(51.5074, started.getDoubleExtra("key_lat", 0), 1e-4);
        assertEquals(-0.1278, started.getDoubleExtra("key_lon", 0), 1e-4);
        assertEquals("Europe/London", started.getStringExtra("key_zone"));
        return started;
    }

    @Test
    public void sunInfoForTheCityOnThePickedDate() throws InterruptedException {
        addCity(search("london"));
        Intent intent = tapCardLink(false);
        assertEquals(SunInfoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SunInfoActivity> controller = Robolectric.buildActivity(SunInfoActivity.class, intent).setup();
        SunInfoActivity sun = controller.get();
        assertEquals("London", sun.binding.tvTitle.getText().toString());

        sun.binding.ivCaledarSelect.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2024, 5, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sun.binding.includeInfoLayout.tvCurTime.getText().toString().startsWith("2024-06-20"));
        assertEquals("AM: 04:43", sun.binding.includeInfoLayout.tvSunriseTime.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void moonPhasesForTheCityFromItsDate() throws InterruptedException {
        addCity(search("london"));
        Intent intent = tapCardLink(true);
        assertEquals(MoonPhaseActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MoonPhaseActivity> controller = Robolectric.buildActivity(MoonPhaseActivity.class, intent).setup();
        MoonPhaseActivity moon = controller.get();
        long from = intent.getLongExtra("key_time", 0);

        jump(moon, moon.binding.ivNextFullMoon);
        assertEquals(moon.getString(R.string.moon_phase_full), moon.binding.tvMoonPhase.getText().toString());

        // The mean full moon after the day following the card's time.
        double synodic = 29.530588853 * 86400000d;
        double full = 947182440000d + synodic / 2;
        full += Math.ceil((from + 86400000d - full) / synodic) * synodic;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(LONDON);
        String shown = moon.binding.tvDay.getText().toString().substring(0, 10);
        boolean near = false;
        for (int d = -1; d <= 1; d++) {
            near |= shown.equals(day.format((long) full + d * 86400000L));
        }
        assertTrue(shown + " vs " + day.format((long) full), near);

        // The menu's one item asks the system to set the moon live wallpaper.
        moon.binding.ivMenuMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent wallpaper = shadowOf(moon).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", wallpaper.getAction());
        assertEquals(_BaseWallpaperService.class.getName(), ((ComponentName) wallpaper.getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName());
        controller.pause().stop().destroy();

        // For a city east of the device's zone (Osaka, the device on UTC) the jumps land on the
        // city's days: from 1 February 2027 the new moon (6 February 15:56 UTC) is on the 7th
        // there, and the next full moon (20 February 23:23 UTC) on the 21st.
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            TimeZone osaka = TimeZone.getTimeZone("Asia/Tokyo");
            java.util.Calendar start = java.util.Calendar.getInstance(osaka);
            start.clear();
            start.set(2027, java.util.Calendar.FEBRUARY, 1, 12, 0);
            controller = Robolectric.buildActivity(MoonPhaseActivity.class, MoonPhaseActivity.getActionIntent(
                    RuntimeEnvironment.getApplication(), 34.6937, 135.5023, start.getTimeInMillis(), osaka)).setup();
            moon = controller.get();
            jump(moon, moon.binding.ivNextNewMoon);
            assertEquals("2027-02-07", moon.binding.tvDay.getText().toString().substring(0, 10));
            assertEquals(moon.getString(R.string.moon_phase_new), moon.binding.tvMoonPhase.getText().toString());
            jump(moon, moon.binding.ivNextFullMoon);
            assertEquals("2027-02-21", moon.binding.tvDay.getText().toString().substring(0, 10));
            assertEquals(moon.getString(R.string.moon_phase_full), moon.binding.tvMoonPhase.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            TimeZone.setDefault(device);
        }
    }

    /** Taps a jump button, lets the jump run and draws the moon, which updates the day and phase. */
    private static void jump(MoonPhaseActivity moon, View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View disc = moon.binding.divMoon.binding.viewMoonBlack;
        disc.draw(new Canvas(Bitmap.createBitmap(Math.max(1, disc.getWidth()), Math.max(1, disc.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }
}
