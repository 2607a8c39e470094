/*
 * Shared click listener whose onClick does nothing; setting it on a view makes that view clickable
 * while a tap changes nothing.
 */
package app.weather.ui;

import android.view.View;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    // The click itself is ignored.
    @Override
    public final void onClick(View view) {
        String str = ActivityWeatherManageBase.SHARED_VIEW_START;
    }
}
