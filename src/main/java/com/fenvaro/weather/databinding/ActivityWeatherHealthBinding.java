/*
 * Collects the views of the weather health screen layout, inflated from
 * R.layout.activity_weather_health or bound to an existing tree. bind first casts the root to
 * LinearLayout and exposes it twice, as the private rootView and as the public activityRoot. It
 * then looks up four required ids in order, wrapping the title view in a nested
 * LayoutPagerTitleBaseBinding. The first null lookup stops the process and throws an exception
 * naming that id.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.LayoutPagerTitleBaseBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class ActivityWeatherHealthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView. It exists as a public field so callers can reach the
     * root without going through getRoot.
     */
    @NonNull
    public final LinearLayout activityRoot;

    @NonNull
    public final RecyclerView healthRv;

    /**
     * This is a nested binding over the included title layout, not a plain view.
     */
    @NonNull
    public final LayoutPagerTitleBaseBinding healthTitleView;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final FrameLayout progressCircular;

    /**
     * The constructor is private, so only bind can supply these references, after every lookup has
     * passed.
     */
    private ActivityWeatherHealthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityRoot,
                                         @NonNull RecyclerView healthRv,
                                         @NonNull LayoutPagerTitleBaseBinding healthTitleView,
                                         @NonNull FrameLayout layoutBanner,
                                         @NonNull FrameLayout progressCircular) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.healthRv = healthRv;
        this.healthTitleView = healthTitleView;
        this.layoutBanner = layoutBanner;
        this.progressCircular = progressCircular;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherHealthBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes no parent, so the returned root is unattached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherHealthBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // without a check. The parent is passed to inflate only to shape layout params; the
        // attaching is done separately.
        View root = inflater.inflate(R.layout.activity_weather_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeatherHealthBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup. A root that is not a LinearLayout fails at once with
        // ClassCastException, even if ids are missing too.
        LinearLayout activityRoot = (LinearLayout) rootView;

        // id stays outside the block so that, after a break, it still names the lookup that
        // returned null.
        int id;
        missingId:
        {
            id = R.id.health_rv;
            RecyclerView healthRv = (RecyclerView) StyleableAttrs.findChild(rootView, id);
            if (healthRv == null) {
                break missingId;
            }

            // The title is fetched as a plain View and converted right away. The conversion runs
            // before the layout_banner lookup.
            id = R.id.health_title_view;
            View healthTitleView = StyleableAttrs.findChild(rootView, id);
            if (healthTitleView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding binding_healthTitleView = LayoutPagerTitleBaseBinding.bind(healthTitleView);

            id = R.id.layout_banner;
            FrameLayout layoutBanner = (FrameLayout) StyleableAttrs.findChild(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = com.airbnb.lottie.R.id.progress_circular;
            FrameLayout progressCircular = (FrameLayout) StyleableAttrs.findChild(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            // rootView is cast again here. It succeeds because the cast at the top of bind already
            // passed on the same object.
            return new ActivityWeatherHealthBinding((LinearLayout) rootView, activityRoot, healthRv,
                    binding_healthTitleView, layoutBanner, progressCircular);
        }
        // This is reached only by a break. For example, a missing health_rv leaves id at
        // R.id.health_rv, and none of the other three lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
