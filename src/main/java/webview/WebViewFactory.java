package webview;

import android.content.Context;

import com.fenvaro.weather.view.widget.GoWeatherWebView;

/**
 * Keeps the one radar web view that the main-screen radar card and the full-screen radar dialog
 * pass between them.
 */
public final class WebViewFactory {
    private static final WebViewFactory INSTANCE = new WebViewFactory();

    /** The shared view once made; null before. */
    public static GoWeatherWebView cachedWebView;

    public static WebViewFactory getInstance() {
        return INSTANCE;
    }

    /** The shared view, made on first use. */
    public GoWeatherWebView getWebView(Context context) {
        if (cachedWebView == null) {
            cachedWebView = create(context);
        }
        return cachedWebView;
    }

    public GoWeatherWebView create(Context context) {
        return new GoWeatherWebView(context, null, 0);
    }
}
