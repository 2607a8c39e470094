/*
 * Web view for video reports built on BaseVideoWebView; it pins the WebView text zoom at 100
 * percent and otherwise draws through the base class.
 */
package com.fenvaro.jpweatherinfo.videoreport;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import l4.BaseVideoWebView;

public class WeatherVideoView extends BaseVideoWebView
{

    public WeatherVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        long startTime = System.currentTimeMillis();
        // A text zoom of 100 percent keeps page text at its authored size instead of following the
        // system font scale.
        getSettings().setTextZoom(100);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public interface DrawListener {
    }

    public void setDrawListener(DrawListener listener) {
    }

}
