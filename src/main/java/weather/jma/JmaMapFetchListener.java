/*
 * Opens the map web view's web fragment on click, unless AppGlobals.shouldThrottle() returns true,
 * in which case the click is ignored.
 */
package weather.jma;

import android.view.View;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

public final class JmaMapFetchListener implements View.OnClickListener {
    public JmaMapFetchListener(_JmaMapWebView jmaMapWebView) {
        webView = jmaMapWebView;
    }

    @Override
    public final void onClick(View v) {
        if (AppGlobals.shouldThrottle()) {
            return;
        }
        webView.showWebFragment();
    }

    public final _JmaMapWebView webView;
}
