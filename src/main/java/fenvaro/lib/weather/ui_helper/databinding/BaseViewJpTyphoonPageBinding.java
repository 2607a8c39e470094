/*
 * Inflates a typhoon page layout and binds its single _JpTyphoonWebView child, exposing it
 * alongside the _HelperRootView root. Bind throws a NullPointerException naming the ID when that
 * child is absent.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.typhoon._JpTyphoonWebView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseViewJpTyphoonPageBinding implements ViewBinding {
    @NonNull
    private final _HelperRootView rootView;

    @NonNull
    public final _JpTyphoonWebView baseJpTyphoonWebView;

    private BaseViewJpTyphoonPageBinding(@NonNull _HelperRootView rootView,
            @NonNull _JpTyphoonWebView baseJpTyphoonWebView) {
        this.rootView = rootView;
        this.baseJpTyphoonWebView = baseJpTyphoonWebView;
    }

    @NonNull
    @Override
    public _HelperRootView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseViewJpTyphoonPageBinding bind(@NonNull View rootView) {

        int id = R.id.base_JpTyphoonWebView;
        _JpTyphoonWebView baseJpTyphoonWebView = (_JpTyphoonWebView) StyleableAttrs.findChildViewById(rootView, R.id.base_JpTyphoonWebView);
        // A null lookup result becomes a NullPointerException whose message ends with the full
        // resource name from getResourceName, not the numeric ID.
        if (baseJpTyphoonWebView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast requires the layout's top element to be a _HelperRootView; any other type
        // throws ClassCastException.
        return new BaseViewJpTyphoonPageBinding((_HelperRootView) rootView, baseJpTyphoonWebView);
    }

    @NonNull
    public static BaseViewJpTyphoonPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root is returned detached with no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseViewJpTyphoonPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. The root is attached by addView below, so true
        // with a null parent fails there, and a root already added stays attached if bind then
        // throws.
        @NonNull View root = inflater.inflate(R.layout._base_view_jp_typhoon_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
