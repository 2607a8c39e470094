/*
 * Turns the keyboard action on the city search field into a search. Trimmed text is passed to the
 * activity's searchCities after the keyboard is hidden, while empty text shows a not-found toast
 * instead.
 */
package app.weather.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

import app.weather.lottie.ListUtils;

import forecast.weather.live.R;

import java.util.Objects;

public final class CitySearchEditorListener implements TextView.OnEditorActionListener {

    public final ActivityCitiesSearchBase activity;

    // Handles the keyboard's search (3) and done (6) actions.
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ActivityCitiesSearchBase activityCitiesSearchBase = this.activity;
        int i2 = ActivityCitiesSearchBase.IS_ADD_NEW_LOCATION;
        Objects.requireNonNull(activityCitiesSearchBase);
        // Returning false for any other action lets the TextView run its default handling.
        if (i != 3 && i != 6) {
            return false;
        }
        String trim = textView.getText().toString().trim();
        // Text made only of spaces trims to an empty string and is treated as no input.
        if (TextUtils.isEmpty(trim)) {
            // A failure while showing the toast is printed and swallowed, so the action still
            // counts as handled.
            try {
                Toast.makeText(activityCitiesSearchBase, activityCitiesSearchBase.getString(R.string.co_city_no_found), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ListUtils.hideKeyboard(activityCitiesSearchBase);
            activityCitiesSearchBase.searchCities(trim);
        }
        // True is returned for both the empty and the search case, so the default action handling
        // never runs for search or done.
        return true;
    }

    public CitySearchEditorListener(ActivityCitiesSearchBase activity) {

        this.activity = activity;
    }
}
