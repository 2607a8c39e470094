/*
 * Web chrome client that claims every page console message as handled, so none reach the default
 * output.
 */
package app.weather.holder;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class SilentChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return true;
    }
}
