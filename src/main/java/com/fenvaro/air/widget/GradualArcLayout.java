/*
 * Adds a scrolling description text to GradualAqiArcView and fills the gauge from a city's air
 * quality snapshot. setCityId stores the id, loads the snapshot, sets the description from its
 * value's level text and animates the gauge to that value over one second. getUiAqiValue returns
 * the same value, loading the snapshot on demand.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.air.util.AirLevelUtils;

import app.weather.WeatherHub;

import app.weather.util.WeatherHelper;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import weather.WeatherSnapshot;

public class GradualArcLayout extends GradualAqiArcView {
    public int cityId = -1;
    public WeatherSnapshot airQualityData;
    public MarqueeText descText;

    public GradualArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                WeatherHelper.gradualArcStyleable);
        // Reads only the description color here; the superclass constructor has already read the
        // other attributes from the same styleable.
        descColor = ta.getColor(1,
                getResources().getColor(R.color.base_aqi_arc_desc_color));
        ta.recycle();

        setBackgroundColor(Color.TRANSPARENT);

        descText = new MarqueeText(getContext());
        addView(descText);
        descText.setSingleLine(true);
        descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        descText.setMarqueeRepeatLimit(-1);
        descText.setTextColor(descColor);
        descText.setGravity(Gravity.CENTER);
        descText.setFocusableInTouchMode(true);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Sizes are set only when the bounds change: text size is width/50 dip, so 10 dip at
            // 500 px. The box is 40% of the width, the text height plus 10 dp tall, and is placed
            // one seventh of the height above the bottom.
            descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (right - left) / (50f));
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) descText.getLayoutParams();
            lp.width = (int) (getMeasuredWidth() / 2.5f);
            float textSize = descText.getTextSize();
            lp.height = (int) (textSize + AirLevelUtils.dpToPx(10));
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = getMeasuredHeight() / 7;
            descText.setLayoutParams(lp);
        }
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        // The id is stored even when it is -1, but loading is skipped then; a null snapshot leaves
        // the text and the gauge unchanged.
        if (cityId != -1) {
            airQualityData = WeatherHub.provider.getAirQualityData(cityId);
            if (airQualityData != null) {
                descText.setText(getResources().getString(AirLevelUtils.getAirLevelTextRes((int) airQualityData.temperature, 0)));
                animateToValue((int) airQualityData.temperature, 1000);
            }
        }
    }

    /**
     * 设置AQI描述字体颜色
     *
     * @param color 颜色
     */
    public void setAqiDescTextColor(int color) {
        descText.setTextColor(color);
        invalidate();
    }

    public int getUiAqiValue() {
        // Does a new lookup when no snapshot is cached, and returns -1 when none exists.
        if (airQualityData == null) {
            airQualityData = WeatherHub.provider.getAirQualityData(cityId);
        }
        return airQualityData != null ? (int) airQualityData.temperature : -1;
    }
}
