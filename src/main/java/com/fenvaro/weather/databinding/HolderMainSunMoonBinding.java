/*
 * Binds a sun and moon section, giving typed access to a switch container, sun and moon icons, a
 * constraint container, a SunRiseLayout, a nested title binding and two text views. inflate
 * produces the view tree and passes it to bind. bind looks up each child in a fixed sequence and
 * builds the binding only when all eight lookups succeed. The title child is turned into its own
 * binding before the last two text views are searched. A failed lookup throws a
 * NullPointerException naming the missing ID.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderTitleBinding;
import com.fenvaro.weather.view.widget.sun_moon.SunRiseLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

/**
 * Built only through bind, with final public fields for direct use by whoever holds the binding.
 */
public final class HolderMainSunMoonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout cbSwitch;

    @NonNull
    public final LinearLayout holderSunMoon;

    @NonNull
    public final ImageView ivMoon;

    @NonNull
    public final ImageView ivSun;

    @NonNull
    public final ConstraintLayout smParentView;

    /**
     * Typed as SunRiseLayout, so sun_moon_view must be declared with that class or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final SunRiseLayout sunMoonView;

    /**
     * This is a nested binding rather than a raw view, giving access to the included title's own
     * children.
     */
    @NonNull
    public final BaseLayoutMainHolderTitleBinding titleView;

    @NonNull
    public final TextView tvMoonPhase;

    @NonNull
    public final TextView tvTime;

    private HolderMainSunMoonBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cbSwitch,
            @NonNull LinearLayout holderSunMoon, @NonNull ImageView ivMoon, @NonNull ImageView ivSun,
            @NonNull ConstraintLayout smParentView, @NonNull SunRiseLayout sunMoonView,
            @NonNull BaseLayoutMainHolderTitleBinding titleView, @NonNull TextView tvMoonPhase,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.cbSwitch = cbSwitch;
        this.holderSunMoon = holderSunMoon;
        this.ivMoon = ivMoon;
        this.ivSun = ivSun;
        this.smParentView = smParentView;
        this.sunMoonView = sunMoonView;
        this.titleView = titleView;
        this.tvMoonPhase = tvMoonPhase;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderMainSunMoonBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached tree; callers add getRoot() themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderMainSunMoonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so attaching happens once, below. With attachToParent
        // true the parent must be non-null.
        View root = inflater.inflate(R.layout.holder_main_sun_moon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderMainSunMoonBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so whichever check fails first leaves its ID there for the
        // error message.
        missingId: {
            id = R.id.cb_switch;
            ConstraintLayout cbSwitch = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
            if (cbSwitch != null) {
                // The root is cast rather than searched, right after cb_switch is found, so
                // holderSunMoon and getRoot() are the same view. A root that is not a LinearLayout
                // fails here with ClassCastException.
                LinearLayout holderSunMoon = (LinearLayout) rootView;
                id = R.id.iv_moon;
                ImageView ivMoon = (ImageView) StyleableAttrs.findChildViewById(rootView, id);
                if (ivMoon != null) {
                    id = R.id.iv_sun;
                    ImageView ivSun = (ImageView) StyleableAttrs.findChildViewById(rootView, id);
                    if (ivSun != null) {
                        id = R.id.sm_parent_view;
                        ConstraintLayout smParentView = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
                        if (smParentView != null) {
                            id = R.id.sun_moon_view;
                            SunRiseLayout sunMoonView = (SunRiseLayout) StyleableAttrs.findChildViewById(rootView, id);
                            if (sunMoonView != null) {
                                id = R.id.titleView;
                                View titleView = StyleableAttrs.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    // The title binding is made before tv_moon_phase and tv_time
                                    // are looked up, so it is created even on a call that then
                                    // fails for one of those two.
                                    BaseLayoutMainHolderTitleBinding baseLayoutMainHolderTitleBinding = BaseLayoutMainHolderTitleBinding.bind(titleView);
                                    id = R.id.tv_moon_phase;
                                    TextView tvMoonPhase = (TextView) StyleableAttrs.findChildViewById(rootView, id);
                                    if (tvMoonPhase != null) {
                                        id = R.id.tv_time;
                                        TextView tvTime = (TextView) StyleableAttrs.findChildViewById(rootView, id);
                                        if (tvTime != null) {
                                            // rootView goes in twice, as the private root and as
                                            // holderSunMoon.
                                            return new HolderMainSunMoonBinding((LinearLayout) rootView, cbSwitch,
                                                    holderSunMoon, ivMoon, ivSun, smParentView, sunMoonView, baseLayoutMainHolderTitleBinding, tvMoonPhase, tvTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without tv_time arrives here with id equal to R.id.tv_time, and
        // the message ends in that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
