/*
 * Click listener with no state that starts the current-weather screen from the clicked view's
 * context.
 */
package app.ui.holder;

import android.view.View;

import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;

/** Opens the current weather activity. */
public final class OpenCurrentActivityListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ActivityWeatherCurrent.actionStart(v.getContext());
    }
}
