/*
 * Hosts a radar map web page inside a WebView, reshapes the page with injected scripts, and
 * reports page events to a GoWeatherRadarLayout through its RadarListener. On every progress step,
 * on page finish and on each draw, helper methods load javascript: URLs that hide or restyle page
 * elements and read back the map zoom. The page answers through the methods exposed to scripts as
 * window.android. The zoom is shared with a preference and used by loadRadarAt to build the map
 * query, while hasError collects main-frame failures that are reported when loading finishes.
 * AutoSearchTask and timeoutRunnable form a search with a 10-second timeout that the page's
 * callback cancels.
 */
package com.fenvaro.weather.view.radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.weather.util.WeatherHelper;

import app.settings.AppSettings;

public class GoWeatherRadarView extends WebView {

    public static final int DEFAULT_STATE = 0;
    /**
     * Zoom level written into the map query by loadRadarAt. The constructor replaces the default 6
     * with the saved "go_map_zoom" preference, and _onMapZoomChanged keeps both in step with the
     * page.
     */
    public int zoom = 6;
    /**
     * Chooses the touch policy in onTouchEvent: when true, the map keeps gestures unless its
     * parent is a pager or a RecyclerView.
     */
    public boolean fullScreen;
    /**
     * Set by main-frame load failures, by main-frame 404/500 responses and by setWebViewError.
     * loadRadarAt clears it before each new load, so the value reported by onPageFinished covers
     * the current load.
     */
    public boolean hasError = false;
    /**
     * Every use casts this to GoWeatherRadarLayout.RadarListener, so whatever is set must be one;
     * while it is null, page events are dropped.
     */
    public PageFinishedListener pageFinishedListener;

    /**
     * Each AutoSearchTask run posts this 10 seconds ahead and cancels the previous post first. It
     * reports a search that got no answer as timed out.
     */
    public final Runnable timeoutRunnable = () -> _onLoadingTimeOut(true);
    /**
     * Shared search task; callers fill lat and lng before it runs.
     */
    public final AutoSearchTask autoSearchTask = new AutoSearchTask();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Keep
    public GoWeatherRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // Chosen once at construction. Offline, cached pages are used even when stale so the map
        // can still open; online, normal cache rules apply.
        if (!isNetworkConnected(context)) {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);

        webSetting.setTextZoom(100);
        webSetting.setBlockNetworkImage(false);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Restores the last zoom the page reported, or 6 when none was saved.
        zoom = WeatherHelper.getIntPreference(AppSettings.app, "go_map_zoom", 6);

        final String ch = "RadarWebView";
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e(ch, "js console log: " + consoleMessage.message());
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress fires repeatedly during a load, so the page tweaks are reapplied as
                // elements appear, not only at the end; a tweak whose element is not there yet
                // takes effect on a later call.
                super.onProgressChanged(view, newProgress);
                hideToolbarView();
                fullMapView();
                hideShareView();
                hideSearchView();
                setSettingView();
                setSettingTitleBarTop();
                changeZoomOverlySettingButtonTop();
                hideInfo();
                syncZoomFromMap();
                // Binds a click/touchstart handler on the document that, on mobile, tells
                // _onMapTouchChanged the map was touched.
                loadUrl("javascript:(function(){ $(document).on('click touchstart', function(e){\n" +
                        "\t\t\t\tif(isMobile()){\n" +
                        "console.log('isTouchDevice:'+isTouchDevice());window.android._onMapTouchChanged(true);\n" +
                        "\t\t\t\t}\n" +
                        "\t\t\t});})();");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(ch, "onPageFinished: " + url);
                // Reports the accumulated hasError first, then reapplies the same tweaks as during
                // progress so the finished page ends up restyled.
                if (pageFinishedListener != null) {
                    ((GoWeatherRadarLayout.RadarListener) pageFinishedListener).onPageFinished(hasError);
                }

                hideToolbarView();
                fullMapView();
                hideShareView();
                hideSearchView();
                setSettingView();
                setSettingTitleBarTop();

