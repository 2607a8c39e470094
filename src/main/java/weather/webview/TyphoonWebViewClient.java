/*
 * Tracks page-load state for a BaseTyphoonView and reports it through the view's getIOnResult()
 * callback. onPageStarted sets pageLoading to true. It is cleared by an error whose host appears
 * in currentUrl or has no readable host, or by a 404 or 500 response for exactly currentUrl.
 * onPageFinished then calls hideLoading if the flag is still set and onLoadStarted if it was
 * cleared. Navigation decisions are delegated to the view's shouldOverrideUrl.
 */
package weather.webview;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public final class TyphoonWebViewClient extends WebViewClient {

    public boolean pageLoading;
    public final BaseTyphoonView webView;

    public TyphoonWebViewClient(BaseTyphoonView webView) {
        this.webView = webView;
    }

    @Override
    public void onLoadResource(WebView web, String url) {
        super.onLoadResource(web, url);
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        // Finishing about:blank is ignored, so loading a blank page triggers neither callback.
        if ("about:blank".equals(url)) return;

        // The flag is not reset here; it stays as it is until the next onPageStarted or error.
        if (pageLoading) {
            if (webView.getIOnResult() != null) {
                webView.getIOnResult().hideLoading();
            }
        } else {
            if (webView.getIOnResult() != null) {
                webView.getIOnResult().onLoadStarted();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageLoading = true;

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Objects.toString(request.getUrl());
        Objects.toString(error.getDescription());
        String host;
        // When the request URL or its host is null, the check is skipped and the error clears
        // pageLoading.
        if (request != null && request.getUrl() != null
                && (host = request.getUrl().getHost()) != null) {
            String currentUrl;
            // Errors from other hosts (e.g. sub-resources) do not mark the page as failed
            if ((currentUrl = webView.currentUrl) != null && !currentUrl.contains(host)) {
                return;
            }
        }

        pageLoading = false;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        String urlPath = request.getUrl().toString();
        // Only an exact string match with currentUrl counts; for that page any status is logged,
        // but only 404 and 500 clear the flag.
        if (urlPath.equals(webView.currentUrl)) {
            int statusCode = errorResponse.getStatusCode();
            Log.e("BaseTyphoonView", "onReceivedHttpError: " + statusCode);
            if (404 == statusCode || 500 == statusCode) {
                pageLoading = false;
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Objects.requireNonNull(webView);
        return super.shouldInterceptRequest(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL; otherwise the default
        // WebViewClient decision applies.
        if (webView.shouldOverrideUrl(url)) return true;
        return super.shouldOverrideUrlLoading(view, url);
    }
}
