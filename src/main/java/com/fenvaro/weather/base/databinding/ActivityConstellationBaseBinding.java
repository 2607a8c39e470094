/*
 * Binds a layout with a CoordinatorLayout root holding an app bar, a tab layout, a MainViewPager,
 * two header LinearLayouts, an icon with name and date text views, a change text view, and a
 * loading row with progress bar, error text and refresh text view, plus a title bar. inflate
 * builds the tree and hands it to bind. bind looks up fourteen children, binds the title child
 * through LayoutPagerTitleBaseBinding, and passes the root twice, once as rootView and once as
 * activityRoot. A failed lookup stops bind before construction, so every field of a built binding
 * is set.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenvaro.weather.view.widget.view.MainViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_constellation_base.
 */
public final class ActivityConstellationBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by id; this is the root view itself.
   */
  @NonNull
  public final CoordinatorLayout activityRoot;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout constellationHeaderLayout;

  /**
   * This is a custom pager type from this app, so the cast in bind needs exactly that class, or a
   * subclass, at constellation_page.
   */
  @NonNull
  public final MainViewPager constellationPage;

  @NonNull
  public final TabLayout constellationTabLayout;

  @NonNull
  public final LinearLayout currentConstellationHeaderLayout;

  @NonNull
  public final AppCompatTextView errorTextTv;

  @NonNull
  public final AppCompatTextView itemChangeBtn;

  @NonNull
  public final AppCompatTextView itemConstellationDateTv;

  @NonNull
  public final AppCompatImageView itemConstellationIcon;

  @NonNull
  public final AppCompatTextView itemConstellationNameTv;

  @NonNull
  public final LinearLayout loadingErrorLayout;

  /**
   * A standard android.widget.ProgressBar rather than an AppCompat widget, and it is cast to that
   * type in bind.
   */
  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final AppCompatTextView refreshBtn;

  /**
   * This holds the nested title layout's binding, built from the child with id titleView, rather
   * than the raw view.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Argument order matches the fields and the call in bind; activityRoot comes right after
   * rootView and receives the same object.
   */
  private ActivityConstellationBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRoot, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout constellationHeaderLayout, @NonNull MainViewPager constellationPage,
      @NonNull TabLayout constellationTabLayout,
      @NonNull LinearLayout currentConstellationHeaderLayout,
      @NonNull AppCompatTextView errorTextTv, @NonNull AppCompatTextView itemChangeBtn,
      @NonNull AppCompatTextView itemConstellationDateTv,
      @NonNull AppCompatImageView itemConstellationIcon,
      @NonNull AppCompatTextView itemConstellationNameTv, @NonNull LinearLayout loadingErrorLayout,
      @NonNull ProgressBar progressCircular, @NonNull AppCompatTextView refreshBtn,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.appBar = appBar;
    this.constellationHeaderLayout = constellationHeaderLayout;
    this.constellationPage = constellationPage;
    this.constellationTabLayout = constellationTabLayout;
    this.currentConstellationHeaderLayout = currentConstellationHeaderLayout;
    this.errorTextTv = errorTextTv;
    this.itemChangeBtn = itemChangeBtn;
    this.itemConstellationDateTv = itemConstellationDateTv;
    this.itemConstellationIcon = itemConstellationIcon;
    this.itemConstellationNameTv = itemConstellationNameTv;
    this.loadingErrorLayout = loadingErrorLayout;
    this.progressCircular = progressCircular;
    this.refreshBtn = refreshBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same instance that activityRoot holds.
    return rootView;
  }

  @NonNull
  public static ActivityConstellationBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityConstellationBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The tree is attached by hand below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_constellation_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a CoordinatorLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static ActivityConstellationBaseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips construction and runs the error lines, with id
    // naming the failed lookup.
    missingId: {
      // Lookups start at app_bar because activityRoot needs none; otherwise they follow the field
      // order.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constellation_header_layout;
      LinearLayout constellationHeaderLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (constellationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.constellation_page;
      MainViewPager constellationPage = (MainViewPager) StyleableAttrs.findChildViewById(rootView, id);
      if (constellationPage == null) {
        break missingId;
      }

      id = R.id.constellation_tab_layout;
      TabLayout constellationTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (constellationTabLayout == null) {
        break missingId;
      }

      id = R.id.current_constellation_header_layout;
      LinearLayout currentConstellationHeaderLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (currentConstellationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.error_text_tv;
      AppCompatTextView errorTextTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (errorTextTv == null) {
        break missingId;
      }

      id = R.id.item_change_btn;
      AppCompatTextView itemChangeBtn = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemChangeBtn == null) {
        break missingId;
      }

      id = R.id.item_constellation_date_tv;
      AppCompatTextView itemConstellationDateTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemConstellationDateTv == null) {
        break missingId;
      }

      id = R.id.item_constellation_icon;
      AppCompatImageView itemConstellationIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemConstellationIcon == null) {
        break missingId;
      }

      id = R.id.item_constellation_name_tv;
      AppCompatTextView itemConstellationNameTv = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemConstellationNameTv == null) {
        break missingId;
      }

      id = R.id.loading_error_layout;
      LinearLayout loadingErrorLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      // A different view type under progress_circular throws ClassCastException here rather than
      // producing the missing-view error.
      ProgressBar progressCircular = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      AppCompatTextView refreshBtn = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // This is the last step before construction. If titleView is the only missing child, the
      // message names it after thirteen successful lookups.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // Both of the first two arguments are the root, the same value getRoot later returns.
      return new ActivityConstellationBaseBinding((CoordinatorLayout) rootView,
          (CoordinatorLayout) rootView, appBar, constellationHeaderLayout, constellationPage,
          constellationTabLayout, currentConstellationHeaderLayout, errorTextTv, itemChangeBtn,
          itemConstellationDateTv, itemConstellationIcon, itemConstellationNameTv,
          loadingErrorLayout, progressCircular, refreshBtn, binding_titleView);
    }
    // Reached only through a break. For example, a layout without refresh_btn fails here after
    // twelve successful lookups, and the message names refresh_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
