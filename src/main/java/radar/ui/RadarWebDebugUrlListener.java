/*
 * When clicked, takes the text shown in the radar web view's debug URL field and opens it with an
 * ACTION_VIEW intent. Clicks are ignored whenever the global throttle check returns true.
 */
package radar.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarWebDebugUrlListener implements View.OnClickListener{

    public final _RadarWebView webView;

    public RadarWebDebugUrlListener(_RadarWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.shouldThrottle()) return;
        // The text is parsed exactly as displayed. If no installed app handles the resulting URI,
        // startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse(webView.binding.baseRadarMapTvDebugUrl.getText().toString());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        webView.getContext().startActivity(i);
    }
}
