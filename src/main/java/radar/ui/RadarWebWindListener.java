/*
 * When clicked and not throttled, asks the web view's radar source to select layer number 3.
 * RadarWebLayerController maps that number to the wind key.
 */
package radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarWebWindListener implements View.OnClickListener{

    public final _RadarWebView webView;

    public RadarWebWindListener(_RadarWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.shouldThrottle()) return;
        webView.radarSource.selectLayer(3);
    }
}
