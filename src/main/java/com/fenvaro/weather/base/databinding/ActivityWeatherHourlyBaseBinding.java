/*
 * Binds the hourly-forecast layout to typed fields, so callers reach its views without repeated id
 * lookups. Either inflate overload builds the layout from its resource and passes the new root to
 * bind. bind resolves each required child by id in a fixed order and only then builds one
 * immutable holder, so a holder exists only when all twelve looked-up children are present. The
 * first child that cannot be found stops the lookup and becomes a NullPointerException naming that
 * id. The title area is exposed as a nested LayoutPagerTitleBaseBinding rather than as a raw view.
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
import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import forecast.weather.live.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityWeatherHourlyBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same view object here and in activityRoot, because the
   * root itself is the activity's root layout.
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
  public final TabRecyclerView hourlyRv;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tempTv;

  /**
   * Wraps the included title layout. bind builds it by handing the found title view to
   * LayoutPagerTitleBaseBinding.bind, which resolves the title's own children.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ActivityWeatherHourlyBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentTitleBar, @NonNull MarqueeText dateTv,
      @NonNull LinearLayout dateView, @NonNull View dividerView,
      @NonNull AppCompatTextView feelLikeTempTv, @NonNull ViewPager2 hourlyPager,
      @NonNull TabRecyclerView hourlyRv, @NonNull FrameLayout layoutBanner,
      @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView tempTv,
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
    this.hourlyRv = hourlyRv;
    this.layoutBanner = layoutBanner;
    this.loadingBar = loadingBar;
    this.tempTv = tempTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherHourlyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the new root gets no layout params from a container and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherHourlyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root rather than the parent,
    // while a non-null parent still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_weather_hourly_base, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherHourlyBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the root is not a LinearLayout, this cast throws ClassCastException before any child
      // lookup runs.
      LinearLayout activityRoot = (LinearLayout) rootView;

      // id is reassigned before every lookup, so after a break it still holds the id that was
      // missing. findChildViewById searches the root's descendants, not the root itself.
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

      id = R.id.hourly_rv;
      TabRecyclerView hourlyRv = (TabRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hourlyRv == null) {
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

      id = R.id.temp_tv;
      AppCompatTextView tempTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Found as a plain View because it is the root of an included layout; typed access to it
      // comes from the nested binding built next.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      // The lookups above run in a fixed order, so when several ids are absent only the first is
      // reported. For example, if both app_bar and tab-free hourly_rv were missing, the message
      // would name app_bar.
      return new ActivityWeatherHourlyBaseBinding((LinearLayout) rootView, activityRoot, appBar,
          contentTitleBar, dateTv, dateView, dividerView, feelLikeTempTv, hourlyPager, hourlyRv,
          layoutBanner, loadingBar, tempTv, binding_titleView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
