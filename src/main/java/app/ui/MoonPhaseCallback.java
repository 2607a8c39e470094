/*
 * Implements the moon layout's day-change listener for the moon activity, holding a last update
 * time that starts at zero and a last time text that starts null.
 */
package app.ui;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

public final class MoonPhaseCallback implements MoonPhaseLayout.DayChangeListener {
    public final MoonPhaseActivity activity;
    public long lastUpdateTime;
    public String lastTimeText;

    public MoonPhaseCallback(MoonPhaseActivity activity) {
        this.activity = activity;
        this.lastUpdateTime = 0L;
        this.lastTimeText = null;
    }
}
