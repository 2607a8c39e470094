/*
 * Receives callbacks from script running in a WebView page. Once an instance is registered with
 * addJavascriptInterface, the page can call each @JavascriptInterface method by name, and @Keep
 * stops code shrinking from renaming or removing those methods. The methods share no state, and
 * each writes a debug log under the tag WindyJavaScript.
 */
package com.fenvaro.weather.view.radar.windy;

import app.util.StateHelper;

import forecast.weather.data.StringConcat;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

/**
 * Bridge for the Windy radar page. Apart from _onMyLocation_Particles_PressureFinish,
 * each callback logs and then throws a NullPointerException.
 */
public class WindyJavaScript {

    /**
     * The WebView invokes bridge methods like this one on its own background thread, not the main
     * thread.
     */
    @JavascriptInterface
    @Keep
    public void _onStartGetRadarLayerList() {
        Log.d("WindyJavaScript", "_onStartGetRadarLayerList: ");
        throw null;
    }

    /**
     * The bridge converts id and title from the page's JavaScript number and string arguments
     * before they arrive here.
     */
    @JavascriptInterface
    @Keep
    public void _onLayerItemRead(int id, String title) {
        Log.d("WindyJavaScript", "_onLayerItemRead: " + id + "   " + title);
        throw null;
    }

    @JavascriptInterface
    @Keep
    public void _onLayerItemReadFinish() {
        Log.d("WindyJavaScript", "_onLayerItemReadFinish: ");
        throw null;
    }

    @JavascriptInterface
    @Keep
    public void _onLayerItemSelected(int id, boolean selected) {
        Log.d("WindyJavaScript", "_onLayerItemSelected: " + id + "  " + selected);
        throw null;
    }

    @JavascriptInterface
    @Keep
    public void _onObserveSelectedLayer() {
        Log.d("WindyJavaScript", "_onObserveSelectedLayer: ");
        throw null;
    }

    @JavascriptInterface
    @Keep
    public void _onRadarParticlesSwitchState(boolean state) {
        Log.d("WindyJavaScript", "_onRadarParticlesSwitchState: " + state + "  ");
        throw null;
    }

    @JavascriptInterface
    @Keep
    public void _onMyLocation_Particles_PressureFinish() {
        Log.d("WindyJavaScript", "_onMyLocation_Particles_PressureFinish: ");
    }

    @JavascriptInterface
    @Keep
    public void _onRadarIsoLinesSwitchState(boolean state) {
        Log.d("WindyJavaScript", "_onRadarIsoLinesSwitchState:   " + state + "  ");
        throw null;
    }

    @JavascriptInterface
    @Keep
    public void _onRadarSwitchMenuTitle(String currentTitle, String particlesTitle,
                                        String isoLinesTitle) {
        // The log text is built in two steps: StringConcat joins the first five pieces, and
        // isoLinesTitle is handed to StateHelper.logAppended separately, with the same tag the
        // other callbacks use.
        StateHelper.logAppended(StringConcat.concat("_onRadarSwitchMenuTitle: ",
                currentTitle, "  ", particlesTitle, "  "), isoLinesTitle, "WindyJavaScript");
        throw null;
    }

}
