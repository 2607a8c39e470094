/*
 * Moon arc view built on SunPathView. It sets the sun paint white and the horizon paint
 * transparent, and draws the icon given through setMoonRiseSetResId.
 */
package com.fenvaro.jpweatherinfo.sun_moo_path;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.sunview.SunPathView;

import forecast.weather.live.R;

public class MoonRiseSetTrendView extends SunPathView {

    public int moonRiseSetResId;
    /** The moon stays above (riseFlag) or below (setFlag) the horizon all day. */
    public boolean riseFlag;
    public boolean setFlag;
    public MoonRiseSetTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void configurePaints(Paint sunPaint, Paint horizonPaint) {
        sunPaint.setColor(Color.WHITE);
        horizonPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public int getIconDrawableResId() {
        // A resource id of 0 means unset, so a view that was never given an icon still draws the
        // sun icon.
        return moonRiseSetResId == 0 ? R.drawable.ic_library_sun_icon : moonRiseSetResId;
    }

    public void setMoonRiseSetResId(int moonRiseSetResId) {
        this.moonRiseSetResId = moonRiseSetResId;
    }
}
