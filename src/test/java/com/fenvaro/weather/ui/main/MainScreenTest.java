/*
 * Starts the weather main screen under Robolectric with two cities and checks it as a user sees
 * it. It covers one page per city, the title and the saved current city after swipes, the rate
 * prompt's one-day wait and the background shadow's opacity. It also checks where each title-bar
 * button, drawer item, card and launch extra leads. Tests start through startWithTwoCities, which
 * calls launch. launch keeps the controller in a field, so a test can destroy the screen and start
 * it again. Screens opened by taps are never run: assertOpens reads the intent the main screen
 * started from its shadow.
 */
package com.fenvaro.weather.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase;
import com.fenvaro.weather.databinding.LayoutMainWeatherNavBinding;
import com.fenvaro.weather.databinding.LayoutMainWeatherToolbarBinding;
import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;
import com.fenvaro.weather.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherDaily;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourly;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.ui.activity.ActivityWeatherRadar;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;
import com.fenvaro.weather.ui.activity.ActivityWeatherShare;
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget;

import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import app.dialog.UltravioletInfoDialog;
import app.settings.AppSettings;
import app.ui.radar.WebViewDialogFragment;
import forecast.weather.live.R;
import promotion.PromotionState;
import app.weather.util.WeatherHelper;
import weather2.StubbedModuleTest;
import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * The main screen with two cities added from the stand-in server: one page per city, the title
 * following the page swiped to, and each title-bar button, drawer item and card opening its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends StubbedModuleTest {
    /**
     * Controller of the screen that launch built most recently. launch overwrites it, so a test
     * that relaunches destroys the old screen first.
     */
    private ActivityController<ActivityWeatherMain> controller;

    /** Adds Paris and Tokyo, starts the main screen and waits until both pages are built. */
    private ActivityWeatherMain startWithTwoCities() throws InterruptedException {
        addCity(search("paris"));
        addCity(search("tokyo"));
        // Sets first_open_app to false before the screen starts, so the screen reads the app as
        // opened before.
        WeatherHelper.setBooleanPreference(RuntimeEnvironment.getApplication(), "first_open_app", false);
        return launch(new Intent(RuntimeEnvironment.getApplication(), ActivityWeatherMain.class));
    }

    /** Starts the main screen with this intent and waits until both pages are built. */
    private ActivityWeatherMain launch(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(ActivityWeatherMain.class, intent).setup();
        ActivityWeatherMain main = controller.get();
        // The pages are built once the background load of the cities has come back to the main
        // thread.
        for (int i = 0; i < 100 && main.getPagerAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A further half second of looper time lets delayed work that follows building the pages
        // run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    @Test
    public void showsTwoCitiesAndSwipesBetweenThem() throws InterruptedException {
        // A new start of the app: the screens of earlier tests left the shared promotion state set.
        PromotionState.initialized = false;
        PromotionState.rateShown = false;
        ActivityWeatherMain main = startWithTwoCities();
        // copyCities lists the module's cities in page order, so city i is compared with page i.
        ArrayList<WeatherData> cities = WeatherDataModule.copyCities();
        assertEquals(2, cities.size());
        assertEquals(2, main.getPagerAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            MainWeatherIndexHolder page = main.getPagerAdapter().getItem(i);
            assertEquals(cities.get(i).cityData.cityId, page.cityId);
            // Every page lists the cards in the code's order, header first.
            assertEquals(12, page.adapter.getItemCount());
            assertEquals(0, page.adapter.getItemViewType(0));
        }
        assertEquals(cities.get(0).cityData.cityName, title(main));
        assertEquals(cities.get(0).cityData.cityId, main.currentCityId);

        // Swipe to the second city: the page becomes current once it has stayed selected.
        main.getViewBinding().acMainContent.mainViewpager.setCurrentItem(1);
        // The clock is moved on by 400 ms rather than only idled, because the page becomes current
        // only after staying selected for a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, main.getCurrentPage());
        assertEquals(cities.get(1).cityData.cityId, main.currentCityId);
        assertEquals(cities.get(1).cityData.cityName, title(main));
        // The swiped-to city is also stored as the current city in the app settings.
        assertEquals(cities.get(1).cityData.cityId, AppSettings.getCurrentCityId());

        // And back to the first.
        main.getViewBinding().acMainContent.mainViewpager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(cities.get(0).cityData.cityName, title(main));

        // The rate prompt: the screen's first resume starts a day's wait, and a start of the
        // screen a day later offers it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // A positive time shows that the first resume stored when the wait began; 0 is the default
        // when nothing was written.
        assertTrue(prefs.getLong("KEY_LAST_SHOW_TIME", 0) > 0);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RateDialog"));
        // Moving the stored time back 86,400,000 ms (24 h) makes the day's wait look over. commit
        // writes it at once, before the relaunch reads it.
        prefs.edit().putLong("KEY_LAST_SHOW_TIME", System.currentTimeMillis() - 86_400_000L).commit();
        // The screen is destroyed and started again, because the prompt is offered on a start of
        // the screen.
        controller.pause().stop().destroy();
        main = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityWeatherMain.class));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("RateDialog") instanceof RateDialog);
    }

    @Test
    public void backgroundShadowFollowsTheOpacitySettingAndDeepensWithTheScroll() throws InterruptedException {
        ActivityWeatherMain main = startWithTwoCities();
        View shadow = main.getViewBinding().viewShadowBackground;
        View scrollShadow = main.getViewBinding().viewScrollShadowBackground;
        assertEquals(0.5f, shadow.getAlpha(), 0.01f);                   // the default opacity
        // The opacity screen saves a new value; back on the main screen the shadow follows it.
        WeatherHelper.setFloatPreference(RuntimeEnvironment.getApplication(), "setting_background_alpha", 0.8f);
        // Pause then resume acts as the return from the opacity screen, and the new value shows
        // after the resume.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.8f, shadow.getAlpha(), 0.01f);
        // The separate scroll shadow starts fully clear while the list is at the top.
        assertEquals(0f, scrollShadow.getAlpha(), 0.01f);
        // Scrolling the cards 300 px deepens it by half of the way to black.
        main.getPagerAdapter().getItem(0).binding.weatherMainRecycler.scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idle();
        // It is the scroll shadow, not the base one, whose alpha goes from 0 to 0.5 after the 300
        // px scroll.
        assertEquals(0.5f, scrollShadow.getAlpha(), 0.01f);
    }

    @Test
    public void titleBarButtonsOpenTheirScreens() throws InterruptedException {
        ActivityWeatherMain main = startWithTwoCities();
        LayoutMainWeatherToolbarBinding bar = main.getViewBinding().acMainContent.mainTitleView;
        assertOpens(main, bar.mainWidgetBtn, ActivityWeatherWidget.class);
        assertOpens(main, bar.mainAlertBtn, ActivityWeatherAlarm.class);
        assertOpens(main, bar.titleActionRadar, ActivityWeatherRadar.class);
        // The manage button opens the side drawer: it starts sliding open.
        DrawerLayout drawer = main.getViewBinding().activityRoot;
        // A one-element array lets the anonymous listener keep the latest drawer state for the
        // assert below.
        int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        bar.btnManage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either result passes, since with animation the drawer may still be settling when the
        // looper goes idle.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START) || state[0] == DrawerLayout.STATE_SETTLING);
        controller.pause().stop().destroy();
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws InterruptedException {
        ActivityWeatherMain main = startWithTwoCities();
        // The drawer rows are reached through the location manager's nav binding.
        LayoutMainWeatherNavBinding nav = main.getLocationManager().navBinding;
        assertOpens(main, nav.navCities, ActivityWeatherManage.class);
        assertOpens(main, nav.navCurrent, ActivityWeatherCurrent.class);
        assertOpens(main, nav.navHourly, ActivityWeatherHourly.class);
        assertOpens(main, nav.navDaily, ActivityWeatherDaily.class);
        assertOpens(main, nav.navSettings, ActivityWeatherSettings.class);
        assertOpens(main, nav.navShare, ActivityWeatherShare.class);
        assertOpens(main, nav.navEarthquake, ActivityWeatherEarthquake.class);
        assertOpens(main, nav.navMars, ActivityMarsNow.class);
        assertOpens(main, nav.navMoonPhase, MoonPhaseActivity.class);
        // The widgets row has no action, so it is not shown.
        assertEquals(View.GONE, nav.navWidget.getVisibility());
        // Closing the drawer shows today's high and low in its header.
        DrawerLayout drawer = main.getViewBinding().activityRoot;
        drawer.openDrawer(GravityCompat.START, false);
        drawer.closeDrawer(GravityCompat.START, false);
        // The expected text is built from the screen's current weather packet, formatted the same
        // way and joined by " / ".
        weather.DailyForecast today = main.getCurrentWeatherPacket().getDailyForecast();
        assertEquals(app.settings.UnitFormatter.formatTemperatureText(today.maxTemp) + " / "
                + app.settings.UnitFormatter.formatTemperatureText(today.minTemp), nav.tvTemperature.getText().toString());

        // Rate opens the app's store page.
        nav.navRate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertNotNull(rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the scheme and path prefix are checked, not the package id that follows them.
        assertTrue(rate.getDataString().startsWith("market://details?id="));
    }

    @Test
    public void eachCardOpensItsScreen() throws InterruptedException {
        ActivityWeatherMain main = startWithTwoCities();
        RecyclerView list = main.getPagerAdapter().getItem(0).binding.weatherMainRecycler;
        // Card position, the view its tap goes through, and the screen or dialog it opens.
        Object[][] cards = {
                {0, R.id.main_header_temp, ActivityWeatherCurrent.class},
                {1, R.id.main_header_hourly_sub_text, ActivityWeatherHourly.class},
                {2, R.id.main_daily_sub_text, ActivityWeatherDaily.class},
                {3, R.id.base_radar_map_btn_fullscreen, ActivityWeatherWindyRadarBase.class},
                {4, R.id.view_more, ActivityWeatherCurrent.class},
                {5, R.id.tv_moon_phase, SunInfoActivity.class},
                {6, 0, ActivityWeatherAqi.class},
                {7, R.id.level_line_view, UltravioletInfoDialog.class},
                {8, R.id.volcano_layout, ActivityJmaVolcano.class},
                {9, R.id.jma_layout, ActivityJmaReport.class},
                {10, R.id.view_more, WebViewDialogFragment.class},
                {11, R.id.tv_data_source_content, ActivityDatasourceSwitch.class},
        };
        // Each position is scrolled into view and idled before its holder is fetched, because a
        // position off the screen has no holder. A view id of 0 in the table means the whole card
        // is tapped.
        for (Object[] card : cards) {
            list.scrollToPosition((int) card[0]);
            shadowOf(Looper.getMainLooper()).idle();
            View item = list.findViewHolderForAdapterPosition((int) card[0]).itemView;
            View tap = (int) card[1] == 0 ? item : item.findViewById((int) card[1]);
            Class<?> opens = (Class<?>) card[2];
            // Dialogs are shown as fragments, not as started activities, so they are found among
            // the fragment manager's fragments instead of through assertOpens.
            if (DialogFragment.class.isAssignableFrom(opens)) {
                tap.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(opens.getSimpleName() + " not shown", main.getSupportFragmentManager()
                        .getFragments().stream().anyMatch(opens::isInstance));
                if (opens == UltravioletInfoDialog.class) {
                    // The UV dialog names the index and lists its bands, lowest first.
                    View dialog = main.getSupportFragmentManager().findFragmentByTag(UltravioletInfoDialog.TAG).getView();
                    assertEquals("UV index", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
                    ViewGroup bands = dialog.findViewById(R.id.tl_content);
                    // Five bands, of which only the ends are checked: Low first and Extreme last.
                    assertEquals(5, bands.getChildCount());
                    assertEquals("Low", ((TextView) bands.getChildAt(0)).getText().toString());
                    assertEquals("Extreme", ((TextView) bands.getChildAt(4)).getText().toString());
                }
            } else {
                assertOpens(main, tap, opens);
            }
        }
    }

    @Test
    public void launchExtrasOpenTheirCityAndScreen() throws InterruptedException {
        startWithTwoCities();
        controller.pause().stop().destroy();
        // The second city's id. Each launch asks for it, so the screen must open on page 1.
        int second = WeatherDataModule.copyCities().get(1).cityData.cityId;
        // The extras a shortcut, widget or notification starts the screen with, and the screen
        // each opens over the page of city_id.
        Object[][] launches = {
                {"shortcut_come", "shortcut_id", 1, ActivityWeatherHourly.class},
                {"shortcut_come", "shortcut_id", 2, ActivityWeatherDaily.class},
                {"shortcut_come", "shortcut_id", 3, ActivityWeatherCurrent.class},
                {"shortcut_come", "shortcut_id", 4, ActivityWeatherWidget.class},
                {"widget_come", "to_manager_activity", true, ActivityWeatherManage.class},
                {"notification_come", "click_for_alarm", true, ActivityWeatherAlarm.class},
        };
        for (Object[] extras : launches) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWeatherMain.class)
                    .putExtra("city_id", second).putExtra((String) extras[0], true);
            // Shortcut launches carry an int naming the screen; widget and notification launches
            // carry a boolean flag instead.
            if (extras[2] instanceof Integer) {
                intent.putExtra((String) extras[1], (int) extras[2]);
            } else {
                intent.putExtra((String) extras[1], true);
            }
            ActivityWeatherMain main = launch(intent);
            // The requested city becomes current and the pager moves to its page, index 1.
            assertEquals(second, main.currentCityId);
            assertEquals(1, main.getViewBinding().acMainContent.mainViewpager.getCurrentItem());
            Intent started = shadowOf(main).getNextStartedActivity();
            Class<?> screen = (Class<?>) extras[3];
            assertNotNull(screen.getSimpleName() + " not started", started);
            assertEquals(screen.getName(), started.getComponent().getClassName());
            // Each launch is destroyed before the next, because launch replaces the controller
            // field.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Taps the view, runs the posted click work, and checks that the next intent the main screen
     * started names the expected class. getNextStartedActivity takes the intent off the shadow's
     * queue, so back-to-back calls each see only the screen their own tap started.
     */
    private static void assertOpens(ActivityWeatherMain main, View item, Class<?> screen) {
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /**
     * Reads the city name shown in the title bar.
     */
    private static String title(ActivityWeatherMain main) {
        return main.getViewBinding().acMainContent.mainTitleView.weatherCityNameTv.getText().toString();
    }
}
