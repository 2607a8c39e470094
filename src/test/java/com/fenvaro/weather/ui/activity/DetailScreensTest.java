/*
 * Opens each forecast detail screen for Tokyo and compares what it shows with values computed here
 * from the city's own data. currentCity makes Tokyo the current city and Fahrenheit the unit. Most
 * tests build an activity, call ReportHelper.report for the city, and let settle run the looper
 * and other threads before reading the views. The hourly and daily screens also get a forecast key
 * in their intent and must open at that item. Expected temperatures come from fahrenheit and
 * expected times from clock in the city's zone, so a wrong unit or zone shows as a mismatch.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import app.dialog.WindFromDialog;
import app.settings.AppSettings;
import app.weather.dialog.WindLevelDialog;
import app.weather.util.WeatherHelper;
import chartdata.ChartDataSet2;
import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHourlyItemBinding;
import com.fenvaro.weather.base.databinding.LayoutWeatherDailyItemBaseBinding;
import app.daily.DailyForecastFragment;
import events.ReportHelper;
import forecast.weather.data.ForecastUtils;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.LifeIndex;
import weather2.StubbedModuleTest;
import weather2.WeatherData;
import weather.WeatherAlert;
import weather.alert.ui.AlertSceneHelper;
import weatherstub.WeatherStubServer;

/**
 * The forecast detail screens, opened for a city the stand-in serves: each shows that city's
 * hours or days with temperatures in the chosen unit, and opens at the hour or day its extra names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DetailScreensTest extends StubbedModuleTest {
    /**
     * Set anew before every test by currentCity. The helpers use it for the city's id and time
     * zone.
     */
    private WeatherData city;

    @Before
    public void currentCity() {
        // AppSettings.app is static and must point at the application before the preference calls
        // below use it.
        AppSettings.app = RuntimeEnvironment.getApplication();
        city = addCity(search("tokyo"));
        // The screens built without an extra show whichever city this preference names.
        WeatherHelper.setIntPreference(AppSettings.app, "current_city_id", city.cityData.cityId);
        // Fahrenheit, so a temperature shown in Celsius would be caught.
        AppSettings.setTemperatureUnit(1);
    }

    /** Lets posted work, the executors and the main looper run for a while. */
    private static void settle(long millis) {
        // Runs millis / 50 steps. Each step moves the looper clock by 50 ms and sleeps 10 ms of
        // real time so other threads can post results. For example, settle(1500) runs 30 steps:
        // 1.5 s of looper time but about 0.3 s of wall time.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // A final idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Celsius value as the screens must show it in °F, worked out here, not by the app. */
    private static String fahrenheit(double celsius) {
        // For example, 20 °C gives 20 × 9 / 5 + 32 = 68, so "68°". The arithmetic is in double and
        // Math.round takes it to the nearest whole degree, so 20.25 °C (68.45) also gives "68°".
        return Math.round(celsius * 9 / 5 + 32) + "°";
    }

    private HourlyForecast currentHour() {
        // A new CityWeatherData holding only the city's id is asked for its hourly forecast. The
        // tests compare the screens' headers with that hour's temperature.
        model.CityWeatherData data = new model.CityWeatherData();
        data.setCityId(city.cityData.cityId);
        return data.getHourlyForecast();
    }

    @Test
    public void hourlyScreenOpensAtTheHourOfItsExtra() {
        // Only hours from now on are counted, like the screen's pages. The sixth such hour, at
        // index 5, is requested by its key.
        List hours = ForecastUtils.subListFromNow(city.getHourlyList());
        HourlyForecast wanted = (HourlyForecast) hours.get(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWeatherHourly.class)
                .putExtra("hourlyId", wanted.forecastKey);
        ActivityWeatherHourly activity = Robolectric.buildActivity(ActivityWeatherHourly.class, intent).setup().get();
        // The screen gets 800 ms before the report is sent, and then 1.5 s to handle it.
        settle(800);
        ReportHelper.report(city.cityData.cityId);
        settle(1500);

        ActivityWeatherHourlyBaseBinding binding = activity.viewBinding;
        // The pager holds at most 72 hours. For example, 100 remaining hours give 72 pages, and 40
        // give 40.
        assertEquals(Math.min(hours.size(), 72), binding.hourlyPager.getAdapter().getItemCount());
        assertEquals(5, binding.hourlyPager.getCurrentItem());
        assertTrue(binding.titleView.tvTitle.getText().toString().endsWith("Tokyo"));
        // The header shows the present hour in °F.
        HourlyForecast now = currentHour();
        assertEquals(fahrenheit(now.temperature), binding.tempTv.getText().toString());
        // The tab of that hour names its hour on the city's clock; a tap on another tab turns the page.
        RecyclerView tabs = laidOut(binding.hourlyRv);
        BaseLayoutWeatherHourlyItemBinding tab = BaseLayoutWeatherHourlyItemBinding.bind(
                tabs.findViewHolderForAdapterPosition(5).itemView);
        // The expected text follows the app's 24-hour setting, for example "15:00" or "3 PM", in
        // the US locale and the city's zone.
        assertEquals(clock(AppSettings.isTimeFormat24() ? "HH:mm" : "h a", wanted.time), tab.itemTvTime.getText().toString());
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(4, binding.hourlyPager.getCurrentItem());
    }

    private RecyclerView laidOut(RecyclerView list) {
        // Exact specs fix the list at 1080 × 400. Without a measure and a layout,
        // findViewHolderForAdapterPosition would return null.
        int exactly = android.view.View.MeasureSpec.EXACTLY;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly),
                android.view.View.MeasureSpec.makeMeasureSpec(400, exactly));
        list.layout(0, 0, 1080, 400);
        return list;
    }

    private String clock(String pattern, long time) {
        // Uses the US locale so weekday and AM/PM texts are English whatever the default locale
        // is.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
        format.setTimeZone(city.cityData.timeZone);
        return format.format(new java.util.Date(time));
    }

    @Test
    public void dailyScreenOpensAtTheDayOfItsExtra() {
        List<DailyForecast> days = city.getDailyList();
        // days.get(2) requires the city to have at least three daily forecasts.
        DailyForecast wanted = days.get(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWeatherDaily.class)
                .putExtra("dailyId", wanted.forecastKey);
        ActivityWeatherDaily activity = Robolectric.buildActivity(ActivityWeatherDaily.class, intent).setup().get();
        ReportHelper.report(city.cityData.cityId);
        settle(1500);

        ActivityWeatherDailyBaseBinding binding = activity.viewBinding;
        // At most 15 days are paged. For example, 10 days give 10 pages.
        assertEquals(Math.min(days.size(), 15), binding.dailyPager.getAdapter().getItemCount());
        assertEquals(2, binding.dailyPager.getCurrentItem());
        // The activity's own selected tab must agree with the pager's current item.
        assertEquals(2, activity.selectedTab);
        // The page of that day shows its high in °F.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // The page is matched by identity, so it must hold the very DailyForecast object taken
            // from the city's list.
            if (page instanceof DailyForecastFragment && ((DailyForecastFragment) page).dailyWeather == wanted) {
                assertEquals(fahrenheit(wanted.maxTemp),
                        ((DailyForecastFragment) page).viewBinding.layoutHeader.tvDailyTemp.getText().toString());
                // The tabs name today and the weekday of the others; a tap on a tab turns the page.
                RecyclerView tabs = laidOut(binding.dailyRv);
                assertEquals("Today", LayoutWeatherDailyItemBaseBinding.bind(
                        tabs.findViewHolderForAdapterPosition(0).itemView).tvWeekDay.getText().toString());
                assertEquals(clock("EEE", wanted.dayStart), LayoutWeatherDailyItemBaseBinding.bind(
                        tabs.findViewHolderForAdapterPosition(2).itemView).tvWeekDay.getText().toString());
                // Each tapped tab shows its own day's day and night values.
                for (int tab : new int[] {1, 3, 0}) {
                    // The tabs are visited as 1, 3 and then 0: forward, further forward and back
                    // to the start. assertShowsDay checks each one and also switches to night and
                    // back to day.
                    laidOut(tabs).findViewHolderForAdapterPosition(tab).itemView.performClick();
                    settle(300);
                    assertShowsDay(activity, tab, days.get(tab));
                }

                // Opened from the drawer, the tapped day stays shown when the city's next report
                // comes in: its page is not taken away meanwhile, and the report's pages show it.
                ActivityWeatherDaily drawer = Robolectric.buildActivity(ActivityWeatherDaily.class).setup().get();
                // Started with no extra, this activity is polled up to 100 times, with settle(100)
                // each time, until its pager has pages.
                for (int i = 0; i < 100 && drawer.viewBinding.dailyPager.getAdapter().getItemCount() == 0; i++) settle(100);
                settle(300);
                laidOut(drawer.viewBinding.dailyRv).findViewHolderForAdapterPosition(1).itemView.performClick();
                settle(300);
                // The adapter object is kept so the wait below can tell when the report replaces
                // it.
                Object before = drawer.viewBinding.dailyPager.getAdapter();
                ReportHelper.report(city.cityData.cityId);
                shadowOf(Looper.getMainLooper()).idle();
                // Straight after the report and one idle, the page count and tab 1 must already be
                // right, before any new adapter arrives.
                assertEquals(Math.min(days.size(), 15), drawer.viewBinding.dailyPager.getAdapter().getItemCount());
                assertShowsDay(drawer, 1, days.get(1));
                // Waits up to 100 × settle(100) for a new adapter instance. The day is checked
                // again whether or not one arrived.
                for (int i = 0; i < 100 && drawer.viewBinding.dailyPager.getAdapter() == before; i++) settle(100);
                settle(300);
                assertShowsDay(drawer, 1, days.get(1));
                // Returns after the first matching page. If no page matches, the AssertionError
                // below fails the test.
                return;
            }
        }
        throw new AssertionError("no page for the chosen day");
    }

    /** The pager is at the tab, and the page it shows there has the day's day and night values in °F. */
    private static void assertShowsDay(ActivityWeatherDaily activity, int tab, DailyForecast day) {
        assertEquals(tab, activity.viewBinding.dailyPager.getCurrentItem());
        // The pager's first child is cast to RecyclerView. The page shown at the tab is the
        // fragment whose view sits directly in that position's item view.
        RecyclerView pages = (RecyclerView) activity.viewBinding.dailyPager.getChildAt(0);
        android.view.View holder = pages.findViewHolderForAdapterPosition(tab).itemView;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().getParent() == holder) {
                DailyForecastFragment shown = (DailyForecastFragment) page;
                assertEquals(day.forecastKey, shown.dailyWeather.forecastKey);
                assertEquals(fahrenheit(day.maxTemp), shown.viewBinding.layoutHeader.tvDailyTemp.getText().toString());
                // The night button must show the low. The day button then restores the high, so
                // each later check starts from day.
                shown.viewBinding.layoutHeader.switchDn.btnNight.performClick();
                assertEquals(fahrenheit(day.minTemp), shown.viewBinding.layoutHeader.tvDailyTemp.getText().toString());
                shown.viewBinding.layoutHeader.switchDn.btnDay.performClick();
                return;
            }
        }
        throw new AssertionError("no page shown for tab " + tab);
    }

    @Test
    public void currentScreenShowsTheCurrentHourInFahrenheit() {
        // No report is sent here; 500 ms of settling is all the screen gets before its header is
        // read.
        ActivityWeatherCurrent activity = Robolectric.buildActivity(ActivityWeatherCurrent.class).setup().get();
        settle(500);
        HourlyForecast now = currentHour();
        ActivityWeatherCurrentBaseBinding binding = activity.viewBinding;
        assertEquals(fahrenheit(now.temperature), binding.tvMainTemp.getText().toString());
        // The adapter's items must not be empty.
        assertFalse(((app.ui.adapter.CurrentWeatherLinearAdapter) activity.adapter).items.isEmpty());
    }

    @Test
    public void trendScreenChartsTheCityHoursAndDays() {
        ActivityWeatherTrend activity = Robolectric.buildActivity(ActivityWeatherTrend.class).setup().get();
        ReportHelper.report(city.cityData.cityId);
        settle(2500);

        ActivityWeatherTrendBaseBinding binding = activity.viewBinding;
        ChartDataSet2 feelsLike = (ChartDataSet2) binding.feelLikeChart.getData().get(0);
        // Only the first data set of each chart is read. The hourly feels-like chart starts at
        // "NOW" and the daily wind chart at "TODAY".
        assertEquals("NOW", feelsLike.labels[0]);
        ChartDataSet2 wind = (ChartDataSet2) binding.windSpeedChart.getData().get(0);
        assertEquals("TODAY", wind.labels[0]);
        // The wind chart has one point per daily forecast of the city.
        assertEquals(city.getDailyList().size(), wind.getCount());
        assertNotNull(binding.feelLikeChart.tooltipView);
        // Scrolling the wind chart halfway moves its current day past the first.
        binding.windSpeedScroll.scrollTo(binding.windSpeedChart.getWidth() / 2, 0);
        binding.windSpeedScroll.onDraw(new android.graphics.Canvas());
        assertTrue(binding.windSpeedChart.getCurrentItemIndex() > 0);

        // The wind tooltip opens the wind dialog on its day, whose force text opens the wind levels.
        activity.windSpeedTooltip.performClick();
        settle(300);
        // The wind dialog is found by its fragment tag.
        WindFromDialog windDialog = (WindFromDialog) activity.getSupportFragmentManager().findFragmentByTag("DialogWindFrom");
        assertFalse(windDialog.mainWindForceText.getText().toString().isEmpty());
        windDialog.mainWindForceText.performClick();
        settle(300);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(WindLevelDialog.TAG));

        // The hourly wind dialog opens on the city's hours.
        windDialog.dismiss();
        // The first dialog is dismissed and settled before the second one is shown.
        settle(300);
        HourlyForecast hour = (HourlyForecast) ForecastUtils.subListFromNow(city.getHourlyList()).get(1);
        // The dialog is shown through its static helper, with a weak reference to the activity and
        // the key of the second hour from now.
        WindFromDialog.show(new java.lang.ref.WeakReference<>(activity), hour.forecastKey, false);
        settle(300);
        // A non-null view shows the dialog was created and inflated, not just added.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DialogWindFrom").getView());
    }

    @Test
    public void feelsLikeChartPlotsAnAllColdDayAsIsAfterAMixedOne() {
        // Unit 0 is set before the screen is built, so the chart's values are compared with the
        // Celsius figures passed in.
        AppSettings.setTemperatureUnit(0);
        ActivityWeatherTrend activity = Robolectric.buildActivity(ActivityWeatherTrend.class).setup().get();
        // First a day spanning -2 and 3, then one entirely below zero. The chart must then hold -5
        // and -3 exactly, with a delta of 0.
        activity.setFeelLikeData("", java.util.Arrays.asList(hour(-2), hour(3)));
        activity.setFeelLikeData("", java.util.Arrays.asList(hour(-5), hour(-3)));
        ChartDataSet2 feelsLike = (ChartDataSet2) activity.viewBinding.feelLikeChart.getData().get(0);
        assertEquals(-5, feelsLike.getValue(0), 0);
        assertEquals(-3, feelsLike.getValue(1), 0);
    }

    private static HourlyForecast hour(double celsius) {
        // Builds an hour at the present time that passes the given Celsius value twice. The
        // remaining numeric arguments are zero, the string is empty and the list is empty.
        return new HourlyForecast(1, System.currentTimeMillis(), 0, 0, 0, "", true, celsius, celsius, 0, new java.util.ArrayList<>());
    }

    @Test
    public void healthScreenShowsTodaysIndicesAndOpensOne() {
        ActivityWeatherHealth activity = Robolectric.buildActivity(ActivityWeatherHealth.class).setup().get();
        ReportHelper.report(city.cityData.cityId);
        // Polls up to 500 times, with settle(100) each time, until the adapter has items.
        for (int i = 0; i < 500 && activity.adapter.items.isEmpty(); i++) settle(100);

        // Today's entries of the city's alert list must be non-empty, so the equality check below
        // has something to compare. The adapter must then hold an equal list.
        List today = ForecastUtils.filterToday(city.getAlertList());
        assertFalse(today.isEmpty());
        assertEquals(today, activity.adapter.items);
        assertTrue(activity.viewBinding.healthTitleView.tvTitle.getText().toString().endsWith(city.cityData.cityName));
        RecyclerView grid = activity.viewBinding.healthRv;
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // The grid is laid out by hand so that child 0 exists to click.
        grid.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The detail screen is built from the intent the click recorded, and must show the first
        // item's title and description.
        ActivityHealthItem detail = Robolectric.buildActivity(ActivityHealthItem.class, next).setup().get();
        LifeIndex first = (LifeIndex) today.get(0);
        assertEquals(first.title, detail.viewBinding.healthTitleItemTv.getText().toString());
        assertEquals(first.description, detail.viewBinding.healthNameTv.getText().toString());
        // The health screen's other start helper opens the same screen.
        com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase.actionStart(activity);
        // The started intent must name ActivityWeatherHealth.
        assertEquals(ActivityWeatherHealth.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareScreenShowsTheCityAndSharesItsCard() {
        ActivityWeatherShare activity = Robolectric.buildActivity(ActivityWeatherShare.class).setup().get();
        ReportHelper.report(city.cityData.cityId);
        // The city's name and the present hour in °F are read after 500 ms of settling.
        settle(500);
        assertEquals(city.cityData.displayName, activity.viewBinding.tvLocationName.getText().toString());
        assertEquals(fahrenheit(currentHour().temperature), activity.viewBinding.mainHeaderTemp.getText().toString());

        assertNotNull(activity.viewBinding.btnShare.getDrawable());
        activity.viewBinding.btnShare.performClick();
        settle(1000);
        // The share click must lead to a chooser whose wrapped intent has the PNG type, while the
        // screen stays open.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertFalse(activity.isFinishing());
    }

    /** A point near Singapore where the stand-in's weather gives a warning on two of the next three days. */
    private static WeatherStubServer.Place placeWithAlerts() {
        // Scans a 20 × 20 grid of points from 1.3, 103.8 in 0.1-degree steps. i / 20 picks the
        // latitude row and i % 20 the longitude column. For example, i = 45 gives 1.5, 104.3.
        for (int i = 0; i < 400; i++) {
            WeatherStubServer.Place p = new WeatherStubServer.Place(1.3 + (i / 20) * 0.1, 103.8 + (i % 20) * 0.1);
            int days = 0;
            for (int d = 0; d < 3; d++) {
                WeatherStubServer.DayWx w = WeatherStubServer.day(p, LocalDate.now(p.zone).plusDays(d));
                // A day counts if its precipitation exceeds 25, its high exceeds 35 or its low is
                // under -15. The first point with at least two such days among today and the next
                // two days, in the point's own zone, is returned.
                if (w.precip > 25 || w.max > 35 || w.min < -15) days++;
            }
            if (days >= 2) return p;
        }
        // Fails the test if none of the 400 points qualifies.
        throw new AssertionError("no place with alerts");
    }

    @Test
    @Config(application = com.fenvaro.weather.ApplicationWeather.class)
    public void alertScreenListsTheCityAlertsAndOpensOne() throws InterruptedException {
        WeatherStubServer.Place place = placeWithAlerts();
        weather.CityInfo2 info = search("singapore");
        // The Singapore search result is kept but moved to the chosen point, so the city's weather
        // is served for that point.
        info.latitude = place.lat;
        info.longitude = place.lon;
        WeatherData stormy = addCity(info);
        // What the main screen asks for the city it shows.
        stormy.setOptions(32);
        assertTrue(awaitData(stormy, 32));
        List<WeatherAlert> alerts = stormy.getAlerts();
        // At least two alerts are required, so that row 1 and alerts.get(1) exist.
        assertTrue(alerts.size() >= 2);
        // The alert screen is built without an extra, so it shows the city this preference names.
        WeatherHelper.setIntPreference(AppSettings.app, "current_city_id", stormy.cityData.cityId);

        org.robolectric.android.controller.ActivityController<ActivityWeatherAlarm> controller =
                Robolectric.buildActivity(ActivityWeatherAlarm.class).setup();
        ReportHelper.report(stormy.cityData.cityId);
        settle(500);
        // The alert layout's first child is cast to _HelperRootView. Its helper is the
        // AlertSceneHelper that holds the list's binding.
        AlertSceneHelper scene = (AlertSceneHelper) ((fenvaro.lib.weather.ui_helper.cos_view._HelperRootView)
                controller.get().viewBinding.alertLayout.getChildAt(0)).helper;
        RecyclerView list = scene.binding.baseAlertRecyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // After a 1080 × 1920 layout, every alert must have a row on screen.
        assertEquals(alerts.size(), list.getChildCount());
        android.widget.TextView title = list.getChildAt(1).findViewById(forecast.weather.live.R.id.base_alert_item_tv_title);
        assertEquals(alerts.get(1).title, title.getText().toString());

        // Clicking row 1 must open the details with that alert's title and text.
        list.getChildAt(1).performClick();
        settle(1000);
        assertEquals(android.view.View.VISIBLE, scene.binding.baseAlertDivDetails.getVisibility());
        assertEquals(alerts.get(1).title, scene.binding.baseAlertDetailsTvTitle.getText().toString());
        assertEquals(alerts.get(1).text, scene.binding.baseAlertDetailsTvValueText.getText().toString());
        // The activity is destroyed through its controller after the checks.
        controller.pause().stop().destroy();
    }
}
