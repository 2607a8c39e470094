/*
 * Drives a weather map web page inside a WebView, keeping public state flags that page scripts
 * update through @JavascriptInterface callbacks. It controls the page by injecting JavaScript that
 * clicks its unit switch buttons to match app settings, and that rewrites its time labels with
 * page timestamps formatted in the view's time zone. A touch release in full-screen or pane mode
 * syncs units and rechecks the pane. Each draw can parse the map layer from the current URL when
 * needsLayerCheck is set, saving it to layer and to preferences.
 */
package com.fenvaro.weather.view.msn;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.db.ActionRunnable;
import app.weather.util.WeatherHelper;
import app.settings.AppSettings;

import com.fenvaro.weather.view.radar.MsnWebView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MsnView extends WebView {

    /**
     * fullScreen and paneVisible choose the touch path in onTouchEvent; mapVisible gates
     * syncUnitsWithLayer.
     */
    public boolean fullScreen;
    public boolean menuVisible;
    public boolean mapVisible;
    public boolean toolbarVisible;
    public boolean paneVisible;
    public boolean privacyVisible;
    public OnLoadListener onLoadListener;
    /**
     * Zone used to format marker times; null leaves the formatter's default zone.
     */
    public TimeZone timeZone;
    /**
     * Forces the next timestamp callback to reformat even when the millis value is unchanged;
     * updateMarkerTime clears it.
     */
    public boolean timeZoneChanged;
    /**
     * Last page timestamp in epoch milliseconds, used to skip repeat updates.
     */
    public long timestamp;
    public final static int DEFAULT_MODE = 0;
    /**
     * Map layer parsed from the URL path; it selects which unit setting syncUnitsWithLayer
     * applies.
     */
    public String layer;
    public boolean needsLayerCheck;
    /** Set once the view has been released; it is not loaded again. */
    public boolean released;

    protected MsnView() {
        super(null);
    }

    @Override
    public final void reload() {
        try {
            // When offline the reload is skipped and only the listener hears of it; any exception
            // is printed and swallowed.
            if (!MsnWebView.isNetworkConnected(getContext())) {
                if (onLoadListener != null) onLoadListener.onReloadBlocked();
                return;
            }
            super.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCanFlyTo(boolean canFlyTo) {

    }

    private void handleTouchEvent() {
        syncUnitsWithLayer();
        // Applies the unit sync at once, then schedules an ActionRunnable with code 6 half a
        // second later.
        postDelayed(new ActionRunnable(this, 6), 500L);
    }

    public final void syncUnitsWithLayer() {
        // Unit buttons are only touched while the map is reported visible.
        if (!mapVisible) return;
        // Each layer follows its own unit setting: 0 clicks the second button and 1 clicks the
        // first. Example: layer "pressure" with pressure unit 0 clicks button index 1.
        if ("wind".equals(layer) || "hurricane".equals(layer)) {
            if (AppSettings.getWindUnit() == 0) {
                clickSecondUnitButton();
            } else if (AppSettings.getWindUnit() == 1) {
                clickFirstUnitButton();
            }
        }
        else if ("visibility".equals(layer)) {
            if (AppSettings.getVisibilityUnit() == 0) {
                clickSecondUnitButton();
            } else if (AppSettings.getVisibilityUnit() == 1) {
                clickFirstUnitButton();
            }
        } else if ("pressure".equals(layer)) {
            if (AppSettings.getPressureUnit() == 0) {
                clickSecondUnitButton();
            } else if (AppSettings.getPressureUnit() == 1) {
                clickFirstUnitButton();
            }
        } else if ("dewpoint".equals(layer)) {
            if (AppSettings.getTemperatureUnit() == 0) {
                clickSecondUnitButton();
            } else if (AppSettings.getTemperatureUnit() == 1) {
                clickFirstUnitButton();
            }
        } else {
            // Here any setting other than 0 selects the first button, while the named layers leave
            // the page unchanged for values other than 0 and 1.
            if (AppSettings.getTemperatureUnit() == 0) {
                clickSecondUnitButton();
            } else {
                clickFirstUnitButton();
            }
        }

        // Defines and runs a page function that reports through window.android whether the
        // backdrop element with class 'shown' exists, which updates paneVisible.
        loadUrl("javascript:function checkMenuPaneShown() { var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown')[0];if(pane){window.android._onPaneVisibilityChanged(true);}else{window.android._onPaneVisibilityChanged(false);}}");
        loadUrl("javascript:checkMenuPaneShown();");
    }

    private void getZoomV() {
        loadUrl("javascript:(function(){ var map_zoom = L.;console.log('map_zoom:'+map_zoom);})();");
    }

    public final void clickSecondUnitButton() {
        // Clicks button index 1 inside the first unit switch container; if no container matches,
        // the script fails inside the page and nothing comes back.
        loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];" +
                "var cBtn = el.getElementsByTagName('button')[1];" +
                "cBtn.click();" +
                "})();"
        );
    }

    public final void clickFirstUnitButton() {
        loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];" +
                "var fBtn = el.getElementsByTagName('button')[0];" +
                "fBtn.click();" +
                "})();"
        );
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        // In full screen or with the pane open, the view keeps gestures unless its parent is a
        // pager or RecyclerView, which may still intercept for swiping.
        if (fullScreen || paneVisible) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final ViewParent parent = this.getParent();
                boolean disable = !((parent instanceof ViewPager) ||
                        (parent instanceof ViewPager2) ||
                        (parent instanceof RecyclerView));
                // Called on this ViewGroup, the flag is forwarded up to the ancestors.
                requestDisallowInterceptTouchEvent(disable);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                handleTouchEvent();
            }
            return super.onTouchEvent(event);
        }

        // Otherwise move events are refused and interception is allowed, so the parent scrolls
        // instead of the map.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                requestDisallowInterceptTouchEvent(false);
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Keep
    @JavascriptInterface
    public void _onPaneVisibilityChanged(boolean visible) {
        this.paneVisible = visible;
    }

    @Keep
    @JavascriptInterface
    public void _onTimestampChanged(long millis) {
        // A repeated millis value is ignored unless setTimeZone was called since the last format.
        if (this.timestamp == millis && !timeZoneChanged) return;
        // The page update runs through post because this callback arrives off the UI thread;
        // timestamp is stored before that update runs.
        post(() -> {
            updateMarkerTime(this, millis);
        });
        this.timestamp = millis;
    }

    public static void updateMarkerTime(MsnView webView, long timestamp) {
        // Example: a time of 14:00 in the chosen zone becomes "14:00" with 24-hour format, or "2
        // PM" otherwise.
        final String format = AppSettings.isTimeFormat24() ? "HH:mm" : "h a";
        final DateFormat df = new SimpleDateFormat(format, Locale.US);
        if (webView.timeZone != null) df.setTimeZone(webView.timeZone);
        String timepicker = df.format(new Date(timestamp));
        webView.setMarkerTimeText(timepicker);
        webView.timeZoneChanged = false;
    }

    private void setMarkerTimeText(String timepicker) {
        // For the "radar" layer setting, all spans in the refresh-time element are only made
        // visible and timepicker is not used; for other layers, spans whose HTML contains ':00'
        // are replaced with it. Both act only when exactly one such element exists.
        String setTime = AppSettings.getMsnLayer();
        loadUrl("radar".equals(setTime)
                ? "javascript:(function(){ var el = document.getElementsByClassName('refresh_time-DS-EntryPoint1-1');var count =  el.length;if(count==1){" +
                "var children = el[0].getElementsByTagName('span');var childCount = children.length;for(let i = 0;i < childCount;i++){children[i].style.visibility='visible';}}})();" :
                "javascript:(function(){ var el = document.getElementsByClassName('refresh_time-DS-EntryPoint1-1');var count =  el.length;if(count==1){" +
                        "var children = el[0].getElementsByTagName('span');var childCount = children.length;for(let i = 0;i < childCount;i++){if(children[i].innerHTML.indexOf(':00')!=-1){children[i].innerHTML = '" + timepicker + "';}}}})();"

        );
    }

    @Keep
    @JavascriptInterface
    public void _onMenuVisibilityChanged(boolean visible) {
        this.menuVisible = visible;
        Log.d("MsnView", "_onMenuVisibilityChanged: " + menuVisible);
    }

    @Keep
    @JavascriptInterface
    public void _onMapVisibilityChanged(boolean visible) {
        // mapVisible gates syncUnitsWithLayer.
        this.mapVisible = visible;
        Log.d("MsnView", "msnView currentUrl: null");
        Log.d("MsnView", "_onMapVisibilityChanged: " + visible + "  false  " + menuVisible + "  " + privacyVisible);
        final String province = Locale.getDefault().getCountry();
        "cn".equalsIgnoreCase(province);
    }

    @Keep
    @JavascriptInterface
    public void _onToolbarVisibilityChanged(boolean visible) {
        this.toolbarVisible = visible;
        Log.d("MsnView", "_onToolbarVisibilityChanged: " + toolbarVisible);
    }

    @Keep
    @JavascriptInterface
    public void _onPrivacyVisibilityChanged(boolean visible) {
        Log.d("MsnView", "_onPrivacyVisibilityChanged: " + visible);
        this.privacyVisible = visible;
    }

    @Keep
    @JavascriptInterface
    public void _onSetViewFunction(String call) {
        Log.d("MsnView", "_onSetViewFunction: " + call);
    }

    public void setTimeZone(TimeZone timeZone) {
        // Marks the zone as changed so the next timestamp is reformatted even if identical.
        this.timeZoneChanged = true;
        this.timeZone = timeZone;
    }

    public interface OnLoadListener {
        void onReloadBlocked();
    }

    /** Stops the page and drops its content. */
    public void release() {
        stopLoading();
        loadUrl("about:blank");
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public final void updateLayerFromUrl() {
        // Runs once per request: the flag is cleared after a parse or an exception, but the early
        // return below leaves it set for a retry on the next draw.
        if (needsLayerCheck) {
            try {
                String currentLayer = AppSettings.getMsnLayer();
                final String url = getUrl();
                if (url != null && url.contains("/weather/maps/")) {
                    // The offset 14 is the length of "/weather/maps/"; for a path
                    // "/weather/maps/wind/x" the segment up to the next '/' gives "wind".
                    int start = url.indexOf("/weather/maps/") + 14;
                    int end = url.indexOf('/', start);
                    for (int i = start + 1; i < url.length(); i++) {
                        if (url.charAt(i) == '/') {
                            end = i;
                            break;
                        }
                    }
                    // With no '/' after the layer segment, end stays -1 and the method returns
                    // without clearing needsLayerCheck.
                    if (start < 0 || end < 0) {
                        return;
                    }
                    String newLayer = url.substring(start, end);
                    layer = newLayer;
                    // The preference is written only when the parsed layer differs from the stored
                    // one.
                    if (!currentLayer.equals(newLayer)) {
                        WeatherHelper.setStringPreference(AppSettings.app, "msn_layer", newLayer);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            needsLayerCheck = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every frame but does nothing unless needsLayerCheck is set.
        updateLayerFromUrl();
    }
}
