/*
 * Flips the moon layout between auto-scrolling and stopped, after first toggling the function list
 * with a simulated click. It then refreshes the auto-scroll icon to match the new state.
 */
package app.ui;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

import app.moon.MoonPhaseRefreshRunnable;

import java.util.concurrent.Executors;

/**
 * Toggles the moon layout's auto-scroll animation.
 */
public final class MoonAnimationToggleListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;


    public MoonAnimationToggleListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoonPhaseActivity activity2 = this.activity;
        activity2.binding.ivMoonFunList.performClick();
        MoonPhaseLayout moonPhaseLayout = activity2.binding.divMoon;
        if (moonPhaseLayout.autoScrolling) {
            moonPhaseLayout.stopAutoScroll();
        } else {
            // The flag is set before the refresh runnable is submitted; each start builds a new
            // cached thread pool that runs it on a background thread.
            moonPhaseLayout.autoScrolling = true;
            Executors.newCachedThreadPool().execute(new MoonPhaseRefreshRunnable(moonPhaseLayout));
        }
        MoonPhaseActivity.updateAutoScrollIcon(this.activity);
    }
}
