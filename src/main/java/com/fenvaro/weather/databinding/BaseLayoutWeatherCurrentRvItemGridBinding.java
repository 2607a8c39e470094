/*
 * Gives typed access to one grid cell showing an icon, a name, a value and a unit inside a
 * LinearLayout root. inflate creates the tree and hands it to bind, which looks up the four
 * children in order. The holder is created only if all four exist. Name, value and unit are all
 * MarqueeText, and apart from the layout resource that value type is the only difference from the
 * linear item binding. A missing child raises a NullPointerException naming its ID instead of
 * returning a partial binding.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseLayoutWeatherCurrentRvItemGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView detailIconIv;

    @NonNull
    public final MarqueeText detailNameTv;

    @NonNull
    public final MarqueeText detailValueTv;

    @NonNull
    public final MarqueeText detailValueUnitTv;

    private BaseLayoutWeatherCurrentRvItemGridBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView detailIconIv, @NonNull MarqueeText detailNameTv,
            @NonNull MarqueeText detailValueTv, @NonNull MarqueeText detailValueUnitTv) {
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
    public static BaseLayoutWeatherCurrentRvItemGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the view is added exactly once, by the explicit addView
        // below. attachToParent true with a null parent fails there with NullPointerException.
        View root = inflater.inflate(R.layout.base_layout_weather_current_rv_item_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutWeatherCurrentRvItemGridBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run icon, name, value, unit, and id is reassigned before each, so only the first
        // absent child is reported. If both detail_name_tv and detail_value_unit_tv are missing,
        // the message names detail_name_tv.
        missingId: {
            id = R.id.detail_icon_iv;
            AppCompatImageView detailIconIv = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
            if (detailIconIv != null) {
                id = R.id.detail_name_tv;
                // The cast assumes a MarqueeText under this ID; any other view type gives
                // ClassCastException rather than the missing-view error.
                MarqueeText detailNameTv = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
                if (detailNameTv != null) {
                    id = R.id.detail_value_tv;
                    MarqueeText detailValueTv = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
                    if (detailValueTv != null) {
                        id = R.id.detail_value_unit_tv;
                        MarqueeText detailValueUnitTv = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
                        if (detailValueUnitTv != null) {
                            // The root is cast to LinearLayout only here, after all four children
                            // have been found.
                            return new BaseLayoutWeatherCurrentRvItemGridBinding((LinearLayout) rootView, detailIconIv, detailNameTv, detailValueTv, detailValueUnitTv);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
