/*
 * Tests three xmlparser components, each on a bare FragmentActivity. UpdateManager's in-app update
 * check, with no store update service available, ends by showing the latest-version toast.
 * ExitDialog reports confirmation to its listener. RateDialog, given five stars, saves the rating
 * flag and opens the store page for the given package. The main looper is idled after each action,
 * so posted callbacks and toasts have run before the assertions.
 */
package net.fenvaro.android.xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.dialog.ExitDialog;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import forecast.weather.live.R;

/** The in-app update check without Google Play, and the exit and rate dialogs. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndDialogsTest {

    @Test
    public void updateCheckWithoutPlayReportsTheLatestVersion() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With no store update service present, the check falls back to the "latest" toast instead
        // of an update flow.
        new UpdateManager().checkInAppUpdate(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.xmlparser_update_latest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitReportsTrueToTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The listener's argument is captured, so the test can check that a confirmed exit reports
        // Boolean.TRUE.
        AtomicReference<Object> result = new AtomicReference<>();
        AlertDialog dialog = ExitDialog.show(activity, "chanel.weather.forecast.live", result::set);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, result.get());
    }

    @Test
    public void fiveStarsOpenTheStorePageAndRecordTheRating() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is shown through the fragment manager, so it only appears after the looper is
        // idled. It is then found as the latest dialog.
        RateDialog.show(activity.getSupportFragmentManager(), "feedback@mail.example", "chanel.weather.forecast.live");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rating bar is located by searching the dialog's view tree, without relying on a view
        // id.
        RatingBar ratingBar = findRatingBar(dialog.getWindow().getDecorView());
        ratingBar.setRating(5f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // A five-star rating sets APP_RATE in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The store intent uses the market scheme with the package name passed to show().
        assertEquals("market://details?id=chanel.weather.forecast.live", started.getDataString());
    }

    /**
     * Searches depth first, children in order, and returns the first RatingBar found. Returns null
     * if the tree has none.
     */
    private static RatingBar findRatingBar(android.view.View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RatingBar found = findRatingBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
