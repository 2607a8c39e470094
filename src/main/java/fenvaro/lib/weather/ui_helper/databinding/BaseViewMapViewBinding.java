/*
 * Wraps a layout whose root is a Google Maps MapView. There are no child lookups, so bind only
 * rejects null and casts the root.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import forecast.weather.live.R;

public final class BaseViewMapViewBinding implements ViewBinding {
    @NonNull
    private final MapView rootView;

    private BaseViewMapViewBinding(@NonNull MapView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public MapView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseViewMapViewBinding bind(@NonNull View rootView) {
        // A null argument throws a NullPointerException with message "rootView", so a binding
        // never holds a null root.
        java.util.Objects.requireNonNull(rootView, "rootView");
        // A root of any other class throws ClassCastException here.
        return new BaseViewMapViewBinding((MapView) rootView);
    }

    @NonNull
    public static BaseViewMapViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseViewMapViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; addView below runs only when attachToParent is
        // true and then needs a non-null parent.
        @NonNull View root = inflater.inflate(R.layout._base_view_map_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
