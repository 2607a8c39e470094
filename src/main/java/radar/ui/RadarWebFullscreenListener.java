/*
 * When clicked, asks the radar web view to show its web fragment. Any click that the global
 * throttle rejects is dropped without effect.
 */
package radar.ui;

import android.view.View;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarWebFullscreenListener implements View.OnClickListener{

    public final _RadarWebView webView;

    public RadarWebFullscreenListener(_RadarWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.shouldThrottle()) return;
        webView.showWebFragment();
    }
}
