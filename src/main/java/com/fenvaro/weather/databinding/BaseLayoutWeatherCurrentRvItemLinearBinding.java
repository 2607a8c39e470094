/*
 * Holds typed references to a row item with an icon, a name, a value and a unit, rooted at a
 * LinearLayout. Both inflate overloads end in bind, which resolves the four children in a fixed
 * order and builds the binding only once all are found. The value child is an AppCompatTextView
 * while name and unit are MarqueeText. Code that handles this binding alongside the grid one must
 * therefore not assume one type for detailValueTv. Any missing child aborts with a
 * NullPointerException naming that child's resource.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseLayoutWeatherCurrentRvItemLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView detailIconIv;

    @NonNull
    public final MarqueeText detailNameTv;

    /**
     * Declared as AppCompatTextView, unlike the name and unit fields.
     */
    @NonNull
    public final AppCompatTextView detailValueTv;

    @NonNull
    public final MarqueeText detailValueUnitTv;

    private BaseLayoutWeatherCurrentRvItemLinearBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView detailIconIv, @NonNull MarqueeText detailNameTv,
            @NonNull AppCompatTextView detailValueTv, @NonNull MarqueeText detailValueUnitTv) {
        this.rootView = rootView;
        this.detailIconIv = detailIconIv;
        this.detailNameTv = detailNameTv;
        this.detailValueTv = detailValueTv;
        this.detailValueUnitTv = detailValueUnitTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the result is unattached and keeps only
        // the root's own layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching happens below only when asked, and it needs a
        // non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.base_layout_weather_current_rv_item_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemLinearBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each failed null check falls through to the break, leaving id at
        // the child that was not found.
        missingId: {
            id = R.id.detail_icon_iv;
            AppCompatImageView detailIconIv = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
            if (detailIconIv != null) {
                id = R.id.detail_name_tv;
                MarqueeText detailNameTv = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
                if (detailNameTv != null) {
                    id = R.id.detail_value_tv;
                    // A view of another class under detail_value_tv throws ClassCastException
                    // here, not the missing-view error.
                    AppCompatTextView detailValueTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                    if (detailValueTv != null) {
                        id = R.id.detail_value_unit_tv;
                        MarqueeText detailValueUnitTv = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
                        if (detailValueUnitTv != null) {
                            return new BaseLayoutWeatherCurrentRvItemLinearBinding((LinearLayout) rootView, detailIconIv, detailNameTv, detailValueTv, detailValueUnitTv);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, an absent detail_icon_iv yields the fixed prefix followed by that ID's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
