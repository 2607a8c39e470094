/*
 * WebView that loads a radar page for given coordinates and restyles it by injecting javascript:
 * URLs that first define and then call small DOM-editing functions. When a page finishes loading,
 * each registered PageFinishedListener gets hasError first; then page chrome is hidden, the map is
 * sized and the info panel is shown or hidden. onDraw repeats the map, info and settings steps on
 * every draw. The page reports its settings panel state back through the window.android bridge,
 * which forwards it to the same listeners.
 */
package com.fenvaro.weather.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.weather.holder.SilentChromeClient;

public class GoWeatherWebView extends WebView {

    /**
     * Chooses between showInfo and hideInfo after every page load and every draw.
     */
    public boolean infoVisible = false;
    /**
     * Set by main-frame load failures or setWebViewError and cleared by loadLocation; listeners
     * receive it with each callback.
     */
    public boolean hasError = false;
    /** Set while the full-screen radar dialog holds this view. */
    public boolean fullScreen;
    /**
     * Each run performs one settings visibility check; destroy removes any pending post of it.
     */
    public final Runnable settingsPoller = new Runnable() {
        @Override
        public void run() {
            checkSettingsVisibility();
        }
    };
    /**
     * Listeners are appended and never removed here, so each one receives every later page load
     * and settings report.
     */
    public ArrayList<PageFinishedListener> pageFinishedListeners = new ArrayList<>();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Keep
    public GoWeatherWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWebChromeClient(new SilentChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("RadarWebView", "onPageFinished: " + url);
                if (null != pageFinishedListeners) {
                    for (PageFinishedListener listener : pageFinishedListeners) {
                        listener.onPageLoaded(hasError);
                    }
                }
                hideToolbar();
                fullMap();
                hideShare();
                hideSearchText();
                setSetting();
                if (infoVisible) {
                    showInfo();
                } else {
                    hideInfo();
                }
                checkSettingsVisibility();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored; only the page
                // itself counts as an error.
                if (request.isForMainFrame()) {
                    hasError = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only this exact string is blocked from loading (true). Any other link, including
                // the same site without the trailing slash, loads inside this WebView (false).
                if (url.equals("https://www.ecmwf.int/")) {
                    return true;
                }
                return false;
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Resends the form data without asking; the default WebViewClient behaviour is not
                // to resend.
                resend.sendToTarget();
            }
        });
        // Exposes this object to page script as window.android; of its methods, only those marked
        // @JavascriptInterface, here _onSettingsVisibilityChanged, are callable from the page.
        addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    @Keep
    public void _onSettingsVisibilityChanged(boolean visible) {
        if (null != pageFinishedListeners) {
            for (PageFinishedListener listener : pageFinishedListeners) {
                listener.onSettingsVisibilityChanged(hasError, visible);
            }
        }
    }

    /**
     * Asks the loaded page to run its searchAddressOfBrowser function with a no-op callback.
     * Example: 51.5 and -0.12 give javascript:searchAddressOfBrowser(51.5,-0.12,function(){;});.
     */
    public void searchAddress(double latitude, double longitude) {
        try {
            String url = "javascript:" + "searchAddressOfBrowser" + "(" + latitude + "," + longitude + "," + "function(){;});";
            loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hasError is cleared before loading, so errors from an earlier page don't carry over.
     * Example: 51.5 and -0.12 add the query ?lat=51.5&lng=-0.12.
     */
    public void loadLocation(double latitude, double longitude) {
        String url = "https://goweatherradar.com?lat=" + latitude + "&lng=" + longitude;
        hasError = false;
        loadUrl(url);
    }

    /**
     * Appends rather than replaces, so adding the same listener twice makes it run twice per
     * event.
     */
    public void setOnPageFinishedListeners(PageFinishedListener listener) {
        this.pageFinishedListeners.add(listener);
    }

    public void setWebViewError(boolean error) {
        this.hasError = error;
    }

    @Override
    public void destroy() {
        // Detaches the window.android bridge and cancels a pending settingsPoller after the
        // WebView itself is destroyed.
        super.destroy();
        this.removeJavascriptInterface("android");
        removeCallbacks(settingsPoller);
    }

    public interface PageFinishedListener {
        void onPageLoaded(boolean hasError);

        void onSettingsVisibilityChanged(boolean hasError, boolean isVisible);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fullMap();
        if (infoVisible) {
            showInfo();
        } else {
            hideInfo();
        }
        checkSettingsVisibility();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            requestDisallowInterceptTouchEvent(!(parent instanceof ViewPager
                    || parent instanceof ViewPager2
                    || parent instanceof RecyclerView));
        }
        return super.onTouchEvent(event);
    }

    /**
     * The script reads the inline style.display of the first setting_warpper_mobile element.
     * 'block' reports true, and any other value reports false, including an empty one when display
     * comes only from a stylesheet. If no such element exists, no callback is made at all.
     */
    public void checkSettingsVisibility() {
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
        this.loadUrl(js);
    }

    /**
     * Two loads in this order: the first defines a global fullMap in the page and the second calls
     * it; this one also moves the timeline bar 10px from the left. The catch covers only Java-side
     * failures of loadUrl; if the page lacks a matched element, the script fails inside the page
     * and nothing is reported here.
     */
    private void fullMap() {
        try {
            String showMap = "javascript:function fullMap() { console.log('full map');" +
                    "console.log(document.getElementsByClassName('leaflet-container leaflet-fade-anim').length);" +
                    "document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';" +
                    "document.getElementsByClassName('timeline-bar')[0].style.left='10px'}";
            this.loadUrl(showMap);
            String callShowMap = "javascript:fullMap();";
            this.loadUrl(callShowMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the navigation bar and collapses the first div inside header_home to zero height.
     */
    private void hideToolbar() {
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
    }

    /**
     * Uses the same define-then-call pattern to hide the share menu entry; hideSearchText below
     * hides the search group.
     */
    private void hideShare() {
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
    }

    private void hideSearchText() {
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
    }

    /**
     * Rounds the settings menu corners and moves the settings panel to the right edge, 200px from
     * the top.
     */
    private void setSetting() {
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
    }

    /**
     * Sets the info container to display block; hideInfo below sets it to none.
     */
    private void showInfo() {
        try {
            String mapInfo = "javascript:function showInfo() { console.log('show info');"
                    + "console.log(document.getElementsByClassName('map_info_container').length);"
                    + "document.getElementsByClassName('map_info_container')[0].style.display='block'}";
            this.loadUrl(mapInfo);
            String callShowInfo = "javascript:showInfo();";
            this.loadUrl(callShowInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideInfo() {
        try {
            String mapInfo = "javascript:function hideInfo() { console.log('hide info');"
                    + "console.log(document.getElementsByClassName('map_info_container').length);"
                    + "document.getElementsByClassName('map_info_container')[0].style.display='none'}";
            this.loadUrl(mapInfo);
            String callHideInfo = "javascript:hideInfo();";
            this.loadUrl(callHideInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
