package l4;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the Japanese weather pages: JavaScript on, scripts that hide page parts, pages that
 * are handed to other apps, and a listener told whether a page loaded.
 */
public class BaseVideoWebView extends WebView {
    /** When set, the page's area drop-down is widened as well. */
    public boolean titleDropDownFullWidth;
    public LoadListener loadListener;

    /** hideLoading: the page loaded; onLoadStarted: it failed and the loading state stays. */
    public interface LoadListener {
        void hideLoading();

        void onLoadStarted();
    }

    public BaseVideoWebView(Context context) {
        super(context);
        init();
    }

    public BaseVideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setIOnLoadResultListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public LoadListener getIOnResult() {
        return loadListener;
    }

    /** The id goes into a quoted script literal, so it must not contain a quote. */
    public final void hideElementById(String id) {
        loadUrl("javascript:(function(){ var el = document.getElementById('" + id + "');"
                + "if (el) el.style.display='none';})();");
    }

    public final void hideElement(String id) {
        hideElementById(id);
    }

    public final void hideElementsByClassName(String className) {
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('" + className + "');"
                + "for (var i = 0; i < ele.length; i++) {ele[i].style.display='none';}})();");
    }

    /** Opens the address in another app instead of this view. */
    public final void handleExternalUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installed app handles this address; leave the page as it is
        }
    }

    public final void handleUrl(String url) {
        handleExternalUrl(url);
    }
}
