package app.util;

import forecast.weather.live.R;

/**
 * The icon of the moon phase that MoonPhaseCalculator names for a day.
 */
public final class MoonPhaseIcons {
    public final MoonPhaseCalculator calculator = new MoonPhaseCalculator(null);

    /** The phase icon of the day of {@code time} (epoch milliseconds) in the device's time zone. */
    public int getIcon(long time) {
        int phase = calculator.getPhaseName(time, null);
        if (phase == R.string.moon_phase_new) {
            return R.drawable.ic_moon_phase_new;
        } else if (phase == R.string.moon_phase_waxing_crescent) {
            return R.drawable.ic_moon_phase_waxing_crescent;
        } else if (phase == R.string.moon_phase_first_quarter) {
            return R.drawable.ic_moon_phase_first_quarter;
        } else if (phase == R.string.moon_phase_waxing_gibbous) {
            return R.drawable.ic_moon_phase_waxing_gibbous;
        } else if (phase == R.string.moon_phase_full) {
            return R.drawable.ic_moon_phase_full;
        } else if (phase == R.string.moon_phase_waning_gibbous) {
            return R.drawable.ic_moon_phase_waning_gibbous;
        } else if (phase == R.string.moon_phase_last_quarter) {
            return R.drawable.ic_moon_phase_last_quarter;
        }
        return R.drawable.ic_moon_phase_waning_crescent;
    }
}
