/*
 * Web view that installs its own JpWebViewClient, reapplies page layout tweaks on every draw, and
 * handles the back key by moving back through its history.
 */
package app.weather.web;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import l4.BaseVideoWebView;

public final class JpWeatherWebView extends BaseVideoWebView {

    public JpWeatherWebView(Context context) {
        super(context);
        new Handler(Looper.getMainLooper());
        setWebViewClient(new JpWebViewClient(this));
    }

    public final void applyLayoutTweaks() {
        hideElementById("unitmap-adsarea");
        hideElementsByClassName("area-toggle");

        // The inherited flag caps the width of the first area dropdown element on the page.
        if (titleDropDownFullWidth) {
            loadUrl("javascript:(function(){ console.log('setTitleDropDownFullWidth');document.getElementsByClassName('area-dropdown')[0].style.maxWidth='700px';})();");
        }

        hideElementsByClassName("ad-sp");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw, so the tweaks reach content that appears after loading, at the cost
        // of issuing script loads each frame.
        applyLayoutTweaks();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. Other keys, or an empty history, return false without
        // reaching super.
        if (keyCode != 4 || !canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }
}
