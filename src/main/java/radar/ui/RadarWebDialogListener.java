/*
 * When clicked and not throttled, opens a RadarWebRadarDialog. It passes the dialog the web view's
 * radar bridge and the radar choice read back from the view's saved state.
 */
package radar.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

public final class RadarWebDialogListener implements View.OnClickListener{

    public final _RadarWebView webView;

    public RadarWebDialogListener(_RadarWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        if (AppGlobals.shouldThrottle()) return;
        RadarWebRadarDialog dialog = new RadarWebRadarDialog();
        // Both fields are set before show, so the dialog already has them when the fragment
        // manager creates its view.
        dialog.radarBridge = webView.radarBridge;
        dialog.initRadar = _RadarWebView.readSaveRadar(webView);
        // The web view's context must be an AppCompatActivity to reach its support fragment
        // manager; otherwise the cast throws.
        dialog.show(((AppCompatActivity) webView.getContext()).getSupportFragmentManager(), "_RadarWebViewRadarDialog");
    }
}
