/*
 * Hosts a weather map web page in a WebView and hides parts of the page's chrome by injecting
 * scripts on every draw. Each draw also asks the page whether the map container is shown, and the
 * answer arrives through _onMapVisibilityChanged. While the map is shown, the page is also asked
 * whether the settings pane is open, and that answer arrives through _onPaneVisibilityChanged. The
 * answers land in mapVisible and panelVisible, which drive OnLoadListener callbacks and, together
 * with fullScreen, the touch policy. When offline, reload hands the case to the listener instead
 * of reloading.
 */
package com.fenvaro.weather.view.radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class MsnWebView extends WebView {

    public boolean fullScreen;

    /**
     * onMapHidden fires on every draw while the map stays hidden, not only when visibility
     * changes.
     */
    public interface OnLoadListener {
        void onReloadWithoutNetwork();
        void onMapHidden();
        void onMapShown();
        void onPanelVisibilityChanged();
    }

    /**
     * Volatile because the page writes these through script-bridge calls, which run off the UI
     * thread, while onDraw and onTouchEvent read them on the UI thread.
     */
    public volatile boolean mapVisible;
    public volatile boolean panelVisible;
    public OnLoadListener loadListener;

    protected MsnWebView() {
        super(null);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //隐藏隐私政策
        loadUrl("javascript:function hiddenPhonePrivacy() { document.getElementById('onetrust-consent-sdk').style.marginTop ='0px';" +
                "document.getElementById('onetrust-consent-sdk').style.display ='none'}");
        loadUrl("javascript:hiddenPhonePrivacy();");
        //隐藏手机顶部工具栏
        loadUrl("javascript:function hiddenPhoneToolbar() { document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';" +
                "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';}");
        loadUrl("javascript:hiddenPhoneToolbar();");
        loadUrl("javascript:function hiddenMenuButton() { document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';}");
        loadUrl("javascript:hiddenMenuButton();");

        // The page's answer comes back later through the bridge, so the check below uses the
        // visibility reported on an earlier draw.
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('mapContainer-DS-EntryPoint1-1');" +
                "if (ele.length == 0){window.android._onLoadingVisibilityChanged(false);return;}var vi = ele[0].style.display;" +
                "if(vi !='none'){window.android._onMapVisibilityChanged(true);} else {window.android._onMapVisibilityChanged(false);}})();");
        // While the map is hidden, onMapHidden is raised on every draw. When it is shown, the pane
        // check runs instead, so panelVisible is refreshed only while the map is visible.
        if (!mapVisible) {
            if (loadListener != null) {
                loadListener.onMapHidden();
            }
        } else {
            // 判断设置面板是否显示
            loadUrl("javascript:function checkMenuPaneShown() { var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown')[0];" +
                            "if(pane){window.android._onPaneVisibilityChanged(true);}else{window.android._onPaneVisibilityChanged(false);}}");
            loadUrl("javascript:checkMenuPaneShown();");
        }
    }

    /**
     * 地图区域是否可见
     */
    @JavascriptInterface
    @Keep
    public void _onMapVisibilityChanged(boolean isVisible) {
        this.mapVisible = isVisible;
        if (loadListener != null) {
            if (isVisible) {
                loadListener.onMapShown();
            } else {
                loadListener.onMapHidden();
            }
        }
    }

    /**
     * 设置界面是否可见
     */
    @JavascriptInterface
    @Keep
    public void _onPaneVisibilityChanged(boolean isShown) {
        // onPanelVisibilityChanged carries no value, so the field is set before the call and
        // already holds the new state when the listener runs.
        this.panelVisible = isShown;
        if (loadListener != null) {
            loadListener.onPanelVisibilityChanged();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // An open settings pane is treated like full screen, so the pane's gestures stay with the
        // page unless the parent is a ViewPager, ViewPager2 or RecyclerView.
        if (panelVisible || fullScreen) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent par = this.getParent();
                boolean parentDisallow =
                        par instanceof ViewPager || par instanceof ViewPager2 || par instanceof RecyclerView;
                requestDisallowInterceptTouchEvent(!parentDisallow);
            }
            return super.onTouchEvent(motionEvent);
        } else {
            // Outside those modes, moves go to the parent so the enclosing layout scrolls.
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                requestDisallowInterceptTouchEvent(false);
                return false;
            }
            return super.onTouchEvent(motionEvent);
        }
    }

    /**
     * True only for an active network that is connected and in the CONNECTED state; anything else,
     * including an exception, gives false.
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
    public final void reload() {
        // Offline, the page is not reloaded and the listener is told instead; with no listener,
        // the call does nothing.
        if (!isNetworkConnected(getContext())) {
            if (loadListener != null) {
                loadListener.onReloadWithoutNetwork();
            }
        } else {
            super.reload();
        }
    }
}
