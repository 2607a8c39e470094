/*
 * Hosts a radar map web page in a container view and swaps its page source among three helpers
 * according to a radar choice stored in preferences. The helper held in radarSource builds the
 * page URL from the coordinates set by setWeatherData. It also decides which navigations to block
 * and hides page overlays during loading. Page-start, error and progress callbacks drive the
 * failure text, debug URL, loading spinner and refresh button. Two Runnables run during loading: a
 * 10-second reload timeout, and a 200 ms overlay-hiding poll that stops at full progress. The page
 * can call back through the JavaScript bridge named "android", and picking a radar in the dialog
 * rebuilds the helper and reloads.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewRadarWidgetBinding;

import java.util.Locale;

import app.weather.pages.AppGlobals;
import forecast.weather.live.R;
import radar.ui.MsnRadarHelper;
import radar.ui.RadarWebDebugUrlListener;
import radar.ui.RadarWebDialogListener;
import radar.ui.RadarWebFullscreenListener;
import radar.ui.RadarWebLayerController;
import radar.ui.RadarWebLayerMenuListener;
import radar.ui.RadarWebRadarDialog;
import radar.ui.RadarWebRainListener;
import radar.ui.RadarWebRefreshListener;
import radar.ui.RadarWebTempListener;
import radar.ui.RadarWebWindListener;
import radar.ui.WindyRadarHelper;
import v2.RadarWebHelperBase;
import weather.WeatherProvider;
import app.webview.PassThroughLayout;
import app.webview.WebViewContainer;

/**
 * 雷达地图
 */
public class _RadarWebView extends WebViewContainer {
    private static final String TAG = _RadarWebView.class.getSimpleName();
    public int progress = 0;
    public BaseViewRadarWidgetBinding binding;
    public String latitude;
    public String longitude;
    public int locationId;
    public static final int NONE = 0;

    public boolean fullscreenBtnVisible = true;

