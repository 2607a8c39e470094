/*
 * Sun arc view built on SunPathView, with a white sun paint, a transparent horizon paint and a
 * fallback sun icon. bindSunInfo copies the polar-day and polar-night flags from a SunTimes. It
 * then hands the base class the sunrise and sunset together with the current time and the city's
 * zone.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import forecast.weather.live.R;

import app.sunview.SunPathView;

import suninfo.SunTimes;

import java.util.TimeZone;

public class SunRiseAndSetTrendView extends SunPathView {

    public int sunIconResId;
    public boolean polarDay;
    public boolean polarNight;

    public SunRiseAndSetTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void configurePaints(Paint sunPaint, Paint horizonPaint) {
        sunPaint.setColor(Color.WHITE);
        horizonPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public int getIconDrawableResId() {
        // An id of 0 means no icon was set, so the default sun drawable is used.
        return sunIconResId == 0 ? R.drawable.ic_library_sun_icon : sunIconResId;
    }

    public void setSunIconResId(int sunIconResId) {
        this.sunIconResId = sunIconResId;
    }

    public final void bindSunInfo(SunTimes sunTimes) {
        polarDay = sunTimes.polarDay;
        polarNight = sunTimes.polarNight;
        TimeZone zone = sunTimes.cityInfo.mTimeZone;
        // A CityInfo without a zone falls back to the device default, so updateTimes always
        // receives a non-null zone.
        zone = zone != null ? zone : TimeZone.getDefault();
        // Passes the real current time as the third argument, not sunTimes.cityInfo.localTime.
        updateTimes(zone, sunTimes.sunrise, sunTimes.sunset, System.currentTimeMillis());
    }
}
