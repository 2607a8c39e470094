/*
 * Drives the city search screen through typed queries, the search button, the keyboard search
 * action and the clear button, polling the main looper while results load. It reads the adapter,
 * the result row text, toasts and the result code. A city is added by tapping the first result,
 * after which the screen finishes with result 17. The limit test adds cities directly and checks
 * the saved count in the data module. Every screen opened is recorded and destroyed after its
 * test.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import org.robolectric.shadows.ShadowToast;

import app.ui.adapter.LocationSearchAdapter;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import forecast.weather.live.R;
import weather.CityInfo2;
import weather2.StubbedModuleTest;
import weather2.WeatherDataModule;

/**
 * The city search: "Tokyo" by the search button and "Paris" by the keyboard, each added by a tap on
 * its result; an empty search, and one that finds nothing, shows the not-found message; typing filters the bundled top cities;
 * a saved city and an eleventh city are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAddCityTest extends StubbedModuleTest {

    private final ArrayList<ActivityController<ActivityLocationSearch>> opened = new ArrayList<>();

    /** Screens opened by a test are closed after it, so none of them keeps observing the data. */
    @After
    public void closeScreens() {
        for (ActivityController<ActivityLocationSearch> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() brings the screen to the resumed state, so typing and clicks reach live views.
     */
    private ActivityLocationSearch open() {
        ActivityController<ActivityLocationSearch> controller = Robolectric.buildActivity(ActivityLocationSearch.class).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void searchTokyoAndParisAndAddBoth() throws Exception {
        // Tokyo is searched by the button and Paris by the keyboard; Paris at index 1 shows that a
        // new city is appended after the ones already saved.
        assertEquals("Tokyo", searchAndAdd("Tokyo", false));
        assertEquals("Paris", searchAndAdd("Paris", true));
        assertEquals(2, WeatherDataModule.cityCount());
        assertEquals("Paris", WeatherDataModule.copyCities().get(1).cityData.cityName);
    }

    /** Types the name, searches (by the button or the keyboard) and taps the first result. */
    private String searchAndAdd(String name, boolean byKeyboard) throws Exception {
        ActivityLocationSearch activity = open();
        ActivityCitiesSearchBaseBinding binding = activity.viewBinding;
        binding.viewSearchTv.setText(name);
        if (byKeyboard) {
            binding.viewSearchTv.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            binding.btnSearch.performClick();
        }
        LocationSearchAdapter adapter = activity.adapter;
        // Polls up to 200 × 100 ms until the first result's name matches the query, ignoring case,
        // so a list still holding earlier or partial results is never tapped.
        for (int i = 0; i < 200 && (adapter.getItemCount() == 0 || !adapter.items.get(0).cityName.equalsIgnoreCase(name)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Captured before the tap so that the name returned is the one that was clicked.
        CityInfo2 first = adapter.items.get(0);
        assertEquals(View.VISIBLE, binding.searchRecycler.getVisibility());
        RecyclerView list = binding.searchRecycler;
        // An explicit measure and layout make the list bind row 0, so it has a view holder to read
        // and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        LocationSearchAdapter.LocationViewHolder row = (LocationSearchAdapter.LocationViewHolder) list.findViewHolderForAdapterPosition(0);
        // The row reads "city, region (country)" with every part known.
        assertFalse(row.binding.itemTvName.getText().toString(), row.binding.itemTvName.getText().toString().contains("null"));
        row.itemView.performClick();
        // Waits up to 300 × 100 ms for the add to complete and finish the screen.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(activity.isFinishing());
        // 17 is the result code the search screen leaves after adding a city.
        assertEquals(17, shadowOf(activity).getResultCode());
        return first.cityName;
    }

    @Test
    public void anEmptySearchShowsTheMessage() {
        ActivityLocationSearch activity = open();
        // Blanks alone count as an empty query.
        activity.viewBinding.viewSearchTv.setText("   ");
        activity.viewBinding.btnSearch.performClick();
        assertEquals(activity.getString(R.string.co_city_no_found), ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion sees a toast from the keyboard path, not the one the
        // button left.
        ShadowToast.reset();
        activity.viewBinding.viewSearchTv.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.co_city_no_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchThatFindsNothingShowsTheMessage() throws Exception {
        ActivityLocationSearch activity = open();
        // A query that matches no city; the message appears in the empty-result text view rather
        // than as a toast.
        activity.viewBinding.viewSearchTv.setText("Qzxwv");
        activity.viewBinding.btnSearch.performClick();
        // Polled because the search completes in later main-looper work.
        for (int i = 0; i < 200 && activity.viewBinding.viewSearchResultEmpty.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, activity.viewBinding.viewSearchResultEmpty.getVisibility());
        assertEquals(activity.getString(R.string.co_city_no_found), activity.viewBinding.viewSearchResultEmpty.getText().toString());
    }

    @Test
    public void typingFiltersTheTopCities() throws Exception {
        ActivityLocationSearch activity = open();
        // Waits up to 100 × 50 ms for the bundled top-city list to load before counting it.
        for (int i = 0; i < 100 && activity.cityList == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int all = activity.adapter.getItemCount();
        assertTrue(all > 10);
        // The filter runs on the text change itself, so no idling is needed before the count
        // shrinks.
        activity.viewBinding.viewSearchTv.setText("JP");
        assertTrue(activity.adapter.getItemCount() < all);
        for (CityInfo2 city : activity.adapter.items) {
            assertEquals("JP", city.countryCode);
        }
        // A name in any case, or a part of it, spaces left out: "new Y" finds New York alone.
        activity.viewBinding.viewSearchTv.setText("new Y");
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("New York", activity.adapter.items.get(0).cityName);
        // Clearing restores the full count that was read before filtering.
        activity.viewBinding.btnClear.performClick();
        assertEquals(all, activity.adapter.getItemCount());
    }

    @Test
    public void aCitySavedAlreadyOrAnEleventhIsRefused() throws Exception {
        // One Paris is saved first, so adding Paris again through the screen is refused with the
        // exists message.
        CityInfo2 paris = search("paris");
        addCity(paris);
        ActivityLocationSearch activity = open();
        activity.addCity(search("paris"));
        assertEquals(activity.getString(R.string.city_exists), ShadowToast.getTextOfLatestToast());
        String[] names = {"tokyo", "london", "berlin", "madrid", "rome", "new york", "sydney", "moscow", "cairo"};
        // Nine more are added through the helper, bypassing the screen, which makes 1 + 9 = 10
        // saved cities.
        for (String name : names) {
            addCity(search(name));
        }
        assertEquals(10, WeatherDataModule.cityCount());
        // With 10 saved, an eleventh added through the screen gets the limit message and the count
        // stays at 10.
        activity.addCity(search("osaka"));
        assertEquals(activity.getString(R.string.location_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(10, WeatherDataModule.cityCount());
    }
}
