/*
 * Exercises the city manage screen on cities added through the inherited search and addCity
 * helpers. Reordering is driven by calling the list's ItemTouchHelper callback directly.
 * Persistence is checked by calling restartModule and re-reading the module's city list. Other
 * tests click buttons and read the started intents, the stored temperature unit, the result code,
 * dialogs and toasts. Screens are recorded when opened and destroyed after each test, and each
 * test starts with the load status reset and set to 0.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.settings.AppSettings;
import app.weather.adapter2.LocationAdapter;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.map_select_city.SelectCityFromGoogleMapActivity;
import forecast.weather.live.R;
import weather2.StubbedModuleTest;
import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * The city manage screen on cities the stand-in serves: drag to reorder (kept after a restart),
 * delete through a row's delete button, the °C/°F toggle, tap to select, search and map buttons,
 * a city added by search shown on return, the locate button adding the current city, the dialog
 * when leaving with no city.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageCitiesTest extends StubbedModuleTest {

    private final ArrayList<ActivityController<ActivityWeatherManage>> opened = new ArrayList<>();

    @Before
    public void setUpSettings() throws ReflectiveOperationException {
        // As at a fresh start: no locating under way.
        testutil.FreshLiveData.reset(WeatherDataModule.LoadStatus.status);
        WeatherDataModule.LoadStatus.status.setValue(0);
    }

    /** Screens opened by a test are closed after it, so none of them keeps observing the data. */
    @org.junit.After
    public void closeScreens() {
        for (ActivityController<ActivityWeatherManage> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Opens a fully set-up screen and records its controller so that closeScreens can destroy it.
     */
    private ActivityWeatherManage open() {
        ActivityController<ActivityWeatherManage> controller = Robolectric.buildActivity(ActivityWeatherManage.class).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void reorderDeleteAndKeepTheOrder() throws Exception {
        // Added in this order, Tokyo sits at row 0 and Paris at row 1 when the screen opens.
        addCity(search("tokyo"));
        addCity(search("paris"));
        ActivityWeatherManage activity = open();
        ActivityWeatherManageBaseBinding binding = activity.viewBinding;
        RecyclerView list = binding.locationSwipeRecycler;
        // Without an explicit measure and layout, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Tokyo", ((WeatherData) activity.adapter.items.get(0)).cityData.cityName);

        // Drag Paris above Tokyo.
        ItemTouchHelper.Callback callback = callbackOf(activity.itemTouchHelper);
        RecyclerView.ViewHolder paris = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder tokyo = list.findViewHolderForAdapterPosition(0);
        // Non-zero flags mean the row allows dragging at all.
        assertTrue(callback.getMovementFlags(list, paris) != 0);
        assertTrue(callback.onMove(list, paris, tokyo));
        // clearView ends the drag as a release would, and the result code and stored order are
        // checked only after it.
        callback.clearView(list, paris);
        // The screen reports the change through its result code, expected as 21 both here and
        // after a city is added through search below.
        assertEquals(ActivityWeatherManageBase_MANAGER_CHANGE_RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals("Paris", WeatherDataModule.copyCities().get(0).cityData.cityName);
        // A pause so that the new order can be written before the module is restarted and reads
        // its cities again.
        Thread.sleep(500);
        restartModule();
        assertEquals("Paris", WeatherDataModule.copyCities().get(0).cityData.cityName);
        assertEquals("Tokyo", WeatherDataModule.copyCities().get(1).cityData.cityName);

        // Delete Tokyo through its row's delete button.
        activity = open();
        list = activity.viewBinding.locationSwipeRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        LocationAdapter.LocationViewHolder row = (LocationAdapter.LocationViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Tokyo", row.binding.itemTvName.getText().toString());
        row.binding.btnDelete.performClick();
        // Idling runs any work posted by the delete before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getItemCount());
        Thread.sleep(500);
        restartModule();
        ArrayList<WeatherData> cities = WeatherDataModule.copyCities();
        assertEquals(1, cities.size());
        assertEquals("Paris", cities.get(0).cityData.cityName);
    }

    @Test
    public void unitSelectSearchAndMap() {
        addCity(search("paris"));
        ActivityWeatherManage activity = open();
        activity.viewBinding.buttonTempF.performClick();
        // The stored unit is 1 after the °F button and 0 after the °C button.
        assertEquals(1, AppSettings.getTemperatureUnit());
        activity.viewBinding.buttonTempC.performClick();
        assertEquals(0, AppSettings.getTemperatureUnit());

        activity.viewBinding.searchView.performClick();
        // Each click's intent is taken off Robolectric's queue of started activities, so the map
        // check sees only the map intent.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityLocationSearch.class.getName(), search.getComponent().getClassName());

        activity.viewBinding.ivSelectCityFromMap.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCityFromGoogleMapActivity.class.getName(), map.getComponent().getClassName());

        // A tap on a row selects its city and closes the screen.
        RecyclerView list = activity.viewBinding.locationSwipeRecycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((LocationAdapter.LocationViewHolder) list.findViewHolderForAdapterPosition(0)).binding.viewContent.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithoutACityAsks() {
        // No city is added here, so backing out of the empty list brings up a dialog instead of
        // leaving the screen.
        ActivityWeatherManage activity = open();
        activity.onBackPressed();
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aCityAddedBySearchShowsOnReturn() {
        addCity(search("paris"));
        ActivityWeatherManage activity = open();
        activity.viewBinding.searchView.performClick();
        // The search is started for a result, and its request intent is needed to deliver a reply
        // back to this screen.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        addCity(search("tokyo"));
        // Tokyo is added while the search screen would be open. Then result 17, the code the
        // search screen leaves after an add, is delivered, and the manage screen shows both
        // cities.
        shadowOf(activity).receiveResult(search, 17, null);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(ActivityWeatherManageBase_MANAGER_CHANGE_RESULT_CODE, shadowOf(activity).getResultCode());
    }

    @Test
    public void theLocateButtonAddsTheCurrentCity() throws Exception {
        addCity(search("paris"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted and the GPS provider is enabled before the screen
        // opens, so the locate button can ask for a position.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = app.getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        ActivityWeatherManage activity = open();
        activity.viewBinding.locationBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A fix with the current time is fed to the location manager as if the GPS provider had
        // reported it.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.69);
        fix.setLongitude(139.70);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // Polls up to 200 times, about 20 s, until any toast appears; the assert then requires
        // that toast to be the locating-success text.
        for (int i = 0; i < 200 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(activity.getString(R.string.co_locating_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The located city's names to choose from; the first is taken.
        android.app.AlertDialog pick = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog covers only the platform AlertDialog. When the names come in an
        // AppCompat dialog it returns null, so the latest dialog of any kind is taken and its
        // first list row is clicked.
        if (pick == null) {
            androidx.appcompat.app.AlertDialog compat = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            compat.getListView().performItemClick(null, 0, 0);
        } else {
            shadowOf(pick).clickOnItem(0);
        }
        // The added city can arrive after more main-looper work, so the row count is polled up to
        // 200 × 100 ms.
        for (int i = 0; i < 200 && activity.adapter.getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(2, activity.adapter.getItemCount());
        // The located city is placed first and flagged as primary, ahead of Paris.
        assertTrue(((WeatherData) activity.adapter.items.get(0)).cityData.isPrimary);
    }

    static final int ActivityWeatherManageBase_MANAGER_CHANGE_RESULT_CODE = 21;

    /**
     * Reads ItemTouchHelper's private mCallback field; if the library's field has another name,
     * getDeclaredField throws NoSuchFieldException.
     */
    static ItemTouchHelper.Callback callbackOf(ItemTouchHelper helper) throws Exception {
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        return (ItemTouchHelper.Callback) f.get(helper);
    }
}
