package v2;

import android.content.Context;

import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

/**
 * One radar source of a _RadarWebView: it builds the page address for a place, trims the page
 * with scripts and switches its layers. Scripts, reloads and the layer indicator go through the
 * owning view.
 */
public abstract class RadarWebHelperBase {
    public final _RadarWebView radarWebView;

    public RadarWebHelperBase(_RadarWebView radarWebView) {
        this.radarWebView = radarWebView;
    }

    public final Context getContext() {
        return radarWebView.getContext();
    }

    public final void loadJavascript(String js) {
        radarWebView.loadJavaScript(js);
    }

    public final void runScript(String js) {
        radarWebView.loadJavaScript(js);
    }

    /** Loads the address for the view's place again, e.g. after the saved layer changed. */
    public final void reload() {
        radarWebView.loadRadarUrl();
    }

    /** 1 temperature, 2 rain, 3 wind, anything else none: marks that layer in the view. */
    public final void setLayerType(int layer) {
        radarWebView.updateLayerIndicator(layer);
    }

    public final void selectTab(int layer) {
        radarWebView.updateLayerIndicator(layer);
    }

    public abstract String buildUrl(String lat, String lon);

    /** True cancels the navigation to url. */
    public abstract boolean isBlockedUrl(String url);

    /** Runs while the page loads and again every 200 ms until it has loaded. */
    public abstract void hideOverlays();

    /** Runs on every tick of the view while it is shown. */
    public abstract void onPageFinished();

    public abstract void selectLayer(int layer);

    public abstract void showLayerDialog();

    /** What the page reports for each of its layer buttons through window.android. */
    public abstract void submitLayers(int index, String title, String layer, String imgUrl, boolean selected);
}
