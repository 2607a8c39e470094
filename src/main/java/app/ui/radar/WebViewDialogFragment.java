/*
 * Shows a registered WebViewContainer in a full-screen dialog, looked up in
 * WebViewContainer.instances by the "webViewId" argument. onCreateView moves the web view out of
 * its current parent into the dialog layout, recording that parent, the child index and the layout
 * params; onDestroyView puts it back at that index and clears the record. The dialog holds the web
 * view so that Back is ignored while shouldUseWrapper returns true.
 */
package app.ui.radar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import forecast.weather.live.R;

import app.weather.pages.AppGlobals;
import app.webview.WebViewContainer;

public class WebViewDialogFragment extends DialogFragment {

    public static final String TAG = WebViewDialogFragment.class.getSimpleName();

    /**
     * Non-null only after onCreateView took the web view; otherwise it stays or is reset to null
     * so onDestroyView restores nothing.
     */
    public WebViewContainer webView;
    public ViewGroup webViewParent, bannerContainer;
    public Object adHandle;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new WebViewDialog(requireContext(), getTheme());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No arguments, no id, an unknown id or a web view with a custom parent all end in
        // dismiss() and a null view.
        if (getArguments() != null) {
            String webViewId = getArguments().getString("webViewId");
            if (webViewId != null) {
                Log.d(TAG, "_BaseWebViewDialogFragment.onCreateView: mWebViewId=" + webViewId);
                webView = WebViewContainer.instances.get(webViewId);
                if (webView != null && !webView.hasCustomParent()) {
                    View inflated = inflater.inflate(R.layout._base_dialog_fragment_web_view, container, false);
                    webViewParent = inflated.findViewById(R.id.base_web_view_parent);
                    // Move the web view out of its own parent into this dialog.
                    if (webView.originalParent == null && webView.getParent() != null) {
                        // Moved only when not already moved and currently attached; otherwise it
                        // stays where it is but is still given to the dialog. The fields are read
                        // before removeView detaches it.
                        webView.originalParent = (ViewGroup) webView.getParent();
                        webView.originalLayoutParams = webView.getLayoutParams();
                        webView.originalIndex = webView.originalParent.indexOfChild(webView);
                        webView.originalParent.removeView(webView);
                        webViewParent.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        // onRelease runs once the view is in the dialog; onDestroyView calls
                        // onSetup after moving it back.
                        webView.onRelease();
                    }
                    // getDialog can return null here, so the web view is handed over only when a
                    // dialog exists.
                    WebViewDialog dialog = (WebViewDialog) getDialog();
                    if (dialog != null) {
                        dialog.webView = webView;
                    }
                    bannerContainer = inflated.findViewById(R.id.base_layout_banner_ads);
                    AppGlobals.settings.onLoad();
                    adHandle = null;
                    return inflated;
                } else {
                    webView = null;
                }
            }
        }
        // Every failed lookup reaches this point with webView null.
        dismiss();
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Put the web view back into its original parent.
            if (webView.originalParent != null) {
                // Example: a view taken as child 2 of its parent is re-added at index 2 with its
                // old layout params. Clearing originalParent lets a later onCreateView move it
                // again, since that move requires it to be null.
                webViewParent.removeView(webView);
                webView.originalParent.addView(webView, webView.originalIndex, webView.originalLayoutParams);
                webView.originalParent = null;
                webView.originalLayoutParams = null;
                webView.onSetup();
            }
        }
        // bannerContainer is set only on the path that called onLoad, so onCleanup pairs with it.
        if (bannerContainer != null) {
            AppGlobals.settings.onCleanup();
            adHandle = null;
        }
    }

    public static final class WebViewDialog extends Dialog {
        public WebViewContainer webView;

        public WebViewDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public final void dismiss() {
            super.dismiss();
            // Once dismissed, the dialog stops holding the web view.
            webView = null;
        }

        @Override
        public final void onBackPressed() {
            // Back is swallowed while shouldUseWrapper returns true; otherwise the default
            // handling closes the dialog.
            boolean isConsumed = webView != null && webView.shouldUseWrapper();
            if (!isConsumed) {
                super.onBackPressed();
            }
        }
    }

}
