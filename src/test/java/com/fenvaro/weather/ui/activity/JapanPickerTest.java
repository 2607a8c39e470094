/*
 * Drives the location search screen under a Japanese default locale through its prefecture picker.
 * The test waits for the picker to load its top level, opens it with the prefecture button, and
 * steps down a level and back up. It then descends row by row until it taps a place with weather,
 * and checks that the screen finishes with exactly one city saved. Each opened screen is recorded
 * so the after-hook can destroy it, and the locale is set before each test and put back to US
 * after it.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import java.util.Locale;

import city.select.CityItem;
import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;
import weather2.StubbedModuleTest;
import weather2.WeatherDataModule;

/**
 * The search screen under a Japanese locale: the prefecture button opens the picker, back steps up
 * a level, a ward with weather is added.
 */
@RunWith(RobolectricTestRunner.class)
public class JapanPickerTest extends StubbedModuleTest {

    private final ArrayList<ActivityController<ActivityLocationSearch>> opened = new ArrayList<>();

    /** Screens opened by a test are closed after it, so none of them keeps observing the data. */
    @After
    public void closeScreens() {
        for (ActivityController<ActivityLocationSearch> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its bindings and views exist
     * before the test touches them.
     */
    private ActivityLocationSearch open() {
        ActivityController<ActivityLocationSearch> controller = Robolectric.buildActivity(ActivityLocationSearch.class).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void setUpSettings() {
        // This must run before the activity is built in the test, so that the screen is created
        // under the Japanese locale.
        Locale.setDefault(Locale.JAPAN);
    }

    @After
    public void resetLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void aPrefectureCityAndWardAddTheCity() throws Exception {
        ActivityLocationSearch activity = open();
        assertEquals(View.VISIBLE, activity.viewBinding.jpCitiesButton.getVisibility());
        JpCityListSelectView picker = activity.viewBinding.jpCitySelectView;
        // Polls up to 100 times, about 5 s in sleeps, running pending main-looper tasks until the
        // picker has loaded its top level (level 1).
        for (int i = 0; i < 100 && picker.level != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        activity.viewBinding.jpCitiesButton.performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(View.GONE, activity.viewBinding.searchRecycler.getVisibility());
        assertEquals(1, picker.level);
        tap(picker, 0);
        assertEquals(2, picker.level);
        // Kept so the test can check that reopening row 0 after going back lands on the same
        // prefecture.
        String prefecture = picker.parentItem.name;
        // Back from the cities goes to the prefectures, not off the screen.
        activity.onBackPressed();
        assertEquals(1, picker.level);
        tap(picker, 0);
        assertEquals(prefecture, picker.parentItem.name);
        // Down to a place with weather and pick it.
        while (true) {
            int row = -1;
            for (int i = 0; i < picker.adapter.getItemCount(); i++) {
                CityItem item = picker.adapter.getItem(i);
                if (item.hasWeather() || item.hasCityInfo()) {
                    row = i;
                    break;
                }
            }
            CityItem item = picker.adapter.getItem(row);
            tap(picker, row);
            if (item.hasWeather() && !item.hasCityInfo()) {
                break;
            }
        }
        // Waits up to 300 idles of 100 ms, about 30 s, for the add to complete and finish the
        // screen.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(activity.isFinishing());
        assertEquals(1, WeatherDataModule.cityCount());
        assertEquals("JP", WeatherDataModule.copyCities().get(0).cityData.localName);
    }

    /**
     * RecyclerView binds rows only during layout. So the list is laid out at a fixed 1080×1920
     * size, scrolled, and then laid out again so the scroll takes effect and the target row has a
     * view holder to click.
     */
    static void tap(JpCityListSelectView picker, int position) {
        RecyclerView list = picker.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
