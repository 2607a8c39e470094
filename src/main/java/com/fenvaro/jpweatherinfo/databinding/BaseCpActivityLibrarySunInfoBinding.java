/*
 * Binds the views of the base_cp_activity_library_sun_info layout to typed fields. inflate creates
 * the layout and hands its root to bind, which looks up seven views by id, builds a nested
 * BaseCpFragmentSunInfoBinding for the included info section, and throws if any view is absent, so
 * a returned binding has every field set. getRoot returns the ConstraintLayout root.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseCpActivityLibrarySunInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout divAdLayout;

    @NonNull
    public final ScrollView divContent;

    /**
     * A nested binding built from the included view, so its children are reached through it rather
     * than through rootView.
     */
    @NonNull
    public final BaseCpFragmentSunInfoBinding includeInfoLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCaledarSelect;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    private BaseCpActivityLibrarySunInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout divAdLayout, @NonNull ScrollView divContent,
            @NonNull BaseCpFragmentSunInfoBinding includeInfoLayout, @NonNull ImageView ivBack,
            @NonNull AppCompatImageView ivCaledarSelect, @NonNull ConstraintLayout titleBar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divAdLayout = divAdLayout;
        this.divContent = divContent;
        this.includeInfoLayout = includeInfoLayout;
        this.ivBack = ivBack;
        this.ivCaledarSelect = ivCaledarSelect;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCpActivityLibrarySunInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCpActivityLibrarySunInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so bind always receives the layout's own root; the
        // manual addView needs a non-null parent whenever attachToParent is true, or it throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.base_cp_activity_library_sun_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCpActivityLibrarySunInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Reaching the return inside this labeled block skips the error path below; only a break
        // lands there, with id set just before the lookup that returned null.
        missingId: {
            id = R.id.div_ad_layout;
            FrameLayout divAdLayout = StyleableAttrs.findView(rootView, id);
            if (divAdLayout == null) {
                break missingId;
            }

            id = R.id.div_content;
            ScrollView divContent = StyleableAttrs.findView(rootView, id);
            if (divContent == null) {
                break missingId;
            }

            id = R.id.include_info_layout;
            View includeInfoLayout = StyleableAttrs.findView(rootView, id);
            if (includeInfoLayout == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so a view missing inside the
            // included layout is reported before any later missing view here.
            BaseCpFragmentSunInfoBinding binding_includeInfoLayout = BaseCpFragmentSunInfoBinding.bind(includeInfoLayout);

            id = R.id.iv_back;
            ImageView ivBack = StyleableAttrs.findView(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_caledar_select;
            AppCompatImageView ivCaledarSelect = StyleableAttrs.findView(rootView, id);
            if (ivCaledarSelect == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = StyleableAttrs.findView(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = StyleableAttrs.findView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new BaseCpActivityLibrarySunInfoBinding((ConstraintLayout) rootView, divAdLayout,
                    divContent, binding_includeInfoLayout, ivBack, ivCaledarSelect, titleBar,
                    tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
