/*
 * Binds an alert header whose ConstraintLayout root holds an icon image, a second image and a
 * message text. inflate builds the view tree and bind resolves the three children in order. The
 * binding is constructed once all three are present. The root is exposed twice, through getRoot()
 * and as holderTopDivMessage. A missing child raises a NullPointerException naming its ID.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class LayoutHeaderAlertBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout holderTopDivMessage;

    @NonNull
    public final AppCompatImageView holderTopIvMessageIcon;

    @NonNull
    public final AppCompatImageView holderTopIvMessageMore;

    @NonNull
    public final AppCompatTextView holderTopTvMessage;

    private LayoutHeaderAlertBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout holderTopDivMessage,
            @NonNull AppCompatImageView holderTopIvMessageIcon,
            @NonNull AppCompatImageView holderTopIvMessageMore,
            @NonNull AppCompatTextView holderTopTvMessage) {
        this.rootView = rootView;
        this.holderTopDivMessage = holderTopDivMessage;
        this.holderTopIvMessageIcon = holderTopIvMessageIcon;
        this.holderTopIvMessageMore = holderTopIvMessageMore;
        this.holderTopTvMessage = holderTopTvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeaderAlertBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached tree for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeaderAlertBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; with attachToParent true the view is added below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_header_alert_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeaderAlertBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails at
            // once with ClassCastException, before id is set.
            ConstraintLayout holderTopDivMessage = (ConstraintLayout) rootView;
            id = R.id.holder_top_iv_message_icon;
            // From here id is set before each lookup, so the error names the first absent child.
            // For example, if the icon exists but holder_top_iv_message_more does not, that ID is
            // reported.
            AppCompatImageView holderTopIvMessageIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
            if (holderTopIvMessageIcon != null) {
                id = R.id.holder_top_iv_message_more;
                AppCompatImageView holderTopIvMessageMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
                if (holderTopIvMessageMore != null) {
                    id = R.id.holder_top_tv_message;
                    AppCompatTextView holderTopTvMessage = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                    if (holderTopTvMessage != null) {
                        return new LayoutHeaderAlertBaseBinding((ConstraintLayout) rootView, holderTopDivMessage,
                                holderTopIvMessageIcon, holderTopIvMessageMore, holderTopTvMessage);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the full resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
