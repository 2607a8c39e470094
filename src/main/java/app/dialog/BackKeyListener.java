/*
 * Handles the back key for the radar dialog by reading the owner's isMapMode flag. When the page
 * is not in map mode, it injects a script that defines and then calls a function hiding the page's
 * settings elements. In map mode, it dismisses the dialog instead.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class BackKeyListener implements View.OnKeyListener {
    public final BaseRadarDialogFragment owner;

    public BackKeyListener(BaseRadarDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 0 is ACTION_DOWN, so only the press is consumed; the matching key-up and every
        // other key fall through with false.
        if (event.getAction() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this.owner.isMapMode) {
                WebView webView = owner.webView;
                try {
                    webView.loadUrl("javascript:function backToMap() { \n" +
                            "        $('.setting_wrapper').removeClass('setting-selected');" +
                            "        $('.seting_menu').removeClass('setting-unit-selected');" +
                            "        $('.setting-content-box').hide();" +
                            "        $('.setting_wrapper_cjcbd').hide();" +
                            "        $('.setting_warpper_mobile').hide();" +
                            "        return false;" +
                            "    }");

                    // The function must be defined by the previous loadUrl before this call can
                    // run it, and each back press redefines it.
                    webView.loadUrl("javascript:backToMap();");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                owner.dismiss();
            }
            // Both branches consume the press, so no other key handler sees it.
            return true;
        }
        return false;
    }
}
