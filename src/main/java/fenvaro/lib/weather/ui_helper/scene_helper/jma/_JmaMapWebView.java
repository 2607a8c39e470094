/*
 * Shows the weather agency's map page for the location in weatherData, with a layer picker of six
 * buttons, a refresh button that swaps with a loading indicator, and a fullscreen button. The
 * chosen layer is stored in AppGlobals.preferences through static accessors, so every instance
 * shares it. setType and setWeatherData reload only when their value actually changes, and both
 * reload through loadMapUrl, which builds the page address from the layer and the current
 * coordinates. Navigations that the page starts itself are handed to other apps instead of loading
 * here. onSetup and onRelease switch the fullscreen button between calling showWebFragment and
 * calling hideWebFragment.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import app.webview.WebViewContainer;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaMapWebWidgetsBinding;

import forecast.weather.live.R;

import weather.WeatherProvider;

import java.util.Locale;
import java.util.Objects;

import weather.jma.JmaMapTypeClickListener;
import app.dialog.NoOpClickListener;
import weather.jma.JmaMapRefreshListener;
import weather.jma.JmaMapFetchListener;
import weather.jma.JmaMapStopListener;
import weather.jma.JmaWebDivButtonListener;

public class _JmaMapWebView extends WebViewContainer {

    public static final int DEFAULT_INDEX;

    /**
     * Its initialiser runs before the constructor body, so the button starts visible unless
     * setFullscreenBtnVisible is called later.
     */
    public boolean fullscreenBtnVisible = true;
    public BaseViewJmaMapWebWidgetsBinding binding;

    static {
        DEFAULT_INDEX = 0;
    }

    public _JmaMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot set to true adds the widget layout as children of this
        // container.
        binding = BaseViewJmaMapWebWidgetsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The view starts with the button row shown and the settings panel hidden;
        // shouldUseWrapper restores this state when the panel is open.
        binding.baseJmaWebDivBtn.setVisibility(VISIBLE);
        binding.baseJmaWebDivSettings.setVisibility(GONE);
        binding.baseJmaWebBtnType.setOnClickListener(new JmaWebDivButtonListener(this));
        binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeTvType.setText("台風情報");
        binding.baseJmaWebBtnTypeWarning.baseJmaWebTypeTvType.setText("気象警報・注意報");
        binding.baseJmaWebBtnTypeHimawari.baseJmaWebTypeTvType.setText("気象衛星ひまわり");
        binding.baseJmaWebBtnTypeTide.baseJmaWebTypeTvType.setText("潮位観測情報");
        binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeTvType.setText("噴火警報・噴火速報");
        binding.baseJmaWebBtnTypeEarthquake.baseJmaWebTypeTvType.setText("地震情報");
        binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeIvIcon.setImageResource(R.drawable._base_jma_map_typhoon);
        binding.baseJmaWebBtnTypeWarning.baseJmaWebTypeIvIcon.setImageResource(R.drawable._base_jma_map_warning);
        binding.baseJmaWebBtnTypeHimawari.baseJmaWebTypeIvIcon.setImageResource(R.drawable._base_jma_map_himawari);
        binding.baseJmaWebBtnTypeTide.baseJmaWebTypeIvIcon.setImageResource(R.drawable._base_jma_map_tide_height);
        binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeIvIcon.setImageResource(R.drawable._base_jma_map_volcano);
        binding.baseJmaWebBtnTypeEarthquake.baseJmaWebTypeIvIcon.setImageResource(R.drawable._base_jma_map_earthquake);
        // A single listener instance serves all six layer buttons.
        JmaMapTypeClickListener typeClickListener = new JmaMapTypeClickListener(this);
        binding.baseJmaWebBtnTypeTyphoon.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeWarning.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeHimawari.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeTide.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeVolcano.getRoot().setOnClickListener(typeClickListener);
        binding.baseJmaWebBtnTypeEarthquake.getRoot().setOnClickListener(typeClickListener);
        // Sets the starting icon to match the default layer; loadMapUrl later replaces it with the
        // icon of the stored layer.
        binding.baseJmaWebBtnType.setImageResource(R.drawable._base_jma_map_typhoon);
        // Giving the panel any click listener makes it clickable, so taps on empty parts of the
        // panel are consumed by it and do not reach the views beneath.
        binding.baseJmaWebDivSettings.setOnClickListener(NoOpClickListener.INSTANCE);
        binding.baseJmaWebBtnRefresh.setOnClickListener(new JmaMapRefreshListener(this));
        binding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
        binding.baseJmaWebBtnLoading.setVisibility(GONE);
        // This listener and icon hold only until onSetup or onRelease replace them.
        binding.baseJmaWebBtnFullscreen.setOnClickListener(new JmaMapFetchListener(this));
        binding.baseJmaWebBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        binding.baseJmaWebBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
        binding.baseJmaWebBtnCloseSettings.setOnClickListener(new JmaMapStopListener(this));
    }

    @Override
    public void onWebViewCreated(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("_JmaMapWebView", "onPageStarted: " + url);
                // While a page loads, the refresh button is hidden and the loading indicator is
                // shown; onPageFinished reverses this.
                binding.baseJmaWebBtnRefresh.setVisibility(GONE);
                binding.baseJmaWebBtnLoading.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("_JmaMapWebView", "onPageFinished: " + url);
                binding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
                binding.baseJmaWebBtnLoading.setVisibility(GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("_JmaMapWebView", "_JmaMapWebView.shouldOverrideUrlLoading: " + url);
                if (url != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("_JmaMapWebView", "No activity for: " + url, e);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onWebViewDestroyed(WebView webView) {
        // Drops the clients set in onWebViewCreated, so the WebView no longer holds the anonymous
        // client that refers to this container's binding.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
    }

    @Override
    public void onSetup() {
        binding.baseJmaWebBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while AppGlobals.shouldThrottle() returns true.
                if (AppGlobals.shouldThrottle()) return;
                showWebFragment();
            }
        });
        binding.baseJmaWebBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen);
        // Unlike onRelease, this respects the flag stored by setFullscreenBtnVisible.
        binding.baseJmaWebBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
    }

    @Override
    public void onRelease() {
        binding.baseJmaWebBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.shouldThrottle()) return;
                hideWebFragment();
            }
        });
        // Shows the exit icon and makes the button visible whatever fullscreenBtnVisible holds.
        binding.baseJmaWebBtnFullscreen.setImageResource(R.drawable._base_radar_function_fullscreen_exit);
        binding.baseJmaWebBtnFullscreen.setVisibility(VISIBLE);
    }

    @Override
    public boolean shouldUseWrapper() {
        // This has a side effect: if the settings panel is open, it closes the panel, brings back
        // the button row and returns true. Otherwise it changes nothing and returns false.
        if (binding.baseJmaWebDivSettings.getVisibility() == VISIBLE) {
            binding.baseJmaWebDivBtn.setVisibility(VISIBLE);
            binding.baseJmaWebDivSettings.setVisibility(GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onTick() {
        // Each script lookup is guarded with if(e), so an element the page lacks is skipped rather
        // than stopping the script; the class loop moves every matching element to 35px from the
        // top.
        hideElementById("unitmap-adsarea");
        hideElementById("unitmap-header");
        loadJavaScript("javascript:" +
            "(function(){ console.log('resetElementsSize:');" +
            "var e;" +
            "e = document.getElementById('unitmap-contentsinfo');" +
            "if(e){e.style.maxHeight='80%';}" +
            "e = document.getElementById('unitmap-infotime');" +
            "if(e){e.style.top='5px';}" +
            "e = document.getElementById('unitmap');" +
            "if(e){e.style.top='0px';}" +
            "e = document.getElementById('unitmap-background-color');" +
            "if(e){e.style.top='0px';}" +
            "var ele = document.getElementsByClassName('unitmap-information-space');" +
            "for (i = 0; i < ele.length; i++) {" +
            "ele[i].style.top='35px';" +
            "}" +
            "})();");
    }

    /**
     * The flag is always stored, but it is applied to the button only when hasCustomParent() is
     * false; otherwise the next call to onSetup applies it.
     */
    public void setFullscreenBtnVisible(boolean visible) {
        fullscreenBtnVisible = visible;
        if (!hasCustomParent()) {
            binding.baseJmaWebBtnFullscreen.setVisibility(fullscreenBtnVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Passing the stored value again does nothing. Passing null writes null through putString,
     * which removes the key, so getSaveType falls back to the typhoon layer. Because apply()
     * updates the in-memory preferences at once, loadMapUrl already reads the new value.
     */
    public void setType(String newType) {
        if (!Objects.equals(newType, getSaveType())) {
            setSaveType(newType);
            loadMapUrl();
        }
    }

    /**
     * Assigning this field directly skips the reload that setWeatherData performs.
     */
    public WeatherProvider weatherData;

    public void setWeatherData(WeatherProvider weatherData) {
        // Comparison uses equals, so an equal provider does not reload. Passing null clears the
        // field, and the current page stays because loadMapUrl then does nothing.
        if (!Objects.equals(weatherData, this.weatherData)) {
            this.weatherData = weatherData;
            loadMapUrl();
        }
    }

    public void loadMapUrl() {
        if (weatherData != null) {
            // Locale.US forces a '.' decimal point, so 35.68123 becomes "35.6812" in any device
            // locale; a comma-decimal default would put "35,6812" into the page address.
            String lat = String.format(Locale.US, "%.4f", weatherData.getCurrent().latitude);
            String lon = String.format(Locale.US, "%.4f", weatherData.getCurrent().longitude);
            // All six highlights are cleared first so that only the case chosen below turns one
            // back on.
            binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeIvBg.setVisibility(GONE);
            binding.baseJmaWebBtnTypeWarning.baseJmaWebTypeIvBg.setVisibility(GONE);
            binding.baseJmaWebBtnTypeHimawari.baseJmaWebTypeIvBg.setVisibility(GONE);
            binding.baseJmaWebBtnTypeTide.baseJmaWebTypeIvBg.setVisibility(GONE);
            binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeIvBg.setVisibility(GONE);
            binding.baseJmaWebBtnTypeEarthquake.baseJmaWebTypeIvBg.setVisibility(GONE);
            String saveType = getSaveType();
            // Any unrecognised stored string falls through to the typhoon layer. Each case sets
            // the picker icon, highlights one button and loads a fragment of the form #n/lat/lon/
            // followed by layer parameters; for example, the volcano case with 35.6812 and
            // 139.7671 ends in #4/35.6812/139.7671/&contents=volcano.
            switch (saveType) {
                case "loadWarningData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable._base_jma_map_warning);
                    binding.baseJmaWebBtnTypeWarning.baseJmaWebTypeIvBg.setVisibility(VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#6/" + lat + "/" + lon + "/&elem=root&contents=warning");
                    break;
                case "loadHimawariData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable._base_jma_map_himawari);
                    binding.baseJmaWebBtnTypeHimawari.baseJmaWebTypeIvBg.setVisibility(VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon + "/&elem=ir&contents=himawari");
                    break;
                case "loadTideLevelData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable._base_jma_map_tide_height);
                    binding.baseJmaWebBtnTypeTide.baseJmaWebTypeIvBg.setVisibility(VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#6/" + lat + "/" + lon + "/&contents=tidelevel");
                    break;
                case "loadVolcanoData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable._base_jma_map_volcano);
                    binding.baseJmaWebBtnTypeVolcano.baseJmaWebTypeIvBg.setVisibility(VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon + "/&contents=volcano");
                    break;
                case "loadEarthquakeData":
                    binding.baseJmaWebBtnType.setImageResource(R.drawable._base_jma_map_earthquake);
                    binding.baseJmaWebBtnTypeEarthquake.baseJmaWebTypeIvBg.setVisibility(VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon + "/&elem=int&contents=earthquake_map");
                    break;
                case "loadTyphoonData":
                default:
                    binding.baseJmaWebBtnType.setImageResource(R.drawable._base_jma_map_typhoon);
                    binding.baseJmaWebBtnTypeTyphoon.baseJmaWebTypeIvBg.setVisibility(VISIBLE);
                    loadUrl("https://www.jma.go.jp/bosai/map.html#4/" + lat + "/" + lon + "/&elem=root&typhoon=all&contents=typhoon");
                    break;
            }
        }
    }

    /**
     * Static and backed by one fixed key, so the layer is shared by all instances and outlives the
     * view; a missing key yields "loadTyphoonData".
     */
    private static String getSaveType() {
        return AppGlobals.preferences.getString("_JmaMapWebView_layer", "loadTyphoonData");
    }

    private static void setSaveType(String saveType) {
        AppGlobals.preferences.edit().putString("_JmaMapWebView_layer", saveType).apply();
    }
}
