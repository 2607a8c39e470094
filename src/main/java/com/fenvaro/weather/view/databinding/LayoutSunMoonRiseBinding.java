/*
 * Holds the views of the sun and moon rise and set card: a moon trend view, a sun trend view, and
 * rise and fall titles and times under a LinearLayout root. inflate() builds the layout and hands
 * the root to bind(). bind() looks up each child by id and fails on the first one that is absent.
 * The resulting fields are final, so one binding always refers to the same view tree.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.jpweatherinfo.sun_moo_path.MoonRiseSetTrendView;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_sun_moon_rise.
 */
public final class LayoutSunMoonRiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MoonRiseSetTrendView moonTrendView;

  @NonNull
  public final SunRiseAndSetTrendView sunTrendView;

  @NonNull
  public final AppCompatTextView tvFallTime;

  @NonNull
  public final AppCompatTextView tvFallTitle;

  @NonNull
  public final AppCompatTextView tvRiseTime;

  @NonNull
  public final AppCompatTextView tvRiseTitle;

  /**
   * Private, so instances come only from bind(), which has already checked that every view exists.
   */
  private LayoutSunMoonRiseBinding(@NonNull LinearLayout rootView,
      @NonNull MoonRiseSetTrendView moonTrendView, @NonNull SunRiseAndSetTrendView sunTrendView,
      @NonNull AppCompatTextView tvFallTime, @NonNull AppCompatTextView tvFallTitle,
      @NonNull AppCompatTextView tvRiseTime, @NonNull AppCompatTextView tvRiseTitle) {
    this.rootView = rootView;
    this.moonTrendView = moonTrendView;
    this.sunTrendView = sunTrendView;
    this.tvFallTime = tvFallTime;
    this.tvFallTitle = tvFallTitle;
    this.tvRiseTime = tvRiseTime;
    this.tvRiseTitle = tvRiseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSunMoonRiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent, and it is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutSunMoonRiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // rather than the parent. That root is then added by hand only when asked.
    View root = inflater.inflate(R.layout.layout_sun_moon_rise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSunMoonRiseBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error below; only a complete set of views
    // reaches the constructor.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed.
      id = R.id.moon_trend_view;
      MoonRiseSetTrendView moonTrendView = (MoonRiseSetTrendView) StyleableAttrs.findChildViewById(rootView, id);
      if (moonTrendView == null) {
        break missingId;
      }

      id = R.id.sun_trend_view;
      SunRiseAndSetTrendView sunTrendView = (SunRiseAndSetTrendView) StyleableAttrs.findChildViewById(rootView, id);
      if (sunTrendView == null) {
        break missingId;
      }

      id = R.id.tv_fall_time;
      AppCompatTextView tvFallTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvFallTime == null) {
        break missingId;
      }

      id = R.id.tv_fall_title;
      AppCompatTextView tvFallTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvFallTitle == null) {
        break missingId;
      }

      id = R.id.tv_rise_time;
      AppCompatTextView tvRiseTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvRiseTime == null) {
        break missingId;
      }

      id = R.id.tv_rise_title;
      AppCompatTextView tvRiseTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvRiseTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root view of another type throws
      // ClassCastException.
      return new LayoutSunMoonRiseBinding((LinearLayout) rootView, moonTrendView, sunTrendView,
          tvFallTime, tvFallTitle, tvRiseTime, tvRiseTitle);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
