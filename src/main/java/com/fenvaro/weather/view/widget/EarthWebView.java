/*
 * WebView that enables JavaScript, zoom, DOM storage and database storage, and installs its own
 * page and chrome clients. On each new touch it decides whether ancestor views may take the
 * gesture away from it.
 */
package com.fenvaro.weather.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class EarthWebView extends WebView {
    /**
     * Constructor used for XML inflation; it passes 0, so no default style attribute is applied.
     */
    public EarthWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Keep
    public EarthWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        setWebViewClient(new EarthWebViewClient());
        setWebChromeClient(new EarthWebChromeClient());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the immediate parent is checked. Under a ViewPager, ViewPager2 or RecyclerView
        // parent the flag is false, so the container can still swipe or scroll; under any other
        // parent it is true, which stops every ancestor from intercepting the rest of the gesture.
        // Example: for a FrameLayout parent inside a ViewPager the flag is true, so that pager
        // cannot page on this drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            requestDisallowInterceptTouchEvent(!(parent instanceof ViewPager
                    || parent instanceof ViewPager2
                    || parent instanceof RecyclerView));
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