                changeZoomOverlySettingButtonTop();
                hideInfo();
                syncZoomFromMap();
                loadUrl("javascript:(function(){ $(document).on('click touchstart', function(e){\n" +
                        "\t\t\t\tif(isMobile()){\n" +
                        "console.log('isTouchDevice:'+isTouchDevice());window.android._onMapTouchChanged(true);\n" +
                        "\t\t\t\t}\n" +
                        "\t\t\t});})();");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures are ignored here; only a failed main document marks the
                // page as errored.
                if (request.isForMainFrame()) {
                    hasError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                // Only 404 and 500 notify, reporting hasError, which a main-frame failure sets.
                // This applies to any request, not only the main frame. Other error statuses are
                // ignored.
                if (statusCode == 404 || statusCode == 500) {
                    if (request.isForMainFrame()) {
                        hasError = true;
                    }
                    if (pageFinishedListener != null) {
                        ((GoWeatherRadarLayout.RadarListener) pageFinishedListener).onPageFinished(hasError);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Inserts "?" straight after the radar-map path when there is no query yet. For
                // example, ".../radar-map#x" becomes ".../radar-map?#x".
                if (url.startsWith("https://goweatherradar.com/radar-map") && !url.contains("?")) {
                    String newUrl = url.replace("https://goweatherradar.com/radar-map", "https://goweatherradar.com/radar-map?");
                    // The rewritten address comes back through this method, but since it now
                    // contains "?", it is not rewritten again, so this cannot loop.
                    loadUrl(newUrl);
                    return true;
                }

                // Navigation to this one exact address is swallowed: returning true cancels it
                // without loading anything, while every other address loads normally in this view.
                if (url.equals("https://www.ecmwf.int/")) {
                    return true;
                }
                return false;
            }

        });

