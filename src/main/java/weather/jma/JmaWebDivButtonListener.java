/*
 * Click handler that hides baseJmaWebDivBtn and shows baseJmaWebDivSettings (8 is GONE, 0 is
 * VISIBLE); unlike the other map listeners, it does no throttle check.
 */
package weather.jma;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

public final class JmaWebDivButtonListener implements View.OnClickListener {
    public JmaWebDivButtonListener(_JmaMapWebView jmaMapWebView) {
        webView = jmaMapWebView;
    }

    @Override
    public final void onClick(View v) {
        webView.binding.baseJmaWebDivBtn.setVisibility(8);
        webView.binding.baseJmaWebDivSettings.setVisibility(0);
    }

    public final _JmaMapWebView webView;
}
