/*
 * Drives the Japanese city picker inside a plain AppCompatActivity under the Japanese locale. Data
 * loads through an RxJava chain: CityLoadEmitter runs on the io scheduler and CityLoadConsumer
 * receives the results on MainScheduler. Because of that, the test alternates main-looper idling
 * with short sleeps until the picker reaches level 1. After that, tap lays out the list and clicks
 * rows: each step down raises level, back lowers it, and the loop ends when the listener stores an
 * item.
 */
package com.fenvaro.weather.base.ui.jp_cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Locale;

import app.scheduler.MainScheduler;
import city.select.CityItem;
import city.select.CityLoadConsumer;
import city.select.CityLoadEmitter;
import city.select.ErrorLogConsumer;
import forecast.weather.live.R;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import weather2.StubbedModuleTest;

/**
 * The Japanese prefecture, city and ward picker of the city search: loaded off the main thread as
 * the search screen loads it, stepped through by taps and back, a ward with weather picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JpCityListSelectViewTest extends StubbedModuleTest {
    /**
     * Held in a field so close can tear the activity down whether the test passed or failed.
     */
    private ActivityController<AppCompatActivity> controller;

    @After
    public void close() {
        // Resets to Locale.US rather than to the locale in force before the test.
        Locale.setDefault(Locale.US);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void prefectureCityWardAndBack() throws Exception {
        // The Japanese locale is set before the activity is built, so the picker is created under
        // it.
        Locale.setDefault(Locale.JAPAN);
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        JpCityListSelectView picker = new JpCityListSelectView(activity, null);
        activity.setContentView(picker);
        CityItem[] picked = new CityItem[1];
        String[] region = new String[1];
        picker.selectListener = new JpCityListSelectView.CitySelectListener() {
            @Override
            public void onCitySelected(String regionName, CityItem item) {
                region[0] = regionName;
                picked[0] = item;
            }
        };
        // Enabled before back is pressed below, where one press is expected to return the picker
        // from level 2 to level 1.
        picker.backEnabled = true;
        Observable.create(new CityLoadEmitter(picker))
                .subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.MAIN_SCHEDULER)
                .subscribe(new CityLoadConsumer(picker), new ErrorLogConsumer());
        // At most 100 rounds of 50 ms, about five seconds. Each round runs queued main-looper
        // work, which includes results handed over from the io thread.
        for (int i = 0; i < 100 && picker.level != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, picker.level);
        assertTrue(picker.adapter.getItemCount() > 10);

        tap(picker, 0);
        assertEquals(2, picker.level);
        String prefecture = picker.parentItem.name;
        // Going back and tapping the first row again must reach the same prefecture, so a round
        // trip leaves the list order unchanged.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, picker.level);
        tap(picker, 0);
        assertEquals(prefecture, picker.parentItem.name);

        // Down through the rows with places until one with weather is picked.
        while (picked[0] == null) {
            int row = 0;
            // Skips rows that have neither weather nor city info, then taps the first row that has
            // one; the outer loop repeats this level by level until the listener stores an item.
            while (!picker.adapter.getItem(row).hasWeather() && !picker.adapter.getItem(row).hasCityInfo()) {
                row++;
            }
            tap(picker, row);
        }
        // The picked item must carry weather info with country code "JP", and the listener must
        // also have received a region name.
        assertNotNull(picked[0].weatherInfo);
        assertEquals("JP", picked[0].weatherInfo.countryCode);
        assertNotNull(region[0]);
    }

    /**
     * scrollToPosition only requests a scroll; the manual measure and layout at 1080 by 1920 carry
     * it out, so a view holder exists for the position before it is clicked.
     */
    static void tap(JpCityListSelectView picker, int position) {
        RecyclerView list = picker.recyclerView;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
