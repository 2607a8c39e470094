/*
 * Click handler that reloads the map web view through refreshUrl, and does nothing while
 * AppGlobals.shouldThrottle() returns true.
 */
package weather.jma;

import android.view.View;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

public final class JmaMapRefreshListener implements View.OnClickListener {
    public JmaMapRefreshListener(_JmaMapWebView jmaMapWebView) {
        webView = jmaMapWebView;
    }

    @Override
    public final void onClick(View v) {
        if (AppGlobals.shouldThrottle()) {
            return;
        }
        webView.refreshUrl();
    }

    public final _JmaMapWebView webView;
}
