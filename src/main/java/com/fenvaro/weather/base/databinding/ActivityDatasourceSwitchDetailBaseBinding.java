/*
 * Binds the activity_datasource_switch_detail_base layout: a confirm text view, a ViewPager, a
 * TabLayout and a nested title binding inside a LinearLayout root. inflate creates the layout and
 * calls bind. bind resolves the four children in order and throws naming the first missing id.
 * This class does not connect the TabLayout to the ViewPager.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_datasource_switch_detail_base.
 */
public final class ActivityDatasourceSwitchDetailBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ViewPager layoutDatasourcePager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding built from the view under R.id.titleView, so the title's children are reached
   * through it.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityDatasourceSwitchDetailBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull ViewPager layoutDatasourcePager,
      @NonNull TabLayout tabLayout, @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutDatasourcePager = layoutDatasourcePager;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatasourceSwitchDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityDatasourceSwitchDetailBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so root is the layout's own root and
    // parent only shapes its LayoutParams. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_datasource_switch_detail_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a LinearLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static ActivityDatasourceSwitchDetailBaseBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the throw after the block names the one that failed.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_datasource_pager;
      ViewPager layoutDatasourcePager = (ViewPager) StyleableAttrs.findChildViewById(rootView, id);
      if (layoutDatasourcePager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Wraps the title view in its own binding before the constructor runs.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // Reached only after all four lookups succeed. The root's cast to LinearLayout is checked
      // here, not earlier.
      return new ActivityDatasourceSwitchDetailBaseBinding((LinearLayout) rootView, btnConfirm,
          layoutDatasourcePager, tabLayout, binding_titleView);
    }
    // Example: with tab_layout absent, btn_confirm and layout_datasource_pager resolve, the third
    // lookup breaks with id = R.id.tab_layout, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
