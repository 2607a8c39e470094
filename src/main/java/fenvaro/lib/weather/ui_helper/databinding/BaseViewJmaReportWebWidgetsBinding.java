/*
 * Binds a widget layout's loading container and refresh image into typed final fields. The inflate
 * overloads build the view tree and always pass its root to bind, which looks up each child by ID.
 * Bind either returns a fully populated binding or throws, naming the first child it could not
 * find.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseViewJmaReportWebWidgetsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout baseJmaWebBtnLoading;

    @NonNull
    public final AppCompatImageView baseJmaWebBtnRefresh;

    private BaseViewJmaReportWebWidgetsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout baseJmaWebBtnLoading,
            @NonNull AppCompatImageView baseJmaWebBtnRefresh) {
        this.rootView = rootView;
        this.baseJmaWebBtnLoading = baseJmaWebBtnLoading;
        this.baseJmaWebBtnRefresh = baseJmaWebBtnRefresh;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseViewJmaReportWebWidgetsBinding bind(@NonNull View rootView) {

        // id always holds the ID being looked up, so the exception at the end names the view that
        // was missing. For example, if the loading container is found but the refresh image is
        // not, id is left at base_jma_web_btn_refresh.
        int id = R.id.base_jma_web_btn_loading;
        ConstraintLayout baseJmaWebBtnLoading = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, R.id.base_jma_web_btn_loading);
        if (baseJmaWebBtnLoading != null) {
            id = R.id.base_jma_web_btn_refresh;
            AppCompatImageView baseJmaWebBtnRefresh = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, R.id.base_jma_web_btn_refresh);
            if (baseJmaWebBtnRefresh != null) {
                // The root itself is cast, so bind throws ClassCastException unless the layout's
                // top element is a ConstraintLayout.
                return new BaseViewJmaReportWebWidgetsBinding((ConstraintLayout) rootView,
                        baseJmaWebBtnLoading, baseJmaWebBtnRefresh);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BaseViewJmaReportWebWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseViewJmaReportWebWidgetsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params without attaching the
        // root. The addView below does the attaching, so true with a null parent fails there.
        @NonNull View root = inflater.inflate(R.layout._base_view_jma_report_web_widgets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
