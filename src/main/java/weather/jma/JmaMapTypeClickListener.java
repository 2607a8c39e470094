/*
 * One click handler for all the map type buttons. It compares the clicked view with each button
 * root in the web view's binding and passes the matching data-loading name to setType. Clicks are
 * dropped while AppGlobals.shouldThrottle() is true, and a view that matches no button does
 * nothing.
 */
package weather.jma;

import android.view.View;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

public final class JmaMapTypeClickListener implements View.OnClickListener {
    public JmaMapTypeClickListener(_JmaMapWebView jmaMapWebView) {
        webView = jmaMapWebView;
    }

    @Override
    public final void onClick(View v) {
        if (AppGlobals.shouldThrottle()) {
            return;
        }
        // Compares by identity, so only these exact root views match.
        if (v == webView.binding.baseJmaWebBtnTypeTyphoon.getRoot()) {
            webView.setType("loadTyphoonData");
        } else if (v == webView.binding.baseJmaWebBtnTypeWarning.getRoot()) {
            webView.setType("loadWarningData");
        } else if (v == webView.binding.baseJmaWebBtnTypeHimawari.getRoot()) {
            webView.setType("loadHimawariData");
        } else if (v == webView.binding.baseJmaWebBtnTypeTide.getRoot()) {
            webView.setType("loadTideLevelData");
        } else if (v == webView.binding.baseJmaWebBtnTypeVolcano.getRoot()) {
            webView.setType("loadVolcanoData");
        } else if (v == webView.binding.baseJmaWebBtnTypeEarthquake.getRoot()) {
            webView.setType("loadEarthquakeData");
        }
    }

    public final _JmaMapWebView webView;
}
