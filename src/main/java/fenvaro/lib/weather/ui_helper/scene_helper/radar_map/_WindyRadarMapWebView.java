/*
 * Shows a windy.com map page inside a web view, with native controls laid over it for refresh and
 * loading, fullscreen, layer type, locate and a debug URL. The page URL is built from a layer type
 * saved in preferences and the city's coordinates; setWeatherData and setLayer end either in
 * reloadMap or in a click injected into the page. Injected scripts hide parts of the page and
 * report each entry of the page's layer menu back through the "android" JavaScript interface into
 * layerList, which setLayer searches. Layer changes are passed as 0 to 3 to an optional
 * OnLayerChangedListener.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.graphics.Bitmap;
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

import fenvaro.lib.weather.ui_helper.databinding.BaseViewWindyRadarMapWidgetBinding;

import forecast.weather.live.R;

import weather.WeatherProvider;

import app.weather.pages.AppGlobals;

import app.webview.PassThroughLayout;
import app.webview.WebViewContainer;

import radar.ui.RadarLayerDialog;
import radar.ui.RadarLayerItem;

import app.radar.ui.WindyRadarActionListener;
import app.radar.ui.WindyRadarDebugUrlListener;
import app.radar.ui.WindyRadarLayerDialogClickListener;
import app.radar.ui.WindyRadarRefreshListener;
import app.radar.ui.WindyRadarReloadListener;

import java.util.ArrayList;
import java.util.Locale;

public class _WindyRadarMapWebView extends WebViewContainer {
    private static final String TAG = "_WindyRadarMapWebView";
    /**
     * Set only by setWeatherData, as text with five decimals. They stay null until then, and
     * reloadMap would then write the word null into the URL.
     */
    public String latitude;
    public String longitude;
    /**
     * City id of the last provider applied; setWeatherData skips providers with the same id.
     */
    public int weatherId;
    public BaseViewWindyRadarMapWidgetBinding binding;
    /**
     * Swaps the refresh button for the loading indicator. It first removes any other pending posts
     * of itself, so several delayed posts show it only once.
     */
    public final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);
            binding.baseJmaWebBtnRefresh.setVisibility(GONE);
            binding.baseJmaWebBtnLoading.setVisibility(VISIBLE);
        }
    };
    private static final String KEY_SAVE_WINDY_MAP_LAYER = "_WindyMap_layer";
    /**
     * Starts as the saved type. It is updated when the page reports a selected layer and when a
     * layer is clicked; only the click path also writes preferences.
     */
    public String currentLayerType;
    public boolean fullscreenBtnVisible = true;
    /**
     * Nothing in this class sets it to true, so while there is no custom parent every progress
     * update hides the particles layer.
     */
    public boolean particlesShown;
    /**
     * These values match the numbers the helpers pass to setLayer and the ones getCurrentLayer
     * reports.
     */
    private final static int LAYER_WIND = 3;
    private static final int LAYER_TEMP = 1;
    private static final int LAYER_RAIN = 2;
    /**
     * Written by submitLayers on the WebView's JavaScript thread and read by setLayer on the
     * caller's thread, so every access locks the list itself. It holds at most one item per type.
     */
    public final ArrayList<RadarLayerItem> layerList = new ArrayList<>();

    @Override
    public final boolean shouldUseWrapper() {
        return false;
    }

    @Override
    public final ViewGroup getWrapperGroup() {
        return new PassThroughLayout(getContext());
    }

    /**
     * currentLayerType is read from preferences before inflating. fullscreenBtnVisible is still
     * true here, so the fullscreen button always starts visible.
     */
    public _WindyRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentLayerType = getSaveType();

        binding = BaseViewWindyRadarMapWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new WindyRadarActionListener(this));
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
        binding.baseRadarMapBtnType.setOnClickListener(new WindyRadarLayerDialogClickListener(this));
        binding.baseRadarMapBtnLocate.setOnClickListener(new WindyRadarReloadListener(this));
        binding.baseJmaWebBtnRefresh.setOnClickListener(new WindyRadarRefreshListener(this));
        binding.baseRadarMapTvDebugUrl.setOnClickListener(new WindyRadarDebugUrlListener(this));
    }

    @Override
    public final void onWebViewCreated(WebView webView) {
        // Each new page start clears the failure text and the thumbnail. The debug URL is shown
        // only while AppGlobals.initialized is true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted: " + url);
                binding.baseRadarMapTvFailed.setVisibility(GONE);
                binding.baseRadarMapTvDebugUrl.setVisibility(AppGlobals.initialized ? VISIBLE : GONE);
                binding.baseRadarMapTvDebugUrl.setText(url);
                binding.baseRadarMapIvThumb.setVisibility(GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Nothing is shown when no current URL is known. Only errors on the main frame
                // show the failure text and the thumbnail; errors on sub-resources are just
                // logged.
                String url = getCurrentUrl();
                if (TextUtils.isEmpty(url)) return;
                Log.d(TAG, "onReceivedError: request.getUrl()=" + request.getUrl());
                Log.d(TAG, "onReceivedError: getCurrentUrl()=" + url);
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

                // Below 100, each update posts the loading runnable again, 750 ms ahead. At 100,
                // every pending post is cancelled. For example, progress 10 at 0 ms and 100 at 500
                // ms never shows the indicator, while 10 at 0 ms and 50 at 800 ms shows it at 750
                // ms.
                if (newProgress == 100) {
                    binding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
                    binding.baseJmaWebBtnLoading.setVisibility(GONE);
                    removeCallbacks(showLoadingRunnable);
                } else {
                    postDelayed(showLoadingRunnable, 750);
                }
                Log.d(TAG, "onProgressChanged: newProgress=" + newProgress);
                //移除Logo
                loadJavaScript("javascript:(function() {" +
                        "var el = document.getElementById('logo');" +
                        "el.style.display ='none';" +
                        "el.parentNode.removeChild(el);" +
                        "})();");
                //移除hamburger
                loadJavaScript("javascript:(function() {" +
                        "var el = document.getElementById('mobile-menu');" +
                        "el.style.display ='none';" +
                        "el.parentNode.removeChild(el);" +
                        "})();");
                //移除open-in-app
                loadJavaScript("javascript:(function() {" +
                        "var el = document.getElementById('open-in-app');" +
                        "el.style.display ='none';" +
                        "el.parentNode.removeChild(el);" +
                        "})();");
                //移除底部导航条
                loadJavaScript("javascript:(function() {" +
                        "document.getElementById('plugins-bottom').style.display ='none';" +
                        "document.getElementById('accumulations').style.display ='none';" +
                        "})();");
                // Hides the layer panel, expands its "more" entry and sends index, title,
                // background image and selected flag for each menu entry to submitLayers. Once
                // more than 9 entries are found, the panel gets display none, and later runs
                // return at the first line.
                loadJavaScript("javascript:(function() {" +
                        "if(document.getElementById('plugins').style.display == 'none') return;" +
                        "document.getElementById('plugins').style.visibility = 'hidden';" +
                        "if (document.getElementsByClassName(\"more centered\").length != 0){" +
                        "document.getElementsByClassName(\"more centered\")[0].getElementsByTagName('div')[0].click();" +
                        "}" +
                        "var menuLayer = document.getElementsByClassName('overlay-thumbnails');" +
                        "var layers = menuLayer[0].getElementsByTagName('nav');" +
                        "for (var i = 0; i < layers.length; i++) {" +
                        "var title = layers[i].textContent;" +
                        "var isSelected = layers[i].className == 'selected';" +
                        "var bg = layers[i].getElementsByTagName('div')[0].style.backgroundImage;" +
                        "window.android.submitLayers(i, title, bg, isSelected);" +
                        "}" +
                        "if (layers.length > 9) document.getElementById('plugins').style.display = 'none';" +
                        "})();");

                // While there is no custom parent and particlesShown is false, the particles layer
                // is hidden after every progress update.
                if (!hasCustomParent() && !particlesShown) {
                    loadJavaScript("javascript:(function() {" +
                            "var el = document.getElementsByClassName('particles-layer')[0];" +
                            "el.style.display ='none';" +
                            "})();");
                }
            }
        });
        // Keeps network images enabled for the map page.
        webView.getSettings().setBlockNetworkImage(false);
        // Lets the https page load http images, but no http scripts or frames.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Exposes this object to the page as window.android; only methods marked
        // @JavascriptInterface, here submitLayers, can be called from scripts.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public final void onWebViewDestroyed(WebView webView) {
        // Removes the bridge so a destroyed web view no longer refers to this object.
        webView.removeJavascriptInterface("android");
    }

    @Override
    public final void onSetup() {
        // Hides the particles layer, sets the button to open the web fragment with the fullscreen
        // icon and applies the saved visibility flag again. setFullscreenBtnVisible skips that
        // last step while there is a custom parent.
        loadJavaScript("javascript:(function() {" +
                "var el = document.getElementsByClassName('particles-layer')[0];" +
                "el.style.display ='none';" +
                "})();");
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
        // The reverse of onSetup: shows the particles layer and turns the button into an always
        // visible exit button that calls hideWebFragment.
        loadJavaScript("javascript:(function() {" +
                "var el = document.getElementsByClassName('particles-layer')[0];" +
                "el.style.display ='block';" +
                "})();");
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

    public final void reloadMap() {
        String url = String.format(Locale.US, "https://www.windy.com/menu?%s,%s,%s,11",
                getSaveType(), latitude, longitude);
        // The same URL only refreshes the page and does not notify the listener. A new URL loads
        // and reports the saved layer.
        if (url.equals(getCurrentUrl())) {
            refreshUrl();
        } else {
            loadUrl(url);
            if (layerChangedListener != null) {
                layerChangedListener.onLayerChanged(getCurrentLayer());
            }
        }
        Log.i(TAG, "_MsnRadarMapWebView.url=: " + url);
    }

    /**
     * Runs the same layer collection script as the progress handler.
     */
    @Override
    public final void onTick() {
        // 收集图层列表并通过 submitLayers 回传
        loadJavaScript("javascript:(function() {" +
                "if(document.getElementById('plugins').style.display == 'none') return;" +
                "document.getElementById('plugins').style.visibility = 'hidden';" +
                "if (document.getElementsByClassName(\"more centered\").length != 0){" +
                "document.getElementsByClassName(\"more centered\")[0].getElementsByTagName('div')[0].click();" +
                "}" +
                "var menuLayer = document.getElementsByClassName('overlay-thumbnails');" +
                "var layers = menuLayer[0].getElementsByTagName('nav');" +
                "for (var i = 0; i < layers.length; i++) {" +
                "var title = layers[i].textContent;" +
                "var isSelected = layers[i].className == 'selected';" +
                "var bg = layers[i].getElementsByTagName('div')[0].style.backgroundImage;" +
                "window.android.submitLayers(i, title, bg, isSelected);" +
                "}" +
                "if (layers.length > 9) document.getElementById('plugins').style.display = 'none';" +
                "})();");
    }

    /**
     * Maps the saved type to 1, 2 or 3. Any other saved type, such as one picked from the layer
     * dialog, gives 0.
     */
    private int getCurrentLayer() {
        String saveType = getSaveType();
        switch (saveType) {
            case "wind":
                return LAYER_WIND;
            case "temp":
                return LAYER_TEMP;
            case "rain":
                return LAYER_RAIN;
            default:
                return 0;
        }
    }

    /**
     * Layer numbers other than 1, 2 and 3 are ignored. A layer the page has already reported is
     * clicked inside the page. Otherwise its type is saved and the map URL is reloaded. For
     * example, setLayer(2) before any "rain" item exists saves "rain" and calls reloadMap.
     */
    public void setLayer(int layer) {
        String overlay = null;
        switch (layer) {
            case LAYER_WIND:
                overlay = "wind";
                break;
            case LAYER_RAIN:
                overlay = "rain";
                break;
            case LAYER_TEMP:
                overlay = "temp";
                break;
        }
        if (overlay != null) {
            RadarLayerItem radarLayerItem = null;
            synchronized (layerList) {
                for (RadarLayerItem item : layerList) {
                    if (item.type.equals(overlay)) {
                        radarLayerItem = item;
                        break;
                    }
                }
            }
            if (radarLayerItem != null) {
                layerClickListener.onLayerClick(radarLayerItem);
            } else {
                setSaveType(overlay);
                reloadMap();
            }
        }
    }

    /**
     * With a custom parent, the flag is only stored; it takes effect on the next onSetup.
     */
    public void setFullscreenBtnVisible(boolean visible) {
        fullscreenBtnVisible = visible;
        if (!hasCustomParent()) {
            binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
        }
    }

    /**
     * A null provider or the same city id as the last call changes nothing. Coordinates are
     * formatted with Locale.US so the separator is always a dot; 12.3456789 becomes "12.34568".
     */
    public void setWeatherData(WeatherProvider weatherProvider) {
        if (weatherProvider == null) return;
        if (weatherId == weatherProvider.getCurrent().cityId) return;
        weatherId = weatherProvider.getCurrent().cityId;
        latitude = String.format(Locale.US, "%.5f", weatherProvider.getCurrent().latitude);
        longitude = String.format(Locale.US, "%.5f", weatherProvider.getCurrent().longitude);
        reloadMap();
    }

    private static String getSaveType() {
        // Defaults to "wind" when nothing has been saved.
        return AppGlobals.preferences.getString(KEY_SAVE_WINDY_MAP_LAYER, "wind");
    }

    private static void setSaveType(String value) {
        // Null or empty values leave the saved type unchanged.
        if (!TextUtils.isEmpty(value)) {
            AppGlobals.preferences.edit().putString(KEY_SAVE_WINDY_MAP_LAYER, value).apply();
        }
    }

    @JavascriptInterface
    public void submitLayers(int i, String title, String background, boolean isSelected) {
        background = background.replace("url(\"..", "https://www.windy.com")
                .replace("\")", "");
        String type = background
                .replace("https://www.windy.com/img/menu3/", "");
        if (type.indexOf('.') >= 0) type = type.substring(0, type.indexOf('.'));
        Log.d(TAG, "submitLayers: " + i + "." + type + "." + title + ", isSelected=" + isSelected);
        synchronized (layerList) {
            // Removes the earlier item of the same type before appending, so a type reported again
            // moves to the end with its latest index.
            for (int j = 0; j < layerList.size(); j++) {
                if (layerList.get(j).type.equals(type)) {
                    layerList.remove(j);
                    break;
                }
            }
            RadarLayerItem item = new RadarLayerItem(i, title, type, background);
            layerList.add(item);
            if (isSelected) {
                currentLayerType = type;
            }
        }
    }

    private void saveLayerType(String type) {
        currentLayerType = type;
        setSaveType(currentLayerType);
    }

    /**
     * Saves the item's type, clicks the menu entry at its reported index in the page and then
     * reports the layer read back from preferences. The click uses item.index, so the menu order
     * must be the same as when the item was reported.
     */
    public final RadarLayerDialog.OnLayerClickListener layerClickListener = new RadarLayerDialog.OnLayerClickListener() {
        @Override
        public void onLayerClick(RadarLayerItem item) {
            Log.d(TAG, "onLayerClick: " + item.type);
            saveLayerType(item.type);
            loadJavaScript("javascript:(function() {" +
                    "var layers = document.getElementsByClassName('overlay-thumbnails')[0].getElementsByTagName('nav');" +
                    "layers[" + item.index + "].click();" +
                    "})();");
            if (layerChangedListener != null) {
                layerChangedListener.onLayerChanged(getCurrentLayer());
            }
        }
    };

    /**
     * Receives 0 to 3 as computed by getCurrentLayer.
     */
    public interface OnLayerChangedListener {
        void onLayerChanged(int layer);
    }

    /**
     * Optional; every call site checks it for null first.
     */
    public OnLayerChangedListener layerChangedListener;

    public void setOnLayerChangedListener(OnLayerChangedListener listener) {
        this.layerChangedListener = listener;
    }
}
