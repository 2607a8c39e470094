/*
 * Binds the activity_weather_cloth_recommend_base layout to final typed fields: a LinearLayout
 * root holding a fragment container, a banner container and an included title bar. inflate creates
 * the view and delegates to bind. bind resolves the children in order, stops at the first missing
 * one with a NullPointerException, and otherwise returns a new instance.
 * ActivityWeatherClothRecommendBase reads titleView from this binding to set the title text and
 * the back button handler.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenvaro.weather.base.R;

import util.ViewFinder;

public final class ActivityWeatherClothRecommendBaseBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout contentView;
    public final FrameLayout fragmentLayout;
    public final FrameLayout layoutBanner;
    public final LayoutPagerTitleBaseBinding titleView;

    private ActivityWeatherClothRecommendBaseBinding(
            LinearLayout rootView,
            LinearLayout contentView,
            FrameLayout fragmentLayout,
            FrameLayout layoutBanner,
            LayoutPagerTitleBaseBinding titleView
    ) {
        // rootView and contentView receive the same object from bind, so getRoot and contentView
        // are interchangeable.
        this.rootView = rootView;
        this.contentView = contentView;
        this.fragmentLayout = fragmentLayout;
        this.layoutBanner = layoutBanner;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWeatherClothRecommendBaseBinding bind(View view) {
        LinearLayout contentView = (LinearLayout) view;
        // The thrown message appends getResourceName of the missing ID, which gives package, type
        // and entry, for example ending in id/fragment_layout.
        FrameLayout fragmentLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.fragment_layout, view);            if (fragmentLayout == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragment_layout)));            }
        FrameLayout layoutBanner = (FrameLayout) ViewFinder.findChildViewById(R.id.layout_banner, view);            if (layoutBanner == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_banner)));            }
        View titleView = ViewFinder.findChildViewById(R.id.titleView, view);            if (titleView == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleView)));            }
        LayoutPagerTitleBaseBinding titleView1 = LayoutPagerTitleBaseBinding.bind(titleView);
        return new ActivityWeatherClothRecommendBaseBinding(
                contentView,
                contentView,
                fragmentLayout,
                layoutBanner,
                titleView1);
    }

    public static ActivityWeatherClothRecommendBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherClothRecommendBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params here; the view joins parent through addView
        // below when attachToParent is true, and a null parent then throws NullPointerException.
        View view = inflater.inflate(R.layout.activity_weather_cloth_recommend_base, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
