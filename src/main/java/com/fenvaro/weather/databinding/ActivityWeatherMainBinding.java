/*
 * Gives typed access to the main weather screen, whose root is a DrawerLayout holding the main
 * content, a navigation view, two TextureVideoView instances and two shadow background views.
 * inflate reads R.layout.activity_weather_main and passes the tree to bind. bind looks up six ids
 * in order and turns the main content view into a nested LayoutWeatherMainContentBinding. Partway
 * through, it casts the root to DrawerLayout. The root is stored both as the private rootView and
 * as the public activityRoot.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.sprylab.android.widget.TextureVideoView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class ActivityWeatherMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * This is a nested binding, so views inside the main content are reached through its fields,
     * for example acMainContent.getRoot() for the content view itself.
     */
    @NonNull
    public final LayoutWeatherMainContentBinding acMainContent;

    @NonNull
    public final NavigationView acMainNavigationView;

    /**
     * This is the same object as rootView, exposed publicly, so getRoot and this field always
     * return one instance.
     */
    @NonNull
    public final DrawerLayout activityRoot;

    /**
     * textureView1 and textureView2 share a type. Each is tied to its own id, texture_view1 or
     * texture_view2, so swapping ids in the layout would swap these fields silently.
     */
    @NonNull
    public final TextureVideoView textureView1;

    @NonNull
    public final TextureVideoView textureView2;

    /**
     * These two fields are typed as plain View, so any widget class under these ids binds without
     * a cast failure.
     */
    @NonNull
    public final View viewScrollShadowBackground;

    @NonNull
    public final View viewShadowBackground;

    /**
     * The parameter order must match the single call in bind. Three neighbouring pairs share a
     * type, so a reordering would still compile.
     */
    private ActivityWeatherMainBinding(@NonNull DrawerLayout rootView,
                                       @NonNull LayoutWeatherMainContentBinding acMainContent,
                                       @NonNull NavigationView acMainNavigationView,
                                       @NonNull DrawerLayout activityRoot, @NonNull TextureVideoView textureView1,
                                       @NonNull TextureVideoView textureView2,
                                       @NonNull View viewScrollShadowBackground,
                                       @NonNull View viewShadowBackground) {
        this.rootView = rootView;
        this.acMainContent = acMainContent;
        this.acMainNavigationView = acMainNavigationView;
        this.activityRoot = activityRoot;
        this.textureView1 = textureView1;
        this.textureView2 = textureView2;
        this.viewScrollShadowBackground = viewScrollShadowBackground;
        this.viewShadowBackground = viewShadowBackground;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeatherMainBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes no parent, so the returned DrawerLayout is unattached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly. The parent is given to inflate only to derive layout params.
        View root = inflater.inflate(R.layout.activity_weather_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeatherMainBinding bind(@NonNull View rootView) {
        // id is kept outside the labeled block so its value after a break names the first missing
        // view.
        int id;
        missingId:
        {
            id = R.id.ac_main_content;
            // The content view is converted into its nested binding before the navigation view
            // lookup. Any failure inside that nested bind therefore surfaces before later missing
            // ids are reported.
            View acMainContent = StyleableAttrs.findChild(rootView, id);
            if (acMainContent == null) {
                break missingId;
            }
            LayoutWeatherMainContentBinding binding_acMainContent = LayoutWeatherMainContentBinding.bind(acMainContent);

            id = R.id.ac_main_navigationView;
            NavigationView acMainNavigationView = (NavigationView) StyleableAttrs.findChild(rootView, id);
            if (acMainNavigationView == null) {
                break missingId;
            }

            // This cast sits between the lookups. A root that is not a DrawerLayout passes the
            // first two checks and then throws ClassCastException here, before either texture view
            // is looked up.
            DrawerLayout activityRoot = (DrawerLayout) rootView;

            id = R.id.texture_view1;
            TextureVideoView textureView1 = (TextureVideoView) StyleableAttrs.findChild(rootView, id);
            if (textureView1 == null) {
                break missingId;
            }

            id = R.id.texture_view2;
            TextureVideoView textureView2 = (TextureVideoView) StyleableAttrs.findChild(rootView, id);
            if (textureView2 == null) {
                break missingId;
            }

            id = R.id.view_scroll_shadow_background;
            View viewScrollShadowBackground = StyleableAttrs.findChild(rootView, id);
            if (viewScrollShadowBackground == null) {
                break missingId;
            }

            id = R.id.view_shadow_background;
            View viewShadowBackground = StyleableAttrs.findChild(rootView, id);
            if (viewShadowBackground == null) {
                break missingId;
            }

            // This second cast cannot fail, because the same object already passed the
            // DrawerLayout cast above.
            return new ActivityWeatherMainBinding((DrawerLayout) rootView, binding_acMainContent,
                    acMainNavigationView, activityRoot, textureView1, textureView2, viewScrollShadowBackground,
                    viewShadowBackground);
        }
        // This is reached only by a break. For example, if texture_view2 is missing, id holds
        // R.id.texture_view2 and the two shadow lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
