/*
 * Shows a remote weather-map page inside a WebView, aimed at the current location, and drives it
 * from native buttons. setWeatherData turns the coordinates into a Base64 location parameter and
 * calls loadMapUrl, which builds the page URL from the device country, the device language and the
 * layer type saved in preferences. While the page loads, the WebView clients hide parts of the
 * page, set its unit switch to match app settings, and run a script that reports each layer button
 * back through submitLayers into the shared layers list. A layer change, from the dialog listener
 * or from setLayer, saves the type and then either clicks the matching page button or reloads the
 * URL. getCurrentLayer turns the saved type into the number passed to OnLayerChangedListener.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.radar.ui.MsnRadarActionListener;
import app.radar.ui.MsnRadarDebugUrlListener;
import app.radar.ui.MsnRadarFlyToClickListener;
import app.radar.ui.MsnRadarLayerDialogClickListener;
import app.radar.ui.MsnRadarRefreshListener;
import app.weather.pages.AppGlobals;
import app.webview.WebViewContainer;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewMsnRadarMapWidgetBinding;

import forecast.weather.live.R;

import weather.WeatherProvider;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import radar.ui.RadarLayerDialog;
import radar.ui.RadarLayerItem;

public class _MsnRadarMapWebView extends WebViewContainer {
    private static final String TAG = "_MsnRadarMapWebView";
    public static final int defaultLayerIndex = 0;
    public BaseViewMsnRadarMapWidgetBinding binding;
    /**
     * Starts true, so the constructor shows the fullscreen button; onSetup reads it again later,
     * while onRelease ignores it and always shows the button.
     */
    public boolean fullscreenBtnVisible = true;
    /**
     * Holds the unit-switch state last pushed into the page; onProgressChanged clicks a switch
     * button only when the wanted state differs from this value, so starting at true means the
     * first true-state page gets no click.
     */
    public boolean unitState = true;

    public String locationName;
    public String latitude;
    public String longitude;
    /**
     * Base64 text that setWeatherData builds; every map URL ends with it, and it is also compared
     * inside the fallback URL in onReceivedError, so it must be set before loadMapUrl runs.
     */
    public String locationParam;
    public OnLayerChangedListener onLayerChangedListener;

    public _MsnRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this container, so every later binding access reaches
        // the live child views.
        binding = BaseViewMsnRadarMapWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The fullscreen listener set here is replaced by onSetup and onRelease; the other four
        // buttons keep the listeners set below.
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new MsnRadarActionListener(this));
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
        binding.baseRadarMapBtnType.setOnClickListener(new MsnRadarLayerDialogClickListener(this));
        binding.baseRadarMapBtnLocate.setOnClickListener(new MsnRadarFlyToClickListener(this));
        binding.baseJmaWebBtnRefresh.setOnClickListener(new MsnRadarRefreshListener(this));
        binding.baseRadarMapTvDebugUrl.setOnClickListener(new MsnRadarDebugUrlListener(this));
    }

    /**
     * Runs during construction, after super(), so AppGlobals.preferences must already be usable
     * when this view is inflated.
     */
    public String currentLayerType = getSaveType();
    /**
     * Filled from the page by submitLayers on a JavaScript-bridge thread and read by setLayer, so
     * every access locks on this list.
     */
    public final ArrayList<RadarLayerItem> layers = new ArrayList<>();
    /**
     * Handles a pick from the layer dialog without reloading: it saves the type, then clicks the
     * page's own layer button at the position the page reported for that item.
     */
    public final RadarLayerDialog.OnLayerClickListener layerClickListener = new RadarLayerDialog.OnLayerClickListener() {
        @Override
        public final void onLayerClick(RadarLayerItem item) {
            Log.d(TAG, "onLayerClick: " + item.type);
            // Saves first, because getLayerIndex below reads the saved preference, not
            // currentLayerType; choosing "temperature", for example, stores it and the listener
            // then receives 1.
            persistLayerType(currentLayerType = item.type);
            // item.index is the button position that the harvesting script sent to submitLayers,
            // so it matches the page only while the page keeps its button order.
            loadJavaScript("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems[" + item.index + "].click();})();");
            if (onLayerChangedListener != null) {
                // A type other than temperature, precipitation or wind reaches the listener as 0.
                onLayerChangedListener.onLayerChanged(getLayerIndex(_MsnRadarMapWebView.this));
            }
        }
    };

    /**
     * Always stores the flag, but only updates the button when there is no custom parent; onSetup
     * applies the stored value later either way.
     */
    public void setFullscreenBtnVisible(boolean fullscreenBtnVisible) {
        this.fullscreenBtnVisible = fullscreenBtnVisible;
        if (!hasCustomParent()) {
            binding.baseRadarMapBtnFullscreen.setVisibility(this.fullscreenBtnVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public final boolean shouldUseWrapper() {
        return false;
    }

    @Override
    public final void onWebViewCreated(WebView webView) {
        // Handles load errors and link navigation, keeping the page on a map URL that carries the
        // location parameter.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String currentUrl = getCurrentUrl();
                // With no current URL nothing has loaded yet, so errors are ignored.
                if (TextUtils.isEmpty(currentUrl)) return;

                Log.d(TAG, "onReceivedError: request.getUrl()=" + request.getUrl());
                Log.d(TAG, "onReceivedError: getCurrentUrl()=" + currentUrl);
                // Only failures of the page itself matter; failed images or scripts inside it
                // leave the map as it is.
                if (request.isForMainFrame()) {
                    // When the English wind fallback URL has already failed, the failure views are
                    // shown instead of reloading it again, which prevents an endless retry loop.
                    if (Objects.equals(currentUrl, "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + locationParam)) {
                        binding.baseRadarMapTvFailed.setVisibility(VISIBLE);
                        binding.baseRadarMapIvThumb.setVisibility(VISIBLE);
                        if (AppGlobals.initialized) {
                            // The debug URL text appears only when AppGlobals.initialized is true,
                            // the same rule onPageStarted uses.
                            binding.baseRadarMapTvDebugUrl.setVisibility(VISIBLE);
                            binding.baseRadarMapTvDebugUrl.setText(currentUrl);
                        }
                        Log.d(TAG, "onReceivedError: show failed.");
                    } else {
                        // Any other failing page is replaced by the English wind map for the same
                        // location; if that one fails too, the branch above shows the failure
                        // views.
                        loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + locationParam);
                        Log.d(TAG, "onReceivedError: load default url.");
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "_MsnRadarMapWebView.shouldOverrideUrlLoading: " + url);
                if (url != null) {
                    // These links are dropped by returning true; this test comes first, so a
                    // forecast link is blocked even when it also lacks "loc=".
                    if (url.contains("leafletjs.com") || url.contains("data-providers") || url.contains("/weather/forecast/"))
                        return true;
                    // A page link without a location parameter would lose the place, so on either
                    // host it is replaced by the wind map with locationParam, on the host the link
                    // pointed to.
                    if (!url.contains("loc=")) {
                        if (url.contains("msn.cn")) {
                            loadUrl("https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=" + locationParam);
                            return true;
                        } else if (url.contains("msn.com")) {
                            loadUrl("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=" + locationParam);
                            return true;
                        }
                    }
                }
                // Everything else, such as URLs that already contain "loc=" or other hosts, goes
                // to the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted: " + url);
                // A new load clears the failure state left by onReceivedError, and the thumbnail
                // is hidden again until another main-frame error shows it.
                binding.baseRadarMapTvFailed.setVisibility(GONE);
                binding.baseRadarMapTvDebugUrl.setVisibility(AppGlobals.initialized ? VISIBLE : GONE);
                binding.baseRadarMapTvDebugUrl.setText(url);
                binding.baseRadarMapIvThumb.setVisibility(GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished: " + url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The refresh button and the spinner swap places: the refresh button shows only at
                // 100 percent progress.
                if (newProgress == 100) {
                    binding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
                    binding.baseJmaWebBtnLoading.setVisibility(GONE);
                } else {
                    binding.baseJmaWebBtnRefresh.setVisibility(GONE);
                    binding.baseJmaWebBtnLoading.setVisibility(VISIBLE);
                }
                // These scripts run on every progress update, not only at 100, so page elements
                // that appear late are still hidden once they exist.
                loadJavaScript("javascript:(function(){ document.getElementById('onetrust-accept-btn-handler').click();})();");
                loadJavaScript("javascript:(function(){ document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();");
                loadJavaScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
                // Two sets of class names are changed in one script: the margin and carousel
                // tweaks are each applied to both naming forms.
                loadJavaScript("javascript:(function(){ " +
                        "document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';" +
                        "document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';" +

                        "document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';" +
                        "document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';" +
                        "})();");
                // When exactly one timeline content block exists, any "now" marker from its third
                // div onward is hidden; with zero or several blocks, nothing is changed.
                loadJavaScript("javascript:(function(){ var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();");

                // Reads the URL the outer view currently holds, not the view passed to this
                // callback.
                WebView webView = _MsnRadarMapWebView.this.getWebView();
                if (webView != null) {
                    String webUrl = webView.getUrl();
                    if (!TextUtils.isEmpty(webUrl)) {
                        // Decides which unit button of the page should be active for the current map.
                        boolean newUnitState;
                        // Chooses the wanted unit state from the map type in the URL path:
                        // temperature and dew point follow the metric setting, and wind and
                        // hurricane are true unless the wind unit index is 1.
                        if (webUrl.contains("/temperature/") || webUrl.contains("/dewpoint/")) {
                            newUnitState = AppGlobals.settings.isMetric();
                        } else if (webUrl.contains("/wind/") || webUrl.contains("/hurricane/")) {
                            // Example: on a wind map with wind unit index 1, the state becomes
                            // false; if unitState was true, it flips to false and the script below
                            // clicks button 0.
                            newUnitState = AppGlobals.settings.getWindUnitIndex() != 1;
                        } else if (webUrl.contains("/visibility/")) {
                            newUnitState = true;
                        } else if (webUrl.contains("/pressure/")) {
                            newUnitState = true;
                        } else if (webUrl.contains("/precipitation/") || webUrl.contains("/winterstorm/")) {
                            newUnitState = true;
                        } else {
                            // Unknown map types keep the last state, so no click is sent for them.
                            newUnitState = unitState;
                        }
                        // Clicking only on a change stops the switch from being toggled on each of
                        // the many progress callbacks.
                        if (newUnitState != unitState) {
                            unitState = newUnitState;
                            // True clicks the second button in the page's unit-switch container,
                            // and false clicks the first.
                            loadJavaScript(unitState
                                    ? "javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();" :
                                    "javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
                        }
                    }
                }
                // Reports every layer button to submitLayers through the bridge object registered
                // under the name "android": its position, label text, the n field of its data-t
                // attribute, its background image and whether it is active.
                loadJavaScript("javascript:(function(){ var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');for (let index = 0; index < layerItems.length; index++) {    var layerItem = layerItems[index];    var dataT = layerItem.getAttribute('data-t');    var layerType = eval('('+dataT+')').n;    var layerName = layerItem.nextSibling.textContent;    var bg = layerItem.style.backgroundImage;    var selected = layerItem.classList.contains('active');    window.android.submitLayers(index, layerName, layerType, bg, selected);}})();");
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Images are allowed to load, since the layer thumbnails sent to submitLayers come from
        // button background images.
        webView.getSettings().setBlockNetworkImage(false);
        // Compatibility mode lets the platform load some insecure sub-resources inside a secure
        // page instead of blocking all of them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Makes this object's @JavascriptInterface methods, here submitLayers, callable from page
        // scripts as window.android.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public final void onWebViewDestroyed(WebView webView) {
        // Removes the bridge registered in onWebViewCreated, using the same name.
        webView.removeJavascriptInterface("android");
    }

    @Override
    public final void onSetup() {
        // Replaces the fullscreen listener set in the constructor: from now on the button opens
        // the web fragment.
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without acting whenever AppGlobals.shouldThrottle() reports true.
                if (AppGlobals.shouldThrottle()) return;
                showWebFragment();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseRadarMapBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public final void onTick() {
        /* nothing */
    }

    @Override
    public final void onRelease() {
        // Turns the same button into an exit control that hides the web fragment and switches to
        // the exit icon.
        binding.baseRadarMapBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppGlobals.shouldThrottle()) return;
                hideWebFragment();
            }
        });
        binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen_exit);
        // Shown regardless of fullscreenBtnVisible, so the exit control is always available.
        binding.baseRadarMapBtnFullscreen.setVisibility(VISIBLE);
    }

    /**
     * Returns "wind" when nothing has been saved yet under the "_MsnMap_layer" key.
     */
    private static String getSaveType() {
        return AppGlobals.preferences
                .getString("_MsnMap_layer", "wind");
    }

    /**
     * Empty or null types are ignored, so the previously saved layer stays in place.
     */
    private static void setSaveType(String t) {
        if (!TextUtils.isEmpty(t)) {
            AppGlobals.preferences
                    .edit()
                    .putString("_MsnMap_layer", t)
                    .apply();
        }
    }

    /**
     * Reads the saved preference through getCurrentLayer, so the result can differ from
     * currentLayerType, which submitLayers also sets.
     */
    public static int getLayerIndex(_MsnRadarMapWebView v) {
        return v.getCurrentLayer();
    }

    /**
     * Maps the saved type to the layer numbers that setLayer accepts: temperature 1, precipitation
     * 2, wind 3.
     */
    private int getCurrentLayer() {
        switch (getSaveType()) {
            case "temperature": {
                return 1;
            }
            case "precipitation": {
                return 2;
            }
            case "wind": {
                return 3;
            }
            // Any other saved type, such as one reported by the page, gives 0, the same value as
            // defaultLayerIndex.
            default:
                return 0;
        }
    }

    public static void persistLayerType(String t) {
        setSaveType(t);
    }

    // Path segment of the layer in the given language; anything not listed falls back to "wind".
    public final String localizeLayerType(String language, String type) {
        // English keeps the type unchanged; for example, ("en", "temperature") returns
        // "temperature".
        if (language.equals("en")) {
            return type;
        }
        // Only wind has translations here; for example, ("fr", "temperature") builds
        // "fr-temperature", matches no case and returns "wind", and ("de", "wind") also returns
        // "wind".
        switch (language + "-" + type) {
            case "sv-wind":
            case "da-wind":
            case "nb-wind":
                return "vind";
            case "es-wind":
                return "viento";
            case "tr-wind":
                return "ruzgar";
            case "fi-wind":
                return "tuuli";
            case "fr-wind":
                return "vent";
            case "pl-wind":
                return "wiatr";
            case "pt-wind":
            case "it-wind":
                return "vento";
            case "cs-wind":
                return "vitr";
            case "id-wind":
                return "angin";
            default:
                return "wind";
        }
    }

    /**
     * Each country case appends a site prefix, a layer path segment and "/in-undefined?loc=";
     * locationParam is appended after the switch.
     */
    public final void loadMapUrl() {
        StringBuilder url = new StringBuilder();
        String type = getSaveType();
        String locale = Locale.getDefault().getLanguage();
        String market = Locale.getDefault().getCountry();
        // The device country is checked first; the language only decides between variants inside a
        // country, or picks a page when the country is not listed.
        switch (market) {
            case "AT":
                url.append("https://www.msn.com/de-at/wetter/karten/").append(localizeLayerType("de", type)).append("/in-undefined?loc=");
                break;
            case "AU":
                url.append("https://www.msn.com/en-au/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "BR":
                url.append("https://www.msn.com/pt-br/clima/mapas/").append(localizeLayerType("pt", type)).append("/in-undefined?loc=");
                break;
            case "CA":
                if ("fr".equals(locale))
                    url.append("https://www.msn.com/fr-ca/meteo/cartes/").append(localizeLayerType("fr", type)).append("/in-undefined?loc=");
                else
                    url.append("https://www.msn.com/en-ca/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "CZ":
                url.append("https://www.msn.com/cs-cz/pocasi/mapy/").append(localizeLayerType("cs", type)).append("/in-undefined?loc=");
                break;
            case "DE":
                url.append("https://www.msn.com/de-de/wetter/karten/").append(localizeLayerType("de", type)).append("/in-undefined?loc=");
                break;
            case "DK":
                url.append("https://www.msn.com/da-dk/vejr/kort/").append(localizeLayerType("da", type)).append("/in-undefined?loc=");
                break;
            case "ES":
                url.append("https://www.msn.com/es-es/eltiempo/mapas/").append(localizeLayerType("es", type)).append("/in-undefined?loc=");
                break;
            case "FI":
                url.append("https://www.msn.com/fi-fi/saa/kartat/").append(localizeLayerType("fi", type)).append("/in-undefined?loc=");
                break;
            case "FR":
                url.append("https://www.msn.com/fr-fr/meteo/cartes/").append(localizeLayerType("fr", type)).append("/in-undefined?loc=");
                break;
            case "GB":
                url.append("https://www.msn.com/en-gb/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "IN":
                // Case order has no effect on matching: "te" and "mr" still match even though they
                // come after default, and only other languages use the hi-in page.
                switch (locale) {
                    case "en":
                        url.append("https://www.msn.com/en-in/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                        break;
                    case "bn":
                        url.append("https://www.msn.com/bn-in/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                        break;
                    default:
                        url.append("https://www.msn.com/hi-in/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                        break;
                    case "te":
                        url.append("https://www.msn.com/te-in/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                        break;
                    case "mr":
                        url.append("https://www.msn.com/mr-in/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                        break;
                }
                break;
            case "IT":
                url.append("https://www.msn.com/it-it/meteo/mappe/").append(localizeLayerType("it", type)).append("/in-undefined?loc=");
                break;
            case "JP":
                url.append("https://www.msn.com/ja-jp/weather/maps/").append(localizeLayerType("ja", type)).append("/in-undefined?loc=");
                break;
            case "MX":
                url.append("https://www.msn.com/es-mx/el-tiempo/mapas/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "NL":
                url.append("https://www.msn.com/nl-nl/weer/kaarten/").append(localizeLayerType("nl", type)).append("/in-undefined?loc=");
                break;
            case "NO":
                url.append("https://www.msn.com/nb-no/weather/kart/").append(localizeLayerType("nb", type)).append("/in-undefined?loc=");
                break;
            case "PL":
                url.append("https://www.msn.com/pl-pl/pogoda/mapy-pogody/").append(localizeLayerType("pl", type)).append("/in-undefined?loc=");
                break;
            case "PT":
                url.append("https://www.msn.com/pt-pt/meteorologia/mapas/").append(localizeLayerType("pt", type)).append("/in-undefined?loc=");
                break;
            case "RU":
                url.append("https://www.msn.com/ru-xl/weather/maps/").append(localizeLayerType("ru", type)).append("/in-undefined?loc=");
                break;
            case "SE":
                url.append("https://www.msn.com/sv-se/vader/vaderkartor/").append(localizeLayerType("sv", type)).append("/in-undefined?loc=");
                break;
            case "TW":
                url.append("https://www.msn.com/zh-tw/weather/maps/").append(localizeLayerType("zh", type)).append("/in-undefined?loc=");
                break;
            case "US":
                if ("es".equals(locale))
                    url.append("https://www.msn.com/es-us/el-tiempo/mapas/").append(localizeLayerType("es", type)).append("/in-undefined?loc=");
                else
                    url.append("https://www.msn.com/en-us/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "ZA":
                url.append("https://www.msn.com/en-za/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "CN":
                url.append("https://www.msn.cn/zh-cn/weather/maps/").append(localizeLayerType("zh", type)).append("/in-undefined?loc=");
                break;
            case "HK":
                url.append("https://www.msn.com/zh-hk/weather/maps/").append(localizeLayerType("zh", type)).append("/in-undefined?loc=");
                break;
            case "KR":
                url.append("https://www.msn.com/ko-kr/weather/maps/").append(localizeLayerType("ko", type)).append("/in-undefined?loc=");
                break;
            case "BE":
                if ("fr".equals(locale))
                    url.append("https://www.msn.com/fr-be/meteo/cartes/").append(localizeLayerType("fr", type)).append("/in-undefined?loc=");
                else
                    url.append("https://www.msn.com/nl-be/weer/kaarten/").append(localizeLayerType("nl", type)).append("/in-undefined?loc=");
                break;
            case "SA":
                url.append("https://www.msn.com/ar-sa/weather/maps/").append(localizeLayerType("ar", type)).append("/in-undefined?loc=");
                break;
            case "AR":
                url.append("https://www.msn.com/es-ar/el-tiempo/mapas/").append(localizeLayerType("es", type)).append("/in-undefined?loc=");
                break;
            case "CO":
                url.append("https://www.msn.com/es-co/el-tiempo/mapas/").append(localizeLayerType("es", type)).append("/in-undefined?loc=");
                break;
            case "CH":
                if ("fr".equals(locale))
                    url.append("https://www.msn.com/fr-ch/meteo/cartes/").append(localizeLayerType("fr", type)).append("/in-undefined?loc=");
                else
                    url.append("https://www.msn.com/de-ch/wetter/karten/").append(localizeLayerType("de", type)).append("/in-undefined?loc=");
                break;
            case "PH":
                url.append("https://www.msn.com/en-ph/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "TH":
                url.append("https://www.msn.com/th-th/weather/maps/").append(localizeLayerType("th", type)).append("/in-undefined?loc=");
                break;
            case "ID":
                url.append("https://www.msn.com/id-id/cuaca/peta/").append(localizeLayerType("id", type)).append("/in-undefined?loc=");
                break;
            case "VN":
                url.append("https://www.msn.com/vi-vn/weather/maps/").append(localizeLayerType("vi", type)).append("/in-undefined?loc=");
                break;
            case "IL":
                url.append("https://www.msn.com/he-il/weather/maps/").append(localizeLayerType("ru", type)).append("/in-undefined?loc=");
                break;
            case "AE":
                if ("en".equals(locale))
                    url.append("https://www.msn.com/en-ae/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                else
                    url.append("https://www.msn.com/ar-ae/weather/maps/").append(localizeLayerType("ar", type)).append("/in-undefined?loc=");
                break;
            case "IE":
                url.append("https://www.msn.com/en-ie/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "HU":
                url.append("https://www.msn.com/hu-hu/idojaras/maps/").append(localizeLayerType("hu", type)).append("/in-undefined?loc=");
                break;
            case "PE":
                url.append("https://www.msn.com/es-pe/el-tiempo/mapas/").append(localizeLayerType("es", type)).append("/in-undefined?loc=");
                break;
            case "NZ":
                url.append("https://www.msn.com/en-nz/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "GR":
                url.append("https://www.msn.com/el-gr/weather/maps/").append(localizeLayerType("el", type)).append("/in-undefined?loc=");
                break;
            case "CL":
                url.append("https://www.msn.com/es-cl/el-tiempo/mapas/").append(localizeLayerType("es", type)).append("/in-undefined?loc=");
                break;
            case "MY":
                url.append("https://www.msn.com/en-my/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "VE":
                url.append("https://www.msn.com/es-ve/el-tiempo/mapas/").append(localizeLayerType("es", type)).append("/in-undefined?loc=");
                break;
            case "SG":
                url.append("https://www.msn.com/en-sg/weather/maps/").append(localizeLayerType("en", type)).append("/in-undefined?loc=");
                break;
            case "TR":
                url.append("https://www.msn.com/tr-tr/havadurumu/haritalar/").append(localizeLayerType("tr", type)).append("/in-undefined?loc=");
                break;
            // For unlisted countries, the language picks a regional page, and anything else gets
            // the English US page.
            default:
                Log.d(TAG, "_MsnRadarMapWebView._market: unsupported market:" + market);
                switch (locale) {
                    case "ru":
                        url.append("https://www.msn.com/ru-xl/weather/maps/").append(localizeLayerType("ru", type)).append("/in-undefined?loc=");
                        break;
                    case "fr":
                        url.append("https://www.msn.com/fr-xl/meteo/cartes/").append(localizeLayerType("fr", type)).append("/in-undefined?loc=");
                        break;
                    case "es":
                        url.append("https://www.msn.com/es-xl/el-tiempo/mapas/").append(localizeLayerType("es", type)).append("/in-undefined?loc=");
                        break;
                    default:
                        // This fallback fixes the wind path instead of using the saved type, so
                        // other saved layers open as wind here.
                        url.append("https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=");
                        break;
                }
        }

        // Example: for country US with language en and saved type "wind", the URL is the en-us
        // wind map followed by the Base64 location.
        url.append(locationParam);
        String urlString = url.toString();
        // When the URL is unchanged, the page is refreshed and the listener is not called, since
        // the layer did not change.
        if (urlString.equals(getCurrentUrl())) {
            refreshUrl();
        } else {
            loadUrl(urlString);
            // Reports the saved layer as a number, using the same mapping as getLayerIndex.
            if (onLayerChangedListener != null) {
                onLayerChangedListener.onLayerChanged(getCurrentLayer());
            }
        }
        Log.d(TAG, "_MsnRadarMapWebView.url=: " + urlString);
    }

    /**
     * Accepts 1 for temperature, 2 for precipitation and 3 for wind; any other number, including
     * 0, does nothing.
     */
    public void setLayer(int layer) {
        String type = null;
        switch (layer) {
            case 1:
                type = "temperature";
                break;
            case 2:
                type = "precipitation";
                break;
            case 3:
                type = "wind";
                break;
        }
        if (type != null) {
            RadarLayerItem item = null;
            // Looks up a matching layer reported by the page while holding the lock, then acts
            // after releasing it, so the click callback never runs while the lock is held.
            synchronized (layers) {
                for (RadarLayerItem l : layers) {
                    if (l.type.equals(type)) {
                        item = l;
                        break;
                    }
                }
            }
            // A layer the page has already reported is switched inside the page; if there is none,
            // the type is saved and the whole URL is rebuilt and loaded.
            if (item != null) {
                layerClickListener.onLayerClick(item);
            } else {
                setSaveType(type);
                loadMapUrl();
            }
        }
    }

    /**
     * A null provider is ignored and leaves the previous location in place.
     */
    public void setWeatherData(WeatherProvider weatherProvider) {
        if (weatherProvider == null) return;

        locationName = weatherProvider.getCurrent().cityName;
        // Locale.US and five decimals keep a dot as the separator whatever the device locale; for
        // example, 51.5 becomes "51.50000".
        latitude = String.format(Locale.US, "%.5f", weatherProvider.getCurrent().latitude);
        longitude = String.format(Locale.US, "%.5f", weatherProvider.getCurrent().longitude);
        // Example: the JSON {"x":"-0.12000","y":"51.50000"} is encoded as a single Base64 line,
        // since NO_WRAP adds no line breaks.
        locationParam = Base64.encodeToString(
                ("{\"x\":\"" + longitude + "\",\"y\":\"" + latitude + "\"}").getBytes(), Base64.NO_WRAP);
        // Builds and loads the map URL right away for the new location.
        loadMapUrl();
    }

    public void setOnLayerChangedListener(OnLayerChangedListener listener) {
        this.onLayerChangedListener = listener;
    }

    public interface OnLayerChangedListener {
        void onLayerChanged(int layer);
    }

    /**
     * Called by the harvesting script for each layer button every time it runs, on a WebView
     * bridge thread rather than the UI thread.
     */
    @JavascriptInterface
    public void submitLayers(int index, String layer, String className, String backgroundImage, boolean isSelected) {
        // Type names are lowercased with Locale.US, so comparisons with "temperature",
        // "precipitation" and "wind" do not depend on the device locale.
        String className2 = className.toLowerCase(Locale.US);
        String imageUrl = backgroundImage.replace("url(\"", "").replace("\")", "");
        Log.d(TAG, "submitLayers: " + index + "." + className2 + "." + layer + ", isSelected=" + isSelected);
        Log.d(TAG, "backgroundImage=" + backgroundImage);
        // Removes the earlier entry of the same type before adding the new one, so repeated
        // reports keep one item per type, and the refreshed item moves to the end.
        synchronized (layers) {
            for (int i = 0; i < layers.size(); i++) {
                if (layers.get(i).type.equals(className2)) {
                    layers.remove(i);
                    break;
                }
            }
            RadarLayerItem item = new RadarLayerItem(index, layer, className2, imageUrl);
            layers.add(item);
            // Only the active button updates currentLayerType; nothing is written to preferences
            // here.
            if (isSelected) {
                currentLayerType = className2;
            }
        }
    }
}
