/*
 * Extends AqiArcView with a single-line scrolling description text placed near the bottom center,
 * and drives the inherited arc from a city's air quality snapshot. setCityId loads the snapshot,
 * sets the description from its value's level text and starts the inherited animation toward a
 * sweep within 260 degrees. onLayout resizes and repositions the text whenever the bounds change.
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

import app.aqi.widget.AqiArcView;

import app.air.util.AirLevelUtils;

import app.weather.WeatherHub;

import app.weather.util.WeatherHelper;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import weather.WeatherSnapshot;

public class DualArcLayout extends AqiArcView {
    public MarqueeText descText;

    public DualArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Reads the description color from WeatherHelper.dualArcStyleable at index 1, defaulting
        // to the base_aqi_arc_desc_color resource.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                WeatherHelper.dualArcStyleable);
        descTextColor = ta.getColor(1,
                getResources().getColor(R.color.base_aqi_arc_desc_color));
        ta.recycle();

        setBackgroundColor(Color.TRANSPARENT);

        descText = new MarqueeText(getContext());
        addView(descText);
        descText.setSingleLine(true);
        descText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll without end; focusability in touch mode
        // lets the text take the focus that marquee scrolling relies on.
        descText.setMarqueeRepeatLimit(-1);
        descText.setTextColor(descTextColor);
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
        // Sizes are set only when the bounds changed: text size is width/45 dip, so a 450 px wide
        // view gives 10 dip. The box is 40% of the measured width, the text height plus 6 dp tall,
        // and sits one sixth of the height above the bottom.
        if (changed) {
            descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (right - left) / (45f));
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) descText.getLayoutParams();
            lp.width = (int) (getMeasuredWidth() / 2.5f);
            float textSize = descText.getTextSize();
            lp.height = (int) (textSize + AirLevelUtils.dpToPx(6));
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = getMeasuredHeight() / 6;
            descText.setLayoutParams(lp);
        }
    }

    public void setCityId(int cityId) {
        // -1 means no city and leaves the view untouched, as does a missing snapshot.
        if (cityId != -1) {
            WeatherSnapshot data = WeatherHub.provider.getAirQualityData(cityId);
            if (data != null) {
                descText.setText(getResources().getString(AirLevelUtils.getAirLevelTextRes((int) data.temperature, 0)));
                int animValue = (int) data.temperature;
                // A negative value sets the inherited progress to -1 and redraws without
                // animating.
                if (animValue < 0) {
                    progress = -1;
                    invalidate();
                    return;
                }
                type = animValue;
                long animTime = 1000;
                startTime = animTime;
                // Capped at maxProgress, then mapped onto 260 degrees. With maxProgress 500, a value
                // of 250 sweeps 130 degrees.
                if (animValue > maxProgress) {
                    animValue = maxProgress;
                }
                float sweepAngle = ((float) animValue / maxProgress) * 260f;
                animateTo(sweepAngle, animValue, animTime);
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
}
