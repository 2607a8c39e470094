/*
 * Tests the widget theme gallery and the notification theme renderer. openGallery hosts the
 * gallery fragment in a plain AppCompatActivity. row lays the gallery's list out at a fixed size
 * so a theme's row has a view holder, and state reads that row's status label. The first test
 * chains download and apply through these helpers in that order. The second test calls
 * RemoteWidgetRenderer directly on both notification layouts. The DataOnThisDisk shadow applies to
 * every test in the class.
 */
package app.widget.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.weather.util.WeatherHelper;
import data.NotificationData;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.ui.cos_view._NotificationRootView;
import forecast.weather.live.R;
import remoteview.ThemeInfo;
import ui.dialog.BaseDialogActivity;
import weather.download.RemoteWidgetRenderer;
import weather.download.ThemeDownloader;
import weather2.WeatherData;
import widget.theme.WidgetThemeFragment;

/**
 * The widget theme gallery: a theme zip downloads from the stand-in, passes its MD5 check, and
 * applying it asks the launcher to pin a widget, which then keeps the theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WidgetHostTest.TextRecordingCanvas.class, WidgetThemesTest.DataOnThisDisk.class})
public class WidgetThemesTest extends WidgetHostTest {

    /**
     * The download checks the free space of the device's data partition; here that is the disk
     * the test's app files are on.
     */
    @Implements(Environment.class)
    public static class DataOnThisDisk extends ShadowEnvironment {
        @Implementation
        protected static File getDataDirectory() {
            // Returning the app's files directory makes any free-space query on the data directory
            // measure the disk the test runs on.
            return RuntimeEnvironment.getApplication().getFilesDir();
        }
    }

    // The theme is set before setup so the fragment's views inflate with the app theme. commitNow
    // attaches the fragment synchronously, and idling the main looper runs work it posted before
    // the gallery is returned.
    public WidgetThemeFragment openGallery() {
        WidgetThemeFragment gallery = new BaseDialogActivity();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, gallery).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    /** The row of a theme in the gallery's list. */
    public View row(WidgetThemeFragment gallery, ThemeInfo theme) {
        RecyclerView list = gallery.recyclerView;
        // The list is never attached to a sized window, so it is measured and laid out by hand to
        // bind view holders. findViewHolderForAdapterPosition returns null for rows outside the
        // laid-out area, so the theme's row must fall within the first 4000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Rows are located by themeId through the adapter, not by a fixed position, so reordering
        // the gallery does not break the lookup.
        int position = gallery.themeListAdapter.findPositionById(theme.themeId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String state(View row) {
        return ((TextView) row.findViewById(R.id.wrv_fragment_theme_item_tv_state)).getText().toString();
    }

    @Test
    public void aThemeDownloadsPassesItsMd5CheckAndApplies() throws Exception {
        addCityWithData("tokyo");
        final ThemeInfo ocean = ThemeInfo.OCEAN_AUTO;
        // Deleting the theme's file first makes its row start in the not-downloaded state whatever
        // an earlier run left on disk.
        themeFile(ocean).delete();
        final WidgetThemeFragment gallery = openGallery();
        Context context = gallery.requireContext();
        // The first adapter item is the title of the auto theme type, so the list opens with that
        // section.
        assertEquals(context.getString(R.string.wrv_theme_type_auto), gallery.themeListAdapter.items.get(0).title);
        assertTrue(state(row(gallery, ocean)).startsWith(context.getString(R.string.fenvaro_download)));

        // Download: the row's menu asks first.
        row(gallery, ocean).performClick();
        // The row click opens a confirmation dialog; pressing its positive button starts the
        // download.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the download state until its status equals 2, and only then checks the file
        // against its MD5.
        assertTrue(await(() -> ocean.downloadState.status == 2));
        assertTrue(ThemeDownloader.verifyMd5(ocean));
        // Fetches the ".md5" resource from the same server and checks that its JSON carries the
        // md5 value held in downloadState, so the checksum that was verified is the one published
        // at that URL.
        try (InputStream in = new URL(stub.url() + "/theme/widget_auto_ocean.zip.md5").openStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(answer, answer.contains("\"md5\":\"" + ocean.downloadState.md5 + "\""));
        }
        assertEquals(context.getString(R.string.wrv_theme_downloaded), state(row(gallery, ocean)));

        // Apply: the launcher pins a widget, and the widget keeps the theme.
        launcher.setRequestPinAppWidgetSupported(true);
        row(gallery, ocean).performClick();
        // The popup menu's first item is the apply action; idling the main looper runs the pin
        // request and what follows it.
        gallery.popupMenu.performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A widget of the resizable provider itself, not of one of its 2x2 subclasses.
        int[] pinned = manager.getAppWidgetIds(new ComponentName(app, BaseWidgetAuto.class));
        // getAppWidgetIds matches the exact component, so widgets of subclasses of BaseWidgetAuto
        // are not counted here and exactly one id is expected.
        assertEquals(1, pinned.length);
        assertEquals(ocean, BaseWeatherWidget.getSavedTheme(pinned[0]));
        // How to add a widget by hand is shown as well.
        assertNotNull(gallery.getChildFragmentManager()
                .findFragmentByTag(WidgetThemeFragment.WidgetTutorialDialogFragment.TAG));
        // The default of -1 makes a missing WIDGET_THEME_VERSION key fail, rather than pass by
        // chance.
        assertEquals(4, context.getSharedPreferences("WeatherRemoteApi", Context.MODE_PRIVATE)
                .getInt("WIDGET_THEME_VERSION", -1));
    }

    @Test
    public void theNotificationThemeDrawsTheCityCollapsedAndExpanded() throws Exception {
        WeatherData rome = addCityWithData("rome");
        NotificationData data = new NotificationData(rome);
        String temperature = WeatherHelper.formatTemperature(data.hourlyList.get(0).temperature);
        ThemeInfo theme = ThemeInfo.DEFAULT;
        // The theme's layout is inflated without a parent. Its root must be a
        // _NotificationRootView, which names the expanded layout through largeLayoutId.
        View collapsed = LayoutInflater.from(app).inflate(theme.layoutId, null, false);
        assertTrue(collapsed instanceof _NotificationRootView);
        int large = ((_NotificationRootView) collapsed).largeLayoutId;
        assertEquals(R.layout.wrv_notification_default_large, large);
        // Both the collapsed and the large view go through the same four renderer calls in order:
        // fill with data, load images, lay out at 1000 by 400, then snapshot. Each snapshot must
        // contain the city name and its formatted temperature.
        for (View view : new View[]{collapsed, LayoutInflater.from(app).inflate(large, null, false)}) {
            RemoteWidgetRenderer.populateWidget(view, theme.config, data, true, false);
            RemoteWidgetRenderer.loadUiImages(view, theme.config);
            RemoteWidgetRenderer.layoutWidget(view, 1000, 400);
            String drawn = drawnInto(RemoteWidgetRenderer.snapshotView(view));
            assertTrue(drawn, drawn.contains("Rome"));
            assertTrue(drawn, drawn.contains(temperature));
        }
    }
}
