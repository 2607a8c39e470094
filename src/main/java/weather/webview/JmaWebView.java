/*
 * A BaseTyphoonView that diverts three JMA pages to handleUrl instead of loading them, and calls
 * hideElement for unitmap-adsarea and unitmap-header on every draw.
 */
package weather.webview;

import android.content.Context;
import android.graphics.Canvas;

public final class JmaWebView extends BaseTyphoonView {


    public JmaWebView(Context context) {
        super(context);
    }

    @Override
    public final boolean shouldOverrideUrl(String url) {

        // Matching is by exact string, so a query string or a missing trailing slash falls through
        // and loads normally.
        if (url != null && (url.equals("https://www.jma.go.jp/jma/index.html")
                || url.equals("https://www.jma.go.jp/jma/kishou/info/coment.html")
                || url.equals("https://www.jma.go.jp/"))) {
            handleUrl(url);
            return true;
        }

        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        hideElement("unitmap-adsarea");
        hideElement("unitmap-header");
    }
}
