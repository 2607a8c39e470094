/*
 * Shows a weather agency report page with a refresh button that swaps with a loading indicator
 * while a page loads. As in the map view, navigations the page starts itself go to other apps, and
 * onTick hides the page's header, footer, breadcrumb and back-to-top elements. Zoom is turned on,
 * and the setup, release and destroy hooks do nothing.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import app.webview.WebViewContainer;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaReportWebWidgetsBinding;

import weather.jma.WebViewClickListener;

public class _JmaReportWebView extends WebViewContainer {

    public static final int DEFAULT_INDEX;

    public BaseViewJmaReportWebWidgetsBinding binding;

    static {
        DEFAULT_INDEX = 0;
    }

    public _JmaReportWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BaseViewJmaReportWebWidgetsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The same listener instance, given this container, handles every refresh tap.
        binding.baseJmaWebBtnRefresh.setOnClickListener(new WebViewClickListener(this));
    }

    @Override
    public void onWebViewCreated(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("_JmaReportWebView", "onPageStarted: " + url);
                // While a page loads, the refresh button is hidden and the loading indicator is
                // shown; onPageFinished swaps them back.
                binding.baseJmaWebBtnRefresh.setVisibility(GONE);
                binding.baseJmaWebBtnLoading.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("_JmaReportWebView", "onPageFinished: " + url);
                binding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
                binding.baseJmaWebBtnLoading.setVisibility(GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("_JmaReportWebView", "_JmaReportWebView.shouldOverrideUrlLoading: " + url);
                // Any non-null URL opens through ACTION_VIEW and returns true even when no app can
                // handle it, so the WebView never navigates away by itself; only null falls
                // through to the default handling.
                if (url != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("_JmaReportWebView", "No activity for: " + url, e);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        WebSettings settings = webView.getSettings();
        // Turns on zoom and the WebView's built-in zoom controls for the report pages.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
    }

    /**
     * Left empty, so the clients set in onWebViewCreated stay attached to the WebView.
     */
    @Override
    public void onWebViewDestroyed(WebView webView) {
    }

    @Override
    public void onSetup() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onTick() {
        // Removes page parts by id and by class name on each tick.
        hideElementById("header_area");
        hideElementsByClass("breadcrumb2");
        hideElementsByClass("plugin clr");
        hideElementsByClass("totop");
        hideElementById("footer_area");
    }

    /**
     * Always returns false, because this view has no settings panel to close.
     */
    @Override
    public boolean shouldUseWrapper() {
        return false;
    }
}
