/*
 * Holds typed references into the activity_smart_info_setting layout, whose LinearLayout root
 * contains a fragment container, a banner container and an included title bar. Both inflate
 * overloads end in bind. bind looks up each child, throws on the first one missing, and only then
 * builds the instance through the private constructor. The root is passed twice, so rootView and
 * contentView always refer to the same object.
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

public final class ActivitySmartInfoSettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout contentView;
    public final FrameLayout fragmentLayout;
    public final FrameLayout layoutBanner;
    public final LayoutPagerTitleBaseBinding titleView;

    private ActivitySmartInfoSettingBinding(
            LinearLayout rootView,
            LinearLayout contentView,
            FrameLayout fragmentLayout,
            FrameLayout layoutBanner,
            LayoutPagerTitleBaseBinding titleView
    ) {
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

    public static ActivitySmartInfoSettingBinding bind(View view) {
        // The root doubles as contentView, so the view handed to bind must be a LinearLayout or
        // this cast throws ClassCastException.
        LinearLayout contentView = (LinearLayout) view;
        FrameLayout fragmentLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.fragment_layout, view);            if (fragmentLayout == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragment_layout)));            }
        FrameLayout layoutBanner = (FrameLayout) ViewFinder.findChildViewById(R.id.layout_banner, view);            if (layoutBanner == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_banner)));            }
        // The title bar comes from an included layout: it is found as a plain View and then handed
        // to LayoutPagerTitleBaseBinding.bind, whose own failures propagate out of this method.
        View titleView = ViewFinder.findChildViewById(R.id.titleView, view);            if (titleView == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleView)));            }
        LayoutPagerTitleBaseBinding titleView1 = LayoutPagerTitleBaseBinding.bind(titleView);
        return new ActivitySmartInfoSettingBinding(
                contentView,
                contentView,
                fragmentLayout,
                layoutBanner,
                titleView1);
    }

    public static ActivitySmartInfoSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySmartInfoSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; the explicit addView below does the attaching, so attachToParent true needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.activity_smart_info_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
