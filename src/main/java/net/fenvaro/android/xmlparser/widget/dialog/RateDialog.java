/*
 * Asks for a one-to-five star rating and acts on it only when Submit is pressed. show() packs the
 * feedback address and package into the fragment's arguments, onCreateDialog() builds a rating bar
 * inside an AlertDialog, and the Submit button passes the whole-star rating to submit(). submit()
 * reads the arguments back, writes the flag, then opens either the store page or a mail.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import net.fenvaro.android.xmlparser.utils.LinkUtils;

import forecast.weather.live.R;

/**
 * Asks for a star rating. Four or five stars open the app's store page; fewer open a mail to the
 * feedback address. Either way the rating is recorded (APP_RATE in the default preferences), so
 * the app stops asking.
 */
public class RateDialog extends DialogFragment {
    public static final String KEY_APP_RATE = "APP_RATE";
    private static final String ARG_EMAIL = "email";
    private static final String ARG_PACKAGE = "package";

    /**
     * The address and package go into the argument Bundle rather than fields, so they are still
     * there when the system recreates the fragment.
     */
    public static RateDialog show(FragmentManager fragmentManager, String email, String packageName) {
        RateDialog dialog = new RateDialog();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_PACKAGE, packageName);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "RateDialog");
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // Five stars with a step of 1 make getRating() return whole numbers from 0 to 5, so the
        // int cast loses nothing; three stars give 3.
        ratingBar.setStepSize(1f);
        FrameLayout container = new FrameLayout(activity);
        container.addView(ratingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.xmlparser_rate_title)
                .setView(container)
                .setPositiveButton(R.string.xmlparser_rate_submit, (dialog, which) -> submit(activity, (int) ratingBar.getRating()))
                .setNegativeButton(R.string.xmlparser_rate_later, null)
                .create();
    }

    private void submit(Activity activity, int rating) {
        // Zero stars returns before the flag is written, so the press has the same effect as
        // Later.
        if (rating <= 0) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(KEY_APP_RATE, true).apply();
        Bundle args = requireArguments();
        if (rating >= 4) {
            LinkUtils.openLink(activity, "market://details?id=" + args.getString(ARG_PACKAGE));
        } else {
            // For a rating of 2, this builds a mailto: intent to the stored address, with the
            // app's label in the subject and 2 in the body text.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + args.getString(ARG_EMAIL)));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.xmlparser_feedback_subject,
                    activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.xmlparser_feedback_rating, rating));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no mail app: the rating is still recorded
            }
        }
    }
}
