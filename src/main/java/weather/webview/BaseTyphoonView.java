package weather.webview;

import android.content.Context;

import l4.BaseVideoWebView;

public abstract class BaseTyphoonView extends BaseVideoWebView {

    public BaseTyphoonView(Context context) {
        super(context);
        // The client reads currentUrl and shouldOverrideUrl back from this view.
        setWebViewClient(new TyphoonWebViewClient(BaseTyphoonView.this));
    }

    public String currentUrl;

    @Override
    public final void loadUrl(String url) {
        super.loadUrl(url);
        // Recorded so the client can tell errors on the page's host from others.
        currentUrl = url;
    }

    /** Returns true when the URL has been handled here and must not be loaded by the WebView. */
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

}
