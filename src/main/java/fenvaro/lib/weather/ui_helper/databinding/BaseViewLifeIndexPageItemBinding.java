/*
 * Binds one life index list item under a ConstraintLayout root: an icon, a _MarqueeTextView key
 * and a text value, looked up in that order. The inflate overloads feed bind a freshly inflated
 * item layout. A missing child stops the chain and throws with that child's resource name, so a
 * returned binding always has all three fields set.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseViewLifeIndexPageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView baseViewLifeIndexItemIvIcon;

    /**
     * Typed as _MarqueeTextView, so the element with this ID must be that class or a subclass, or
     * the cast in bind fails with ClassCastException.
     */
    @NonNull
    public final _MarqueeTextView baseViewLifeIndexItemTvKey;

    @NonNull
    public final AppCompatTextView baseViewLifeIndexItemTvValue;

    private BaseViewLifeIndexPageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView baseViewLifeIndexItemIvIcon,
            @NonNull _MarqueeTextView baseViewLifeIndexItemTvKey,
            @NonNull AppCompatTextView baseViewLifeIndexItemTvValue) {
        this.rootView = rootView;
        this.baseViewLifeIndexItemIvIcon = baseViewLifeIndexItemIvIcon;
        this.baseViewLifeIndexItemTvKey = baseViewLifeIndexItemTvKey;
        this.baseViewLifeIndexItemTvValue = baseViewLifeIndexItemTvValue;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BaseViewLifeIndexPageItemBinding bind(@NonNull View rootView) {

        // Tracks the ID under lookup. With the icon and key present but the value absent, id is
        // base_view_life_index_item_tv_value when the exception message is built.
        int id = R.id.base_view_life_index_item_iv_icon;
        AppCompatImageView baseViewLifeIndexItemIvIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, R.id.base_view_life_index_item_iv_icon);
        if (baseViewLifeIndexItemIvIcon != null) {
            id = R.id.base_view_life_index_item_tv_key;
            _MarqueeTextView baseViewLifeIndexItemTvKey = (_MarqueeTextView) StyleableAttrs.findChildViewById(rootView, R.id.base_view_life_index_item_tv_key);
            if (baseViewLifeIndexItemTvKey != null) {
                id = R.id.base_view_life_index_item_tv_value;
                AppCompatTextView baseViewLifeIndexItemTvValue = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, R.id.base_view_life_index_item_tv_value);
                if (baseViewLifeIndexItemTvValue != null) {
                    // All three children were found. The root cast requires a ConstraintLayout as
                    // the item layout's top element.
                    return new BaseViewLifeIndexPageItemBinding((ConstraintLayout) rootView,
                            baseViewLifeIndexItemIvIcon, baseViewLifeIndexItemTvKey,
                            baseViewLifeIndexItemTvValue);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BaseViewLifeIndexPageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseViewLifeIndexPageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent for layout params but never lets the inflater attach. When attachToParent
        // is true the addView below does so, which needs a non-null parent.
        @NonNull View root = inflater.inflate(R.layout._base_view_life_index_page_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root added by addView above stays attached to parent.
        return bind(root);
    }
}
