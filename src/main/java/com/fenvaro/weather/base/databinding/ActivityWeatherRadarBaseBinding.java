/*
 * Wraps the inflated radar screen layout with one final field per identified view. Both inflate
 * overloads inflate R.layout.activity_weather_radar_base and end in bind, which can also take a
 * view inflated elsewhere. bind treats the root as a LinearLayout, resolves six children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

/**
 * Only bind calls the private constructor, so every instance has passed the full set of lookups.
 */
public final class ActivityWeatherRadarBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final RelativeLayout adSwitchView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final FrameLayout radarLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final MarqueeText tvTitle;

  private ActivityWeatherRadarBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull RelativeLayout adSwitchView,
      @NonNull AppCompatImageButton btnBack, @NonNull FrameLayout layoutBanner,
      @NonNull FrameLayout radarLayout, @NonNull LinearLayout titleLayout,
      @NonNull MarqueeText tvTitle) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.adSwitchView = adSwitchView;
    this.btnBack = btnBack;
    this.layoutBanner = layoutBanner;
    this.radarLayout = radarLayout;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherRadarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherRadarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent, and that root is what bind must receive; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_weather_radar_base, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherRadarBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // A root of any other type fails this cast with ClassCastException before any child is
      // searched.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.ad_switch_view;
      RelativeLayout adSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (adSwitchView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.radar_layout;
      FrameLayout radarLayout = ViewBindings.findChildViewById(rootView, id);
      if (radarLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWeatherRadarBaseBinding((LinearLayout) rootView, activityRoot,
          adSwitchView, btnBack, layoutBanner, radarLayout, titleLayout, tvTitle);
    }
    // id keeps the value set before the failed lookup; if only btn_back is absent, id is
    // R.id.btn_back and the message ends with its full resource name, such as
    // "<package>:id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
