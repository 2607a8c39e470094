/*
 * Hosts a web map page inside a WebViewContainer and adapts it for display in the app.
 * setWeatherData builds the page URL from the provider's current coordinates and loads it. The
 * WebViewClient installed in onWebViewCreated shows a loading view in place of the refresh button
 * while a page loads, and sends each tapped link to an outside activity. onTick hides two page
 * elements and injects script that resets element positions and sizes.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.typhoon;

import forecast.weather.data.StringConcat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import app.webview.WebViewContainer;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaReportWebWidgetsBinding;

import weather.WeatherProvider;

import java.util.Locale;

public class _JpTyphoonWebView extends WebViewContainer {

    public BaseViewJmaReportWebWidgetsBinding binding;

    /**
     * Inflating with attachToParent set to true adds the layout's views as children of this
     * container. binding keeps the references that the page callbacks later use to swap the
     * refresh and loading views.
     */
    public _JpTyphoonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflate the layout using view binding
        binding = BaseViewJmaReportWebWidgetsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.baseJmaWebBtnRefresh.setOnClickListener(v -> refreshUrl());
    }

    @Override
    public final void onSetup() {

    }

    @Override
    public final void onRelease() {

    }

    @Override
    public final boolean shouldUseWrapper() {
        return false;
    }

    @Override
    public final void onWebViewCreated(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("_JpTyphoonWebView", "onPageStarted: " + url);
                // Only the loading view shows while a page loads, and onPageFinished restores the
                // refresh button, so a page that never finishes leaves the refresh button hidden.
                binding.baseJmaWebBtnRefresh.setVisibility(View.GONE);
                binding.baseJmaWebBtnLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("_JpTyphoonWebView", "onPageFinished: " + url);
                binding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
                binding.baseJmaWebBtnLoading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("_JpTyphoonWebView", "_JpTyphoonWebView.shouldOverrideUrlLoading: " + url);
                // Every non-null URL goes to an ACTION_VIEW activity and true is returned, so
                // tapped links never load inside this WebView. If no activity matches the URI,
                // the link is only logged.
                if (url != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("_JpTyphoonWebView", "No activity for: " + url, e);
                    }
                    return true;
                }
                // Only a null URL reaches this line, so the default WebViewClient behaviour
                // decides that case.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public final void onWebViewDestroyed(WebView webView) {

    }

    /**
     * Every call repeats the hiding and the resizing, so elements the page adds or restyles after
     * one call are adjusted again on the next.
     */
    @Override
    public final void onTick() {
        // 隐藏元素
        hideElementById("unitmap-adsarea");
        hideElementById("unitmap-header");
        // Each lookup is guarded by if(e), so a missing id is skipped and does not stop the
        // script; the class loop sets top to 35px on every matching element and does nothing when
        // none match.
        String resetElementsSizeJs = "javascript:(function(){ " +
                "console.log('resetElementsSize:');var e;" +
                "e = document.getElementById('unitmap-contentsinfo');if(e){e.style.maxHeight='80%';}" +
                "e = document.getElementById('unitmap-infotime');if(e){e.style.top='5px';}" +
                "e = document.getElementById('unitmap');if(e){e.style.top='0px';}" +
                "e = document.getElementById('unitmap-background-color');if(e){e.style.top='0px';}" +
                "var ele = document.getElementsByClassName('unitmap-information-space');" +
                "for (i = 0; i < ele.length; i++) {ele[i].style.top='35px';}" +
                "})();";
        loadJavaScript(resetElementsSizeJs);
    }

    public void setWeatherData(WeatherProvider weatherProvider) {
        // A null provider leaves the page that is already loaded unchanged.
        if (weatherProvider != null) {
            // Locale.US with four decimals keeps the decimal separator a dot whatever the device
            // locale; for example, latitude 35.68 and longitude 139.767 give the fragment
            // #4/35.6800/139.7670/ followed by the typhoon query parameters.
            loadUrl(StringConcat.concat("https://www.jma.go.jp/bosai/map.html", "#4/",
                            String.format(Locale.US, "%.4f", Double.valueOf(weatherProvider.getCurrent().latitude)), "/",
                            String.format(Locale.US, "%.4f", Double.valueOf(weatherProvider.getCurrent().longitude)))
                    .append("/&elem=root&typhoon=all&contents=typhoon")
                    .toString());
        }
    }
}
