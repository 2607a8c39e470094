package signals;

import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The web view that the ads SDK core runs in for signal collection: its page, session, retry count
 * and whether set-up has succeeded.
 */
public final class WebViewSignalCore {
    public final WebView webView;
    public final String url;
    public final String sessionId;
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    public WebViewSignalCore(WebView webView, String url, String sessionId) {
        this.webView = webView;
        this.url = url;
        this.sessionId = sessionId;
    }

    /** Loads the SDK core page into the web view (again). */
    public void loadSdkCore() {
        webView.loadUrl(url);
    }
}
