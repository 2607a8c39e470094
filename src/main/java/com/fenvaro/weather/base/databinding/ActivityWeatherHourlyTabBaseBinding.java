/*
 * Binds the tabbed hourly-forecast layout to typed fields, holding a TabLayoutListeningScroll
 * where the untabbed hourly binding holds a TabRecyclerView. inflate creates the layout from its
 * resource and hands the root to bind. bind looks up twelve required children in a fixed order and
 * constructs the holder only after every lookup succeeds. The first missing child aborts the
 * lookup with a NullPointerException carrying that id's resource name. The title area is wrapped
 * in a nested LayoutPagerTitleBaseBinding built from the found title view.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.view.TabLayoutListeningScroll;
import com.google.android.material.appbar.AppBarLayout;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityWeatherHourlyTabBaseBinding implements ViewBinding {
  /**
   * Backs getRoot. bind assigns the same object here and to activityRoot, since the inflated root
   * is itself the activity root layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentTitleBar;

  @NonNull
  public final MarqueeText dateTv;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView feelLikeTempTv;

  @NonNull
  public final ViewPager2 hourlyPager;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Must be a TabLayoutListeningScroll in the layout. bind casts to that type, so a plain tab
   * layout under tab_layout would throw ClassCastException.
   */
  @NonNull
  public final TabLayoutListeningScroll tabLayout;

  @NonNull
  public final AppCompatTextView tempTv;

  /**
   * A nested binding over the included title layout, created from the view found under title_view.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Private; bind is the only caller, and it passes each view only after confirming its lookup was
   * non-null.
   */
  private ActivityWeatherHourlyTabBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentTitleBar, @NonNull MarqueeText dateTv,
      @NonNull LinearLayout dateView, @NonNull View dividerView,
      @NonNull AppCompatTextView feelLikeTempTv, @NonNull ViewPager2 hourlyPager,
      @NonNull FrameLayout layoutBanner, @NonNull ProgressBar loadingBar,
      @NonNull TabLayoutListeningScroll tabLayout, @NonNull AppCompatTextView tempTv,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.appBar = appBar;
    this.contentTitleBar = contentTitleBar;
    this.dateTv = dateTv;
    this.dateView = dateView;
    this.dividerView = dividerView;
    this.feelLikeTempTv = feelLikeTempTv;
    this.hourlyPager = hourlyPager;
    this.layoutBanner = layoutBanner;
    this.loadingBar = loadingBar;
    this.tabLayout = tabLayout;
    this.tempTv = tempTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherHourlyTabBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherHourlyTabBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the new root instead of the
    // parent. When a parent is given, its layout params are still generated.
    View root = inflater.inflate(R.layout.activity_weather_hourly_tab_base, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here, so callers pair attachment with a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherHourlyTabBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root to LinearLayout throws ClassCastException for any other root type, before
      // any child is looked up.
      LinearLayout activityRoot = (LinearLayout) rootView;

      // Each lookup first stores its id, so a break leaves id pointing at the view that was
      // absent. The search covers descendants only, not the root.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_title_bar;
      ConstraintLayout contentTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentTitleBar == null) {
        break missingId;
      }

      id = R.id.date_tv;
      MarqueeText dateTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.date_view;
      LinearLayout dateView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.feel_like_temp_tv;
      AppCompatTextView feelLikeTempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feelLikeTempTv == null) {
        break missingId;
      }

      id = R.id.hourly_pager;
      ViewPager2 hourlyPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (hourlyPager == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // Looked up between loading_bar and temp_tv, so when several ids are missing this order
      // decides which id appears in the error.
      id = R.id.tab_layout;
      TabLayoutListeningScroll tabLayout = (TabLayoutListeningScroll) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Kept as a plain View; the next line turns it into the title's own binding, which resolves
      // that layout's children.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // Reached only if all twelve lookups succeeded, so every field of the new holder is
      // non-null.
      return new ActivityWeatherHourlyTabBaseBinding((LinearLayout) rootView, activityRoot, appBar,
          contentTitleBar, dateTv, dateView, dividerView, feelLikeTempTv, hourlyPager, layoutBanner,
          loadingBar, tabLayout, tempTv, binding_titleView);
    }
    // Runs only after a break. getResourceName converts the stored numeric id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
