/*
 * WebView for a radar page that keeps the page restyled and polls its settings panel. The
 * constructor installs the clients and the window.android bridge and schedules settingsPoller. The
 * poller reruns every 60 ms while the view is attached; onAttachedToWindow restarts it, and
 * onDetachedFromWindow and destroy cancel it. Each draw injects scripts that hide page chrome,
 * resize the map and hide the info panel, while page loads only set hasError on main-frame
 * failures and notify a single listener.
 */
package com.fenvaro.weather.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.weather.holder.SilentChromeClient;

public class RadarWebView extends WebView {

    /**
     * Holds a single listener: a second setOnPageFinishedListener call replaces the first, and
     * null turns notification off.
     */
    public RadarPageFinishedListener pageFinishedListener;
    /**
     * Set by main-frame load errors; in this class only setWebViewError can clear it.
     */
    public boolean hasError = false;
    /**
     * Each run queues the same settings visibility script that
     * GoWeatherWebView.checkSettingsVisibility uses, then reschedules itself.
     */
    public final Runnable settingsPoller = new Runnable() {
        @Override
        public void run() {
            String js = "javascript:" +
                    "(function(){ " +
                    "var ele = document.getElementsByClassName('setting_warpper_mobile');" +
                    "if (ele.length == 0){" +
                    "return;" +
                    "}" +
                    "var vi = ele[0].style.display;" +
                    "if(vi !='block'){" +
                    "window.android._onSettingsVisibilityChanged(false);" +
                    "} else {" +
                    "window.android._onSettingsVisibilityChanged(true);" +
                    "}" +
                    "})();";
            loadUrl(js);
            // The poller reschedules only while attached. Example: the first run comes 100 ms
            // after construction; if the view isn't attached yet, polling stops there.
            // onAttachedToWindow later posts it at once, after which it repeats every 60 ms.
            if (isAttachedToWindow()) {
                // Clearing first keeps at most one pending copy of the poller in the queue.
                removeCallbacks(this);
                postDelayed(this, 60L);
            }
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Keep
    public RadarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("RadarWebView", "onPageFinished: " + url);
                if (null != pageFinishedListener) {
                    pageFinishedListener.onPageFinished2();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures don't count; only a failed page load sets the flag.
                if (request.isForMainFrame()) {
                    hasError = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Blocks only this exact string; every other URL loads inside this WebView.
                if (url.equals("https://www.ecmwf.int/")) {
                    return true;
                }
                return false;
            }
        });
        setWebChromeClient(new SilentChromeClient());
        // Makes this object reachable from page script as window.android.
        addJavascriptInterface(this, "android");
        removeCallbacks(settingsPoller);
        postDelayed(settingsPoller, 100L);
    }

    public void setOnPageFinishedListener(RadarPageFinishedListener listener) {
        this.pageFinishedListener = listener;
    }

    public void setWebViewError(boolean error) {
        this.hasError = error;
    }

    /**
     * The bridge and the poller are removed before super.destroy, so no queued poll calls loadUrl
     * on a destroyed WebView.
     */
    @Override
    public void destroy() {
        this.removeJavascriptInterface("android");
        removeCallbacks(settingsPoller);
        super.destroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(settingsPoller);
        post(settingsPoller);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the pending run; the poller also stops rescheduling itself once
        // isAttachedToWindow is false.
        super.onDetachedFromWindow();
        removeCallbacks(settingsPoller);
    }

    public interface RadarPageFinishedListener {
        /**
         * Called on each finished page load, failed main-frame loads included.
         */
        void onPageFinished2();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            String toolbar = "javascript:function hideToolbar() { console.log('hide toolbar');"
                    + "console.log(document.getElementById('header_home').getElementsByTagName('div').length);"
                    + "document.getElementsByClassName('navbar navbar-expand-lg navbar-dark')[0].style.display='none';"
                    + "document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'}";
            this.loadUrl(toolbar);
            String callToolbar = "javascript:hideToolbar();";
            this.loadUrl(callToolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String shareMenu = "javascript:function hideShare() { console.log('hide share');"
                    + "console.log(document.getElementsByClassName('seting_menu setting_share').length);"
                    + "document.getElementsByClassName('seting_menu setting_share')[0].style.display='none'}";
            this.loadUrl(shareMenu);
            String callShare = "javascript:hideShare();";
            this.loadUrl(callShare);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String searchText = "javascript:function hideSearchText() { console.log('hide search text');"
                    + "console.log(document.getElementsByClassName('group-search clearfix').length);"
                    + "document.getElementsByClassName('group-search clearfix')[0].style.display='none'}";
            this.loadUrl(searchText);
            String callSearchText = "javascript:hideSearchText();";
            this.loadUrl(callSearchText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String setting = "javascript:function setSetting() { console.log('set setting border');"
                    + "console.log(document.getElementsByClassName('seting_menu setting_config').length);"
                    + "document.getElementsByClassName('seting_menu setting_config')[0].style.borderRadius ='3px';"
                    + "document.getElementsByClassName('setting_wrapper')[0].style.left ='unset';"
                    + "document.getElementsByClassName('setting_wrapper')[0].style.right ='0px';"
                    + "document.getElementsByClassName('setting_wrapper')[0].style.top ='200px'}";
            this.loadUrl(setting);
            String callSetting = "javascript:setSetting();";
            this.loadUrl(callSetting);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String showMap = "javascript:function fullMap() { console.log('full map');"
                    + "console.log(document.getElementsByClassName('leaflet-container leaflet-fade-anim').length);"
                    + "document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%'}";
            this.loadUrl(showMap);
            String callShowMap = "javascript:fullMap();";
            this.loadUrl(callShowMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String mapInfo = "javascript:function hideInfo() { console.log('hide info');"
                    + "console.log(document.getElementsByClassName('map_info_container').length);"
                    + "document.getElementsByClassName('map_info_container')[0].style.display='none'}";
            this.loadUrl(mapInfo);
            String callShowInfo = "javascript:hideInfo();";
            this.loadUrl(callShowInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lets a ViewPager, ViewPager2 or RecyclerView parent keep scrolling or paging. Under any
        // other parent, ancestors are barred from intercepting for the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            requestDisallowInterceptTouchEvent(!(parent instanceof ViewPager
                    || parent instanceof ViewPager2
                    || parent instanceof RecyclerView));
        }
        return super.onTouchEvent(event);
    }

}
