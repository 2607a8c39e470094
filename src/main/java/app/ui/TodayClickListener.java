/*
 * Resets the moon view to the current moment on click, passing the same two true flags the jump
 * handlers use when they move the view.
 */
package app.ui;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

public final class TodayClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;


    public TodayClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoonPhaseActivity activity2 = this.activity;
        activity2.binding.divMoon.setMoonTime(System.currentTimeMillis(), true, true);
    }
}
