/*
 * Gives typed access to a layout rooted at a CardView, covering a linear holder, an inner card, a
 * frame container and an embedded title. Both inflate overloads end in bind, which finds each
 * required child by ID in a fixed order. The binding is built only after every lookup succeeds. A
 * missing child stops construction with a NullPointerException naming that resource, so callers
 * never get a partly filled binding.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderTitleBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

/**
 * Instances come only from bind because the constructor is private, and every field is final and
 * set once.
 */
public final class BaseLayoutMainHolderMsnBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout holderMsn;

    @NonNull
    public final CardView holderMsnCard;

    @NonNull
    public final CardView msnCard;

    @NonNull
    public final FrameLayout msnLayout;

    @NonNull
    public final BaseLayoutMainHolderTitleBinding titleView;

    private BaseLayoutMainHolderMsnBinding(@NonNull CardView rootView, @NonNull LinearLayout holderMsn,
            @NonNull CardView holderMsnCard, @NonNull CardView msnCard, @NonNull FrameLayout msnLayout,
            @NonNull BaseLayoutMainHolderTitleBinding titleView) {
        this.rootView = rootView;
        this.holderMsn = holderMsn;
        this.holderMsnCard = holderMsnCard;
        this.msnCard = msnCard;
        this.msnLayout = msnLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutMainHolderMsnBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached view tree, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutMainHolderMsnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here so the inflater never attaches, though the parent still
        // supplies layout parameters. Attaching is done below under the caller's flag, and
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.base_layout_main_holder_msn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutMainHolderMsnBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the first child found
        // missing. For example, an absent msn_card leaves id at R.id.msn_card.
        missingId: {
            id = R.id.holder_msn;
            LinearLayout holderMsn = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
            if (holderMsn != null) {
                // Nothing is looked up here: the root itself is cast, so holderMsnCard and
                // getRoot() are the same object. A root that is not a CardView fails with
                // ClassCastException.
                CardView holderMsnCard = (CardView) rootView;
                id = R.id.msn_card;
                CardView msnCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
                if (msnCard != null) {
                    id = R.id.msn_layout;
                    FrameLayout msnLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
                    if (msnLayout != null) {
                        id = R.id.titleView;
                        View titleView = StyleableAttrs.findChildViewById(rootView, id);
                        if (titleView != null) {
                            // The included title is wrapped in its own binding, so its children
                            // are reached through titleView.
                            BaseLayoutMainHolderTitleBinding baseLayoutMainHolderTitleBinding = BaseLayoutMainHolderTitleBinding.bind(titleView);
                            return new BaseLayoutMainHolderMsnBinding((CardView) rootView, holderMsn, holderMsnCard, msnCard, msnLayout, baseLayoutMainHolderTitleBinding);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName returns the full package:type/entry name, which the exception message
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
