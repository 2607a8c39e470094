/*
 * Forwards every page console message to the debug log under the map view's tag, and returns true
 * so WebView reports it handled.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleLogChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("_GoWeatherMapView", "_GoWeatherMapView.onConsoleMessage: " + consoleMessage.message());
        return true;
    }
}