        // Exposes this view's @JavascriptInterface methods to page scripts as window.android. It
        // is registered before any page is loaded, so every page loaded later can call back.
        addJavascriptInterface(this, "android");
    }

    /**
     * Each page helper takes two steps: one javascript: URL defines a function in the page, and
     * the next calls it, which must come second because the function does not exist until its
     * definition runs. This one hides the first 'container' element and collapses the first div of
     * header_home to zero height.
     */
    private void hideToolbarView() {
        String toolbar = "javascript:function hideToolbar() {"
                + " document.getElementsByClassName('container')[0].style.display='none';"
                + "document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'}";
        loadUrl(toolbar);
        loadUrl("javascript:hideToolbar();");
    }

    /**
     * Stretches the map container to full height and moves the timeline bar to 10px from the left.
     */
    private void fullMapView() {
        String fullMap = "javascript:function fullMap() { document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';document.getElementsByClassName('timeline-bar')[0].style.left='10px'}";
        loadUrl(fullMap);
        loadUrl("javascript:fullMap();");
    }

    private void hideShareView() {
        String shakeView = "javascript:function hideShare() { document.getElementsByClassName('seting_menu setting_share')[0].style.display='none'}";
        loadUrl(shakeView);
        loadUrl("javascript:hideShare();");
    }

    private void hideSearchView() {
        String searchText = "javascript:function hideSearchText() { document.getElementsByClassName('group-search clearfix')[0].style.display='none'}";
        loadUrl(searchText);
        loadUrl("javascript:hideSearchText();");
    }

    /**
     * Rounds the settings button and places the settings panel at the right edge, 120px from the
     * top, hidden.
     */
    private void setSettingView() {
        try {
            String searchText = "javascript:function setSetting() { document.getElementsByClassName('seting_menu setting_config')[0].style.borderRadius ='3px';" +
                    "document.getElementsByClassName('setting_wrapper')[0].style.left ='unset';" +
                    "document.getElementsByClassName('setting_wrapper')[0].style.right ='0px';" +
                    "document.getElementsByClassName('setting_wrapper')[0].style.top ='120px';" +
                    "document.getElementsByClassName('setting_wrapper')[0].style.display ='none'}";
            loadUrl(searchText);
            loadUrl("javascript:setSetting();");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSettingTitleBarTop() {
        String shakeView = "javascript:function setSettingTitleBarTop() { document.getElementsByClassName('setting_warpper_mobile display_none')[0].style.paddingTop='12px';" +
                "document.getElementsByClassName('hader_mobile_back')[0].style.paddingTop='12px'}";
        loadUrl(shakeView);
        loadUrl("javascript:setSettingTitleBarTop();");
    }

    /**
     * Hides the zoom and expand controls and pushes the layer control 113px down.
     */
    private void changeZoomOverlySettingButtonTop() {
        try {
            String shakeView = "javascript:function changeZoomOverlySettingButtonTop() { document.getElementsByClassName('zoom_wrapper')[0].style.display='none';" +
                    "document.getElementsByClassName('expand_wrapper')[0].style.display='none';" +
                    "document.getElementsByClassName('layer_wrapper layer-show')[0].style.marginTop='113px'}";
            loadUrl(shakeView);
            loadUrl("javascript:changeZoomOverlySettingButtonTop();");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideInfo() {
        String js = "javascript:function hideInfo() { document.getElementsByClassName('map_info_container')[0].style.display='none'}";
        loadUrl(js);
        loadUrl("javascript:hideInfo();");
    }

    /**
     * Keeps only the first listener: once one is set, later calls are ignored, so it cannot be
     * replaced or cleared here.
     */
    public void setOnPageFinishedListeners(PageFinishedListener pageFinishedListener) {
        if (this.pageFinishedListener == null) {
            this.pageFinishedListener = pageFinishedListener;
        }
    }

    /**
     * Returns true only when an active network exists, is connected and is in the CONNECTED state;
     * a missing manager, no active network or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo con = manager.getActiveNetworkInfo();
                if (con != null && con.isConnected() && (con.getState() == NetworkInfo.State.CONNECTED))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void destroy() {
        super.destroy();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setWebViewError(boolean hasError) {
        this.hasError = hasError;
    }

    /**
     * Marker type with no methods; the objects passed in are cast to
     * GoWeatherRadarLayout.RadarListener wherever events are delivered.
     */
    public interface PageFinishedListener {
    }

    /** The zoom-out button: the page's own zoom_out(). */
    public final void changeWithDefaultZoom() {
        loadUrl("javascript:zoom_out()");
    }

    /** The zoom-in button: the page's own zoom_in(). */
    public final void changeWithDefaultZoomForIn() {
        loadUrl("javascript:zoom_in()");
    }

    /**
     * Turning scripts off also stops every injected helper here and the page's calls into
     * window.android.
     */
    public void setJavaScriptEnabled(boolean isEnable) {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(isEnable);
    }


    @JavascriptInterface
    @Keep
    public void _onSettingsVisibilityChanged(final boolean is_show) {
    }

    @JavascriptInterface
    @Keep
    public void _onMapTouchChanged(boolean is_touched) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.RadarListener listener = (GoWeatherRadarLayout.RadarListener) pageFinishedListener;
            if (is_touched) {
                GoWeatherRadarLayout layout = listener.layout;
                layout.handler.removeCallbacks(layout.touchRunnable);
                GoWeatherRadarLayout touchLayout = listener.layout;
                touchLayout.handler.postDelayed(touchLayout.touchRunnable, 100L);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void _onMapZoomChanged(int map_zoom) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.RadarListener listener = (GoWeatherRadarLayout.RadarListener) pageFinishedListener;
            if (map_zoom != listener.layout.radarWebView.getZoom()) {
                listener.layout.radarWebView.setZoom(map_zoom);
                WeatherHelper.setIntPreference(AppSettings.app, "go_map_zoom", map_zoom);
            }
        }
    }

    /**
     * Asks the page for map.getZoom() and feeds the value back through _onMapZoomChanged; this
     * runs on progress, on page finish and on each draw.
     */
    public final void syncZoomFromMap() {
        loadUrl("javascript:(function(){ var map_zoom = map.getZoom();window.android._onMapZoomChanged(map_zoom);})();");
    }

    @JavascriptInterface
    @Keep
    public void _onLoadingVisibilityChanged(final boolean is_show_load_state) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.RadarListener listener = (GoWeatherRadarLayout.RadarListener) pageFinishedListener;
            GoWeatherRadarLayout layout = listener.layout;
            // Recorded whether or not the view is visible, so the layout keeps the page loader's
            // state even while the view is hidden.
            layout.loadingShown = is_show_load_state;
            if (layout.radarWebView.getVisibility() == View.VISIBLE) {
                // Acts only when both the page's loader and the native progress bar are showing:
                // the native bar gives way to the page's own.
                if (is_show_load_state && listener.layout.binding.radarPb.getVisibility() == View.VISIBLE) {
                    listener.layout.executor.execute(() -> listener.layout.binding.radarPb.setVisibility(View.GONE));
                }
                Log.d("GoWeatherRadarLayout", "onLoadingState: " + listener.layout.loadingShown);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void _onLoadingCurrentCallback() {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.RadarListener listener = (GoWeatherRadarLayout.RadarListener) pageFinishedListener;
            Log.d("GoWeatherRadarLayout", "onLoadCurrentBack: ");
            GoWeatherRadarLayout layout = listener.layout;
            // Flags are set before the two tasks are queued so those tasks see the finished state.
            // The search answered, so its timeout is cancelled and the loading views go.
            layout.currentLoaded = true;
            layout.loadingShown = false;
            layout.executor.execute(() -> removeCallbacks(timeoutRunnable));
            listener.layout.executor.execute(listener.layout::hideLoading);
        }
    }

    @JavascriptInterface
    @Keep
    public void _onLoadingTimeOut(boolean isTimeout) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.RadarListener listener = (GoWeatherRadarLayout.RadarListener) pageFinishedListener;
            // isTimeout selects which of two tasks the layout's executor runs: a timeout shows the
            // error view, anything else clears the loading views.
            if (!isTimeout) {
                listener.layout.executor.execute(listener.layout::hideLoading);
            } else {
                listener.layout.executor.execute(listener.layout::showLoadError);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // On each new gesture (ACTION_DOWN), decides whether the parent may intercept. Inside a
        // ViewPager, ViewPager2 or RecyclerView it may, so swiping between pages still works;
        // elsewhere the map keeps the whole gesture.
        if (fullScreen) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent par = this.getParent();
                boolean parentDisallow =
                        par instanceof ViewPager || par instanceof ViewPager2 || par instanceof RecyclerView;
                requestDisallowInterceptTouchEvent(!parentDisallow);
            }
            return super.onTouchEvent(motionEvent);
        } else {
            // Every move is refused and handed back to the parent, so drags scroll the surrounding
            // layout while down and up events still reach the page.
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                requestDisallowInterceptTouchEvent(false);
                return false;
            }
            return super.onTouchEvent(motionEvent);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Every redraw re-stretches the map, re-syncs the zoom and polls the page's loader.
        super.onDraw(canvas);
        fullMapView();
        syncZoomFromMap();
        // Checks the first 'ajax_waiting loading' element. If none exists, it reports false;
        // otherwise any inline display other than 'none', including an unset one, reports true.
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('ajax_waiting loading');if (ele.length == 0){window.android._onLoadingVisibilityChanged(false);return;}var vi = ele[0].style.display;if(vi !='none'){window.android._onLoadingVisibilityChanged(true);} else {window.android._onLoadingVisibilityChanged(false);}})();");
    }

    /**
     * Shows only the unit entries that match the current layer's unit setting.
     */
    public final void showUnitsForLayout() {
        // The layer setting is spliced into the script. For a layer id L, the entries under
        // "#unit-L > .unit" are compared with setting_obj['unit-L'], and change_setting_action()
        // runs for each match.
        loadUrl("javascript:(function(){ $('.unit').hide();\n" +
                "\t\t\tvar cur_layout_id = '" + AppSettings.getGoLayer() + "';\n" +
                "console.log('cur_layout_id ' + cur_layout_id );\t\t\tvar unit_id = \"#unit-\" + cur_layout_id + ' > .unit';\n" +
                "console.log('unit_id ' + unit_id );\t\t\t$(unit_id).each(function(){\n" +
                "\t\t\t\tvar cur_unit = $(this).attr('data-unit');\n" +
                "console.log('cur_unit ' + cur_unit );\t\t\t\tif(cur_unit == setting_obj['unit-' + cur_layout_id]){\n" +
                "\t\t\t\t\t$(this).show();\n" +
                "\t\t\t\t\tchange_setting_action();\n" +
                "\t\t\t\t}\n" +
                "\t\t\t});\n" +
                "})();");
    }

    /**
     * Synchronized so that two calls cannot interleave their stop and load steps. stopLoading ends
     * the previous page, and hasError is cleared so its errors are not carried over.
     */
    public final synchronized void loadRadarAt(double latitude, double longitude) {
        stopLoading();
        hasError = false;

        // Example: lat 51.5, lng -0.12, a layer setting of "radar-layout" and zoom 6 give the
        // query lat=51.5&lng=-0.12&overlay=radar&zoom=6.
        String mapUrl = "https://goweatherradar.com/radar-map?lat=" + latitude + "&"
                + "lng=" + longitude + "&" + "overlay=" + AppSettings.getGoLayer().replace("-layout", "") + "&" + "zoom=" + zoom;

        loadUrl(mapUrl);
    }

    public final class AutoSearchTask implements Runnable {
        public double lat;
        public double lng;

        @Override
        public void run() {
            try {
                // Cancels any timeout from an earlier run before arming a new one, so only the
                // latest search can time out, 10 seconds after it starts.
                removeCallbacks(timeoutRunnable);
                postDelayed(timeoutRunnable, 10000L);

                // The callback handed to the page fires _onLoadingCurrentCallback, which cancels
                // this timeout and hides the loading views.
                loadUrl("javascript:showMarkerAutoSearch(" + lat + "," + lng + ",function(){window.android._onLoadingCurrentCallback();});");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
