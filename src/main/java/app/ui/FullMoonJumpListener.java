/*
 * Jumps the moon view to the next day with phase index 15. A click stops auto-scroll and toggles
 * the function list through a simulated click. 100 ms later it sets the view one day past the last
 * shown time, then searches forward day by day from that shown day's start and shows the first
 * match.
 */
package app.ui;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

import moon.MoonData;

public final class FullMoonJumpListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;


    public FullMoonJumpListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MoonPhaseActivity activity2 = this.activity;
        activity2.binding.divMoon.stopAutoScroll();
        activity2.binding.ivMoonFunList.performClick();
        // The jump runs on the UI thread through the view's handler.
        activity2.binding.divMoon.postDelayed(new Runnable() {
            @Override
            public final void run() {
                long moonLastTime = FullMoonJumpListener.this.activity.binding.divMoon.getMoonLastTime();
                // 86400000 ms is one day, 24 × 60 × 60 × 1000.
                long nextDay = 86400000 + moonLastTime;
                FullMoonJumpListener.this.activity.binding.divMoon.setMoonTime(nextDay, true, true);
                MoonPhaseActivity activity2 = FullMoonJumpListener.this.activity;
                MoonPhaseLayout moonPhaseLayout = activity2.binding.divMoon;
                MoonData moonData = activity2.problemSet;
                // Counting from the start of the shown day in the city's time zone makes each step
                // land on a day start.
                long startOfDay = moonData.startOfDay(moonLastTime, activity2.cityInfo.mTimeZone);
                // Step forward a day at a time, at most 31 days, until phase index 15.
                int day = 1;
                while (true) {
                    // With no match after 31 steps the loop stops with startOfDay 31 days on, and
                    // that day is shown anyway.
                    if (day >= 32) {
                        break;
                    }
                    startOfDay += 86400000;
                    if (moonData.calculator.getPhaseIndex(startOfDay, activity2.cityInfo.mTimeZone) == 15) {
                        break;
                    }
                    day++;
                }
                moonPhaseLayout.setMoonTime(startOfDay, true, true);
            }
        }, 100L);
    }


}
