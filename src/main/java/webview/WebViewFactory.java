package webview;

import android.content.Context;

import com.fenvaro.weather.view.widget.GoWeatherWebView;

/**
 * The radar web view, made once and shared by the radar card and the full-screen radar dialog.
 */
public final class WebViewFactory {
    private static final WebViewFactory INSTANCE = new WebViewFactory();
    public static GoWeatherWebView cachedWebView;

    public static WebViewFactory getInstance() {
        return INSTANCE;
    }

    /** Makes a new radar web view and keeps it as the shared one. */
    public GoWeatherWebView create(Context context) {
        cachedWebView = new GoWeatherWebView(context, null, 0);
        return cachedWebView;
    }

    /** The shared radar web view, made on first use. */
    public GoWeatherWebView getWebView(Context context) {
        return cachedWebView != null ? cachedWebView : create(context);
    }
}
