/*
 * Click handler that calls shouldUseWrapper on the map web view, and skips the call while
 * AppGlobals.shouldThrottle() returns true.
 */
package weather.jma;

import android.view.View;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

public final class JmaMapStopListener implements View.OnClickListener {
    public JmaMapStopListener(_JmaMapWebView jmaMapWebView) {
        webView = jmaMapWebView;
    }

    @Override
    public final void onClick(View v) {
        if (AppGlobals.shouldThrottle()) {
            return;
        }
        webView.shouldUseWrapper();
    }

    public final _JmaMapWebView webView;
}
