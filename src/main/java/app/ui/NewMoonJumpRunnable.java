/*
 * Moves the moon view to the next day with phase index 1. It first sets the view one day past the
 * last shown time. It then steps forward a day at a time from the start of the shown day in the
 * city's time zone and shows the first day that matches.
 */
package app.ui;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

import moon.MoonData;

public final class NewMoonJumpRunnable implements Runnable {
    public final MoonPhaseActivity activity;


    public NewMoonJumpRunnable(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MoonPhaseActivity activity2 = this.activity;
        long moonLastTime = activity2.binding.divMoon.getMoonLastTime();
        // 86400000 ms is one day, 24 × 60 × 60 × 1000.
        long nextDay = 86400000 + moonLastTime;
        activity2.binding.divMoon.setMoonTime(nextDay, true, true);
        MoonPhaseActivity activity3 = this.activity;
        MoonPhaseLayout moonPhaseLayout = activity3.binding.divMoon;
        MoonData moonData = activity3.problemSet;
        long startOfDay = moonData.startOfDay(moonLastTime, activity3.cityInfo.mTimeZone);
        // Step forward a day at a time, at most 31 days, until phase index 1.
        int day = 1;
        while (true) {
            // After 31 steps without a match, the last day tried, 31 days past the start, is
            // shown.
            if (day >= 32) {
                break;
            }
            startOfDay += 86400000;
            if (moonData.calculator.getPhaseIndex(startOfDay, activity3.cityInfo.mTimeZone) == 1) {
                break;
            }
            day++;
        }
        moonPhaseLayout.setMoonTime(startOfDay, true, true);
    }


}
