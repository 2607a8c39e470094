package weather.jma;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

import app.weather.pages.AppGlobals;

/**
 * Reloads the report web view's current page on click, skipping the reload whenever
 * AppGlobals.shouldThrottle returns true.
 */
public final class WebViewClickListener implements View.OnClickListener {
    public final _JmaReportWebView webView;

    public WebViewClickListener(_JmaReportWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (!AppGlobals.shouldThrottle()) {
            webView.refreshUrl();
        }
    }
}
