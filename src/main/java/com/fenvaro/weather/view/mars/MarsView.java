/*
 * Shows one of two fixed Mars web pages in a WebView, keeping the view hidden while a page loads
 * and reporting progress and page state to one listener. JavaScript is enabled and the view
 * registers itself as window.android, so scripts injected with loadUrl can check the page's DOM
 * for class names and call back into the @JavascriptInterface methods. Those callbacks store flags
 * and post listener notifications to the UI thread. Touch releases, page-finished events and close
 * actions schedule these checks after short delays so the page can react first. Construction
 * always starts by loading the pro page.
 */
package com.fenvaro.weather.view.mars;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MarsView extends WebView {
    private static final String TAG = "MarsView";
    private static final String MARS_NOW_PRO_URL = "https://eyes.nasa.gov/apps/mrn/index.html#/mars";
    private static final String MARS_NOW_URL = "https://mars.nasa.gov/explore/mars-now/";
    private OnMarsEventListener onMarsEventListener;
    /**
     * Starts empty so the first showMarsPro or showMarsBasis call always loads; after that it
     * holds the last URL those two methods loaded, and asking for the same page again does
     * nothing.
     */
    private String currentUrl = "";
    /**
     * showMars is true once no element has class 'splash'; showPage and showPane record whether
     * elements of class 'visible' and 'transmissions_panel' exist, and they also lengthen the
     * recheck delay after a touch.
     */
    private boolean showMars = false;
    private boolean showPage = false;
    private boolean showPane = false;

    public MarsView(@NonNull Context context) {
        this(context, null);
    }

    public MarsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MarsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Settings and clients are installed before the first load, so the initial page already
        // runs JavaScript and reports to these clients.
        initSettings();
        initListener();
        showMarsPro();
    }

    private void initListener() {
        setWebChromeClient(webChromeClient);
        setWebViewClient(webViewClient);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // Wide viewport with overview mode lays the page out at its own width and scales it to fit
        // the view; text zoom fixed at 100 keeps system font scaling off the page.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片

        settings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextZoom(100);

        settings.setGeolocationEnabled(true); // 开启定位
        // Exposes this view's @JavascriptInterface methods to page scripts as window.android,
        // which every observe script calls back into.
        addJavascriptInterface(this, "android");
    }

    public void showMarsBasis() {
        if (currentUrl.equals(MARS_NOW_URL)) return;
        // Stays invisible until the progress-100 or page-finished callback shows it one second
        // later; showMarsPro does not hide the view.
        setVisibility(INVISIBLE);
        loadUrl(MARS_NOW_URL);
        currentUrl = MARS_NOW_URL;

    }

    public void showMarsPro() {
        if (currentUrl.equals(MARS_NOW_PRO_URL)) return;
        loadUrl(MARS_NOW_PRO_URL);
        currentUrl = MARS_NOW_PRO_URL;
    }

    private void hideSetting() {
        loadUrl("javascript:function hiddenSetting() { document.getElementsByClassName('toggle toggle-options')[0].style.display ='none';document.getElementsByClassName('timeline-toggle secondary')[0].style.display ='none';}");
    }

    private void hiddenToolbar() {
        loadUrl("javascript:function hiddenPhoneToolbar() { document.getElementsByClassName('nav_compressed site_header_area')[0].style.marginTop ='0px';document.getElementsByClassName('nav_compressed site_header_area')[0].style.visibility ='hidden';document.getElementsByClassName('external')[0].style.display ='none';}");
        loadUrl("javascript:hiddenPhoneToolbar();");
    }

    public void removeJavascript() {
        // Unregisters the window.android bridge added in initSettings, on which the visibility
        // callbacks depend.
        removeJavascriptInterface("android");
    }

    public final WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(TAG, "onProgressChanged: " + newProgress);
            // Progress 100 is reported one second late, after the view is shown and the splash
            // check is injected; lower values reach the listener at once, so 40 is delivered
            // immediately and 100 only after the delay.
            if (newProgress == 100) {
                postDelayed(() -> {
                    setVisibility(VISIBLE);
                    observeSplashVisible();
                    if (onMarsEventListener != null) {
                        onMarsEventListener.onLoadProgress(newProgress);
                    }
                }, 1000L);
            } else {
                if (onMarsEventListener != null) {
                    onMarsEventListener.onLoadProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Error-looking titles are only logged; nothing else reacts to them.
            if (title.contains("404")
                    || title.contains("500")
                    || title.contains("Error")
                    || title.contains("找不到网页")
                    || title.contains("网页无法打开")
                    || title.contains("Webpage not available")) {
                Log.i(TAG, "title = " + title);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks each console message as handled, so the WebView does not log it
            // itself.
            return true;
        }
    };

    /**
     * onMarsVisible and onPageVisible are driven by the page scripts' callbacks, and onPageVisible
     * receives the combined page-or-pane state.
     */
    public static interface OnMarsEventListener {
        void onTouch();

        void onLoadProgress(int newProgress);

        void onPageLoadFinish();

        void onMarsVisible(boolean show);

        void onPageVisible(boolean show);
    }

    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished");
            if (view != null) {
                // Acts only when loading is complete; this can run alongside the progress-100
                // path, so the view may be shown and the splash checked twice.
                if (view.getProgress() == 100) {
                    postDelayed(() -> {
                        setVisibility(VISIBLE);
                        observeSplashVisible();
                        if (onMarsEventListener != null) {
                            onMarsEventListener.onPageLoadFinish();
                        }
                    }, 1000L);
                }
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Stores the one listener used for every OnMarsEventListener callback, replacing any earlier
     * one; null turns all notifications off because each call site checks for null.
     */
    public void setOnMarsTouchListener(OnMarsEventListener onMarsEventListener) {
        this.onMarsEventListener = onMarsEventListener;
    }

    private void observeSplashVisible() {
        // Sends false when no element has class 'splash'; _onSplashVisibilityChanged inverts it
        // into showMars.
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('splash');if (ele.length == 0){window.android._onSplashVisibilityChanged(false);}else {window.android._onSplashVisibilityChanged(true);}})();");
    }

    private void observePaneVisible() {
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('transmissions_panel');if (ele.length == 0){window.android._onPaneVisibilityChanged(false);return;}else {window.android._onPaneVisibilityChanged(true);}})();");
    }

    private void observePageVisible() {
        // Any element carrying class 'visible' counts, so the result is true if at least one
        // exists.
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('visible');if (ele.length == 0){window.android._onPageVisibilityChanged(false);return;}else {window.android._onPageVisibilityChanged(true);}})();");
    }

    public boolean isShowPage() {
        return showPage;
    }

    public boolean isShowPane() {
        return showPane;
    }

    public void closePage() {
        // Defines a page function that clicks the first 'close_icon' element and runs it, then
        // rechecks page visibility one second later so showPage and the listener follow the
        // result.
        loadUrl("javascript:function closePage() { document.getElementsByClassName('close_icon')[0].click();}");
        loadUrl("javascript:closePage();");
        postDelayed(() -> {
            observePageVisible();
        }, 1000L);
    }

    public void closePane() {
        // Same pattern as closePage with the 'transmissions_collapsed_toggle' element, rechecking
        // the pane after half a second.
        loadUrl("javascript:function closePane() { document.getElementsByClassName('transmissions_collapsed_toggle')[0].click();}");
        loadUrl("javascript:closePane();");
        postDelayed(() -> {
            observePaneVisible();
        }, 500L);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouch fires for every motion event, not only the first.
        if (onMarsEventListener != null) {
            onMarsEventListener.onTouch();
        }
        // After a finger lifts, all three checks are rescheduled; an open page or pane gets one
        // second instead of half a second. Example: showPage true, showPane false gives the page
        // check at 1000 ms and the splash and pane checks at 500 ms.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            postDelayed(() -> {
                observeSplashVisible();
            }, 500L);
            postDelayed(() -> {
                observePageVisible();
            }, showPage ? 1000L : 500L);
            postDelayed(() -> {
                observePaneVisible();
            }, showPane ? 1000L : 500L);
        }
        // Passes the event on so the page still receives the gesture.
        return super.onTouchEvent(event);
    }

    private void notifySplashVisible() {
        if (onMarsEventListener != null) {
            onMarsEventListener.onMarsVisible(showMars);
        }
    }

    private void notifyPaneVisible() {
        if (onMarsEventListener != null) {
            // Both notifiers send the same OR of showPane and showPage, so the listener cannot
            // tell page from pane.
            onMarsEventListener.onPageVisible(showPane || showPage);
        }
    }

    private void notifyPageVisible() {
        if (onMarsEventListener != null) {
            onMarsEventListener.onPageVisible(showPage || showPane);
        }
    }


    /**
     * Called by injected scripts on a WebView background thread, so the flag is stored here and
     * the listener is notified through post on the UI thread.
     */
    @Keep
    @JavascriptInterface
    public void _onSplashVisibilityChanged(boolean visible) {
        // Inverted: showMars is true when the splash is absent.
        this.showMars = !visible;
        Log.d(TAG, "_onSplashVisibilityChanged: " + showMars);
        post(this::notifySplashVisible);
    }

    @Keep
    @JavascriptInterface
    public void _onPaneVisibilityChanged(boolean visible) {
        this.showPane = visible;
        Log.d(TAG, "_onPaneVisibilityChanged: " + showPane);
        post(this::notifyPaneVisible);
    }
    
    @Keep
    @JavascriptInterface
    public void _onPageVisibilityChanged(boolean visible) {
        this.showPage = visible;
        Log.d(TAG, "_onPageVisibilityChanged: " + showPage);
        post(this::notifyPageVisible);
    }
}