    public _RadarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers, including radarSource, have already run by this point, so
        // fullscreenBtnVisible is still true here and the fullscreen button starts visible.
        binding = BaseViewRadarWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new RadarWebFullscreenListener(this));
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
        binding.baseRadarMapBtnRadar.setOnClickListener(new RadarWebDialogListener(this));
        binding.baseRadarMapBtnType.setOnClickListener(new RadarWebLayerMenuListener(this));
        binding.baseJmaWebBtnRefresh.setOnClickListener(new RadarWebRefreshListener(this));
        binding.baseRadarMapTvDebugUrl.setOnClickListener(new RadarWebDebugUrlListener(this));
        binding.baseRadarMapBtnTemp.setOnClickListener(new RadarWebTempListener(this));
        binding.baseRadarMapBtnRain.setOnClickListener(new RadarWebRainListener(this));
        binding.baseRadarMapBtnWind.setOnClickListener(new RadarWebWindListener(this));
    }

    @Override
    public final void onWebViewCreated(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: " + url);
                binding.baseRadarMapTvFailed.setVisibility(GONE);
                // The debug URL label is shown only once AppGlobals.initialized is true, and it is
                // refreshed with the new URL on every page start.
                binding.baseRadarMapTvDebugUrl.setVisibility(AppGlobals.initialized ? VISIBLE : GONE);
                binding.baseRadarMapTvDebugUrl.setText(url);
                binding.baseRadarMapIvThumb.setVisibility(GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截特定的URL
                if (radarSource.isBlockedUrl(url)) {
                    // Returning true cancels the navigation, so a URL blocked by the current
                    // helper never loads in the WebView.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String url = getCurrentUrl();
                // With no current URL there is nothing to report, so the failure overlay is left
                // hidden.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                Log.d(TAG, "onReceivedError: request.getUrl()=" + request.getUrl());
                Log.d(TAG, "onReceivedError: getCurrentUrl()=" + url);

                // 仅仅处理主请求错误
                if (request.isForMainFrame()) {
                    binding.baseRadarMapTvFailed.setVisibility(VISIBLE);
                    binding.baseRadarMapIvThumb.setVisibility(VISIBLE);
                    if (AppGlobals.initialized) {
                        binding.baseRadarMapTvDebugUrl.setVisibility(VISIBLE);
                        binding.baseRadarMapTvDebugUrl.setText(url);
                    }
                    Log.d(TAG, "onReceivedError: show failed.");
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "onProgressChanged: newProgress=" + newProgress);
                if(newProgress == 100){
                    binding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
                    binding.baseJmaWebBtnLoading.setVisibility(View.GONE);
                    removeCallbacks(loadTimeoutTask);
                }else{
                    // Every progress update below 100 restarts the 10-second timeout, so
                    // loadTimeoutTask fires only if progress stalls for 10 seconds with no update.
                    removeCallbacks(loadTimeoutTask);
                    postDelayed(loadTimeoutTask,10000);
                    binding.baseJmaWebBtnRefresh.setVisibility(View.GONE);
                    binding.baseJmaWebBtnLoading.setVisibility(View.VISIBLE);
                }
                _RadarWebView.this.progress = newProgress;
                radarSource.hideOverlays();
                // The poll is cancelled on every update and re-armed only below 100, so reaching
                // 100 stops the repeated overlay hiding.
                removeCallbacks(progressPollTask);
                if(newProgress != 100){
                    postDelayed(progressPollTask, 200);
                }
            }
        });

        webView.getSettings().setBlockNetworkImage(false);
        // Compatibility mode keeps passive mixed content such as images but blocks scripts and frames.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Exposes this view's @JavascriptInterface methods to page scripts as window.android, so
        // the page can call android.submitLayers(...).
        webView.addJavascriptInterface(this, "android");
    }

    public final Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Reloads through loadRadarUrl, which refreshes when the built URL matches the current
            // one and loads it otherwise.
            loadRadarUrl();
        }
    };

    public final Runnable progressPollTask = new Runnable() {
        @Override
        public void run() {
            radarSource.hideOverlays();
            // Reposts itself every 200 ms until onProgressChanged or onWebViewDestroyed removes
            // it.
            postDelayed(this, 200);
        }
    };

    @Override
    public final void onWebViewDestroyed(WebView webView) {
        // Drops the bridge and all three pending Runnables so no delayed reload or UI update
        // touches this view after its WebView is gone.
        webView.removeJavascriptInterface("android");
        removeCallbacks(progressPollTask);
        removeCallbacks(loadTimeoutTask);
        removeCallbacks(layerIndicatorTask);
    }

    @Override
    public final boolean shouldUseWrapper() {
        return false;
    }

    @Override
    public final void onSetup() {
        // Replaces the listener set in the constructor so the button opens the web fragment;
        // AppGlobals.shouldThrottle() drops rapid repeat taps.
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.shouldThrottle()) {
                    return;
                }
                showWebFragment();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public final void onRelease() {
        // Switches the button to its exit role: it always becomes visible, whatever
        // fullscreenBtnVisible says, and a tap hides the web fragment.
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.shouldThrottle()) {
                    return;
                }
                hideWebFragment();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen_exit);
        binding.baseRadarMapBtnFullscreen.setVisibility(VISIBLE);
    }

    public RadarWebHelperBase radarSource = createRadarSource();

    /**
     * Stored value 2 selects WindyRadarHelper and 3 selects RadarWebLayerController; 1 (the
     * default) or any other value selects MsnRadarHelper.
     */
    public final RadarWebHelperBase createRadarSource() {
        switch (getSaveRadar()) {
            case 2:
                return new WindyRadarHelper(this);
            case 3:
                return new RadarWebLayerController(this);
            default:
                return new MsnRadarHelper(this);
        }
    }

    /**
     * Written under the layerIndicatorTask lock by a background caller and read by
     * layerIndicatorTask on the main thread.
     */
    public int pendingLayer;

    // 更新图层指示器（线程安全）
    public final void updateLayerIndicator(int layer){
        // Removing any queued task first means only the most recent layer value is applied, even
        // when several threads call in quickly.
        synchronized (layerIndicatorTask){
            removeCallbacks(layerIndicatorTask);
            if(Looper.myLooper() != Looper.getMainLooper()) {
                pendingLayer = layer;
                post(layerIndicatorTask);
                return;
            }
        }
        // Layers 1 to 3 map to indicator positions 0 to 2; for example layer 2 selects position 1,
        // and any other value passes -1.
        switch (layer){
            case 1:
                binding.baseRadarMapRadarLayerIndicatorView.selectLayer(0);
                break;
            case 2:
                binding.baseRadarMapRadarLayerIndicatorView.selectLayer(1);
                break;
            case 3:
                binding.baseRadarMapRadarLayerIndicatorView.selectLayer(2);
                break;
            default:
                binding.baseRadarMapRadarLayerIndicatorView.selectLayer(-1);
        }
    }

    public final Runnable layerIndicatorTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the main thread, so this second call passes the Looper check and updates the
            // indicator directly.
            updateLayerIndicator(pendingLayer);
        }
    };

    public final void loadRadarUrl() {
        // buildUrl must return a non-null string, since equals is called on its result.
        String radarUrl = radarSource.buildUrl(latitude,longitude);
        // Refreshing instead of loading again keeps the same page when nothing changed, for
        // example when the timeout fires on the current URL.
        if (radarUrl.equals(getCurrentUrl())) {
            refreshUrl();
        } else {
            loadUrl(radarUrl);
        }
    }


    @Override
    public final void onTick() {
        radarSource.onPageFinished();
    }

    @Override
    public final ViewGroup getWrapperGroup() {
        return new PassThroughLayout(getContext());
    }

    public void setFullscreenBtnVisible(boolean visible) {
        this.fullscreenBtnVisible = visible;
        // When a custom parent hosts the view, only the flag is stored, and onSetup applies it
        // later.
        if (!hasCustomParent()) {
            binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
        }
    }

    public void setWeatherData(WeatherProvider weatherData) {
        if (weatherData == null) {
            return;
        }
        // The same city is skipped, so repeated weather updates for one place do not reload the
        // map.
        if (locationId == weatherData.getCurrent().cityId) {
            return;
        }

        locationId = weatherData.getCurrent().cityId;
        // Locale.US keeps a dot as the decimal mark in any device locale, and five places round
        // the value; for example 35.6895123 becomes "35.68951".
        latitude = String.format(Locale.US, "%.5f", weatherData.getCurrent().latitude);
        longitude = String.format(Locale.US, "%.5f", weatherData.getCurrent().longitude);
        loadRadarUrl();
    }

    public static int readSaveRadar(_RadarWebView view) {
        return view.getSaveRadar();
    }

    /**
     * Stores the radar picked in RadarWebRadarDialog, switches to its source and loads the place
     * again if one is set.
     */
    public final RadarWebRadarDialog.RadarBridge radarBridge = new RadarWebRadarDialog.RadarBridge() {
        @Override
        public void setRadar(int radar) {
            setSaveRadar(radar);
            // The new helper replaces the old one before any reload, so the next URL is built by
            // the chosen source; latitude stays null until setWeatherData has run.
            radarSource = createRadarSource();
            if (latitude != null) {
                loadRadarUrl();
            }
        }
    };

    private int getSaveRadar() {
        // The default of 1 applies when nothing is stored yet and leads to MsnRadarHelper in
        // createRadarSource.
        return AppGlobals.preferences.getInt("_RadarWebView_radar", 1);
    }

    private void setSaveRadar(int radarType) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the createRadarSource call right after it already reads the new value.
        AppGlobals.preferences.edit().putInt("_RadarWebView_radar", radarType).apply();
    }

    @JavascriptInterface
    public void submitLayers(int responseCode, String reason, String rawText, String html, boolean isXFO) {
        radarSource.submitLayers(responseCode, reason, rawText, html, isXFO);
    }

}
