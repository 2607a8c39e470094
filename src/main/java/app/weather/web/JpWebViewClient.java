/*
 * Tracks whether a page load succeeded for JpWeatherWebView. Starting a page sets the loading flag
 * and remembers its URL. A resource error from the page's host clears the flag, and so does a 404
 * or 500 on the page URL itself. When the page finishes, the owner's listener gets hideLoading if
 * the flag is still set, and onLoadStarted otherwise. A few URLs are handed to the owner instead
 * of being loaded.
 */
package app.weather.web;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public final class JpWebViewClient extends WebViewClient {
    public final JpWeatherWebView owner;
    /**
     * True from page start until an error counts against the page; read when the page finishes.
     */
    public boolean loading;
    public String currentUrl;

    public JpWebViewClient(JpWeatherWebView typhoonWebView) {
        this.owner = typhoonWebView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Finishing about:blank notifies no one.
        if (!"about:blank".equals(url)) {
            if (this.loading) {
                if (owner.getIOnResult() != null) {
                    owner.getIOnResult().hideLoading();
                }
            } else if (owner.getIOnResult() != null) {
                owner.getIOnResult().onLoadStarted();
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        loading = true;
        currentUrl = url;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        Objects.toString(request.getUrl());
        Objects.toString(error.getDescription());
        // Errors of resources from other hosts than the current page are ignored.
        if (request == null || request.getUrl() == null || request.getUrl().getHost() == null || currentUrl == null || currentUrl.contains(request.getUrl().getHost())) {
            loading = false;
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        // Only an exact match with the page URL counts. Other status codes are logged but leave
        // the flag set.
        if (request.getUrl().toString().equals(currentUrl)) {
            int statusCode = errorResponse.getStatusCode();
            Log.e("JpTyphoonWebView", "onReceivedHttpError: " + statusCode);
            if (404 == statusCode || 500 == statusCode) {
                loading = false;
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url != null) {
            // Three fixed site addresses and any URL ending in ".pdf" go to the owner's
            // handleExternalUrl. Returning true keeps the WebView from loading them.
            if (url.equals("https://www.jma.go.jp/jma/index.html") || url.equals("https://www.jma.go.jp/jma/kishou/info/coment.html") || url.equals("https://www.jma.go.jp/") || url.endsWith(".pdf")) {
                owner.handleExternalUrl(url);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
