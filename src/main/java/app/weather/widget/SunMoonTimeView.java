/*
 * View that works out sun and moon progress for the current time from a DailyForecast, and formats
 * the rise and set times of whichever body it shows. bindData and setType store their input and
 * call refreshTimes. That method fills in missing times, computes both progress values, picks day
 * or night from type, formats startText and endText, and invalidates. A one-second animator from 0
 * to 1 is created with the view but is not started here.
 */
package app.weather.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.chart.curve.ChartAnimationListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import weather.DailyForecast;

public class SunMoonTimeView extends View {
    public static final int DEFAULT_TYPE = 0;

    public float progress = 1.f;
    public DailyForecast dayTimes;
    public SimpleDateFormat timeFormat;
    public String startText;
    public String endText;
    public boolean  isDaytime;
    public float sunProgress = 0.75f;
    public float moonProgress = 0.75f;

    public ValueAnimator animator;

    /**
     * 1 always shows the sun times, 2 always shows the moon times,
     * any other value picks them from the current progress.
     */
    public int type = DEFAULT_TYPE;

    public SunMoonTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        animator = ValueAnimator.ofFloat(0,1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ChartAnimationListener(this, 1));
    }



    public final void refreshTimes() {
        // Until both are bound nothing is computed, and the earlier texts stay as they were.
        if (dayTimes == null || timeFormat == null) {
            return;
        }

        long sunrise = dayTimes.sunriseTime;
        long sunset = dayTimes.sunsetTime;
        long moonrise = dayTimes.moonriseTime;
        long moonset = dayTimes.moonsetTime;
        // Both times zero means neither is known. The window then spans 7 hours before to 17 hours
        // after dayStart, 24 hours in all.
        if (sunrise + sunset == 0) {
            long dayStart = dayTimes.dayStart;
            sunrise = dayStart - 7 * 3600 * 1000;
            sunset = dayStart + 17 * 3600 * 1000;
        } else if (sunrise == 0) {
            // A single known time is completed by assuming a 24-hour span. A sunset at 18:00 puts
            // sunrise at 18:00 the day before.
            sunrise = sunset - 24 * 3600 * 1000L;
        } else if (sunset == 0) {
            sunset = sunrise + 24 * 3600 * 1000L;
        }

        if (moonrise + moonset == 0) {
            long dayStart = dayTimes.dayStart;
            moonrise = dayStart - 7 * 3600 * 1000;
            moonset = dayStart + 17 * 3600 * 1000;
        } else if (moonrise == 0) {
            moonrise = moonset - 24 * 3600 * 1000L;
        } else if (moonset == 0) {
            moonset = moonrise + 24 * 3600 * 1000L;
        }

        // Progress is the elapsed share of the rise-to-set span, held at 0 or 1 outside it. Rise
        // at 6:00, set at 18:00 and now 12:00 give 0.5.
        float presentTime = System.currentTimeMillis();
        if (sunrise > presentTime) {
            sunProgress = 0.f;
        } else if (sunset < presentTime) {
            sunProgress = 1.f;
        } else if (sunrise == sunset){
            // Equal rise and set would divide by zero, so the sun is placed at 0.5 if the forecast
            // has any hours of sun.
            sunProgress = dayTimes.hoursOfSun > 0 ? 0.5f : 0.f;
        } else {
            sunProgress = (presentTime - sunrise) / (sunset - sunrise);
        }

        if (moonrise > presentTime) {
            moonProgress = 0.f;
        } else if (moonset < presentTime) {
            moonProgress = 1.f;
        } else if (moonrise == moonset){
            moonProgress = 0.f;
        } else {
            moonProgress = (presentTime - moonrise) / (moonset - moonrise);
        }

        if (type == 1) {
            isDaytime = true;
        } else if (type == 2) {
            isDaytime = false;
        } else {
            // Day when the sun is up. If it is not, day is still chosen unless the moon is up, so
            // moon times show only when the sun is down and the moon is between rise and set.
            isDaytime = sunProgress > 0 && sunProgress < 1;
            if (!isDaytime) {
                isDaytime = moonProgress <= 0 || moonProgress >= 1;
            }
        }

        if (isDaytime) {
            startText = timeFormat.format(new Date(sunrise));
            endText = timeFormat.format(new Date(sunset));

        } else {
            startText = timeFormat.format(new Date(moonrise));
            endText = timeFormat.format(new Date(moonset));
        }

        invalidate();
    }

    public final void bindData(DailyForecast newTimes, SimpleDateFormat newTimeFormat) {
        dayTimes = newTimes;
        timeFormat = newTimeFormat;
        refreshTimes();
    }

    public void setType(int newType) {
        type = newType;
        refreshTimes();
    }
}
