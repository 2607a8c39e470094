/*
 * Drives the notification style list inside a Robolectric activity: openStyles attaches the list
 * fragment and lets the main looper settle, state lays out its RecyclerView and reads the state
 * label of one theme's row, and the test counts redraw requests through a listener added to the
 * shared IntentFactoryHolder.listeners. The ocean style is first downloaded through the dialog its
 * menu shows, then applied through the popup menu. The test then checks the saved notification
 * theme, a single redraw and the moved in-use label. The listener is removed in finally so it does
 * not count redraws in later tests.
 */
package app.widget.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import forecast.weather.live.R;
import notification.NotificationWeatherHelper;
import remoteview.IntentFactoryHolder;
import remoteview.ThemeInfo;
import ui.dialog.BaseAlertFragment;
import widget.theme.WidgetThemeListFragment;

/**
 * The notification style list: the current style is marked, a downloadable style is fetched from
 * the stand-in, and picking it saves it and asks the weather notification to be drawn again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WidgetHostTest.TextRecordingCanvas.class, WidgetThemesTest.DataOnThisDisk.class})
public class NotificationStylesTest extends WidgetHostTest {

    public WidgetThemeListFragment openStyles() {
        WidgetThemeListFragment styles = new BaseAlertFragment();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so the activity's views are inflated with the app theme
        // rather than the platform default.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        // commitNow attaches the fragment synchronously, so its recyclerView and adapter exist
        // when the method returns; the idle then runs what the fragment posted to the main looper.
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, styles).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return styles;
    }

    public static String state(WidgetThemeListFragment styles, ThemeInfo theme) {
        RecyclerView list = styles.recyclerView;
        // Nothing lays out views in a test by itself; measuring at 1080 x 4000 px and laying out
        // makes the RecyclerView bind rows, without which findViewHolderForAdapterPosition finds
        // no holder and the next line throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The row is found by the theme's id through the adapter, so the check does not depend on
        // the order of the list.
        View row = list.findViewHolderForAdapterPosition(styles.themeListAdapter.findPositionById(theme.themeId)).itemView;
        return ((TextView) row.findViewById(R.id.wrv_fragment_theme_item_tv_state)).getText().toString();
    }

    @Test
    public void aDownloadedStyleIsSavedAndTheNotificationRedrawn() throws Exception {
        final ThemeInfo ocean = ThemeInfo.OCEAN_NOTIFICATION;
        // Deleting the theme file makes ocean need a download, and clearing the
        // NotificationWeather preferences leaves the default style in use, whatever an earlier
        // test saved.
        themeFile(ocean).delete();
        app.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE).edit().clear().commit();
        // A one-element array lets the anonymous listener count calls, since it can only capture
        // final locals.
        final int[] redrawn = {0};
        IntentFactoryHolder.Listener notification = new IntentFactoryHolder.Listener() {
            @Override
            public void run() {
                redrawn[0]++;
            }
        };
        synchronized (IntentFactoryHolder.listeners) {
            IntentFactoryHolder.listeners.add(notification);
        }
        try {
            WidgetThemeListFragment styles = openStyles();
            assertEquals(app.getString(R.string.notification_style), styles.themeListAdapter.items.get(0).title);
            assertEquals(app.getString(R.string.wrv_theme_in_use), state(styles, ThemeInfo.DEFAULT));

            // With the file gone, the menu shows a dialog whose positive button starts the
            // download; await then polls for up to 30 seconds until the status reaches 2.
            styles.themeListAdapter.showMenu(styles.recyclerView, ocean);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(await(() -> ocean.downloadState.status == 2));

            // Asked again for the same theme, the adapter shows the popup menu, and its first item
            // applies the style; the idle runs the save and the redraw request.
            styles.themeListAdapter.showMenu(styles.recyclerView, ocean);
            styles.popupMenu.performItemClick(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ocean, NotificationWeatherHelper.loadTheme());
            // Exactly one redraw is expected for the one pick.
            assertEquals(1, redrawn[0]);
            assertEquals(app.getString(R.string.wrv_theme_in_use), state(styles, ocean));
            // The in-use label has moved: the default row's state text is now empty.
            assertEquals("", state(styles, ThemeInfo.DEFAULT));
        } finally {
            synchronized (IntentFactoryHolder.listeners) {
                IntentFactoryHolder.listeners.remove(notification);
            }
        }
    }
}
