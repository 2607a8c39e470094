/*
 * Wraps the hourly section layout: a ConstraintLayout root with a LinearLayout, a RecyclerView,
 * forecast, title and sub-text views and a FrameLayout. Both inflate overloads end in bind, which
 * resolves each child in a fixed order and throws with the resource name of the first absent one.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainHolderHourlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout hourlyLayout;

  @NonNull
  public final RecyclerView hourlyRv;

  @NonNull
  public final ConstraintLayout layoutHourly;

  /**
   * Typed as MarqueeText, so the layout must declare that class or a subclass for the cast in bind
   * to succeed.
   */
  @NonNull
  public final MarqueeText mainHeaderForecast;

  @NonNull
  public final AppCompatTextView mainHeaderHourlySubText;

  @NonNull
  public final AppCompatTextView mainHeaderHourlyTitle;

  /**
   * Only located here; nothing in this class adds content to it.
   */
  @NonNull
  public final FrameLayout viewBannerAd;

  private LayoutMainHolderHourlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout hourlyLayout, @NonNull RecyclerView hourlyRv,
      @NonNull ConstraintLayout layoutHourly, @NonNull MarqueeText mainHeaderForecast,
      @NonNull AppCompatTextView mainHeaderHourlySubText,
      @NonNull AppCompatTextView mainHeaderHourlyTitle, @NonNull FrameLayout viewBannerAd) {
    this.rootView = rootView;
    this.hourlyLayout = hourlyLayout;
    this.hourlyRv = hourlyRv;
    this.layoutHourly = layoutHourly;
    this.mainHeaderForecast = mainHeaderForecast;
    this.mainHeaderHourlySubText = mainHeaderHourlySubText;
    this.mainHeaderHourlyTitle = mainHeaderHourlyTitle;
    this.viewBannerAd = viewBannerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; with attachToParent true it must be
    // non-null, since addView follows.
    View root = inflater.inflate(R.layout.layout_main_holder_hourly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderHourlyBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its ID.
    int id;
    // id is reassigned before every lookup so the code after the block names the child that
    // failed; with hourly_rv present and main_header_hourly_title absent, the message names
    // main_header_hourly_title.
    missingId: {
      id = R.id.hourly_layout;
      LinearLayout hourlyLayout = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (hourlyLayout == null) {
        break missingId;
      }

      id = R.id.hourly_rv;
      RecyclerView hourlyRv = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (hourlyRv == null) {
        break missingId;
      }

      // The root cast comes after the first two lookups, so a missing hourly_layout or hourly_rv
      // is reported even if the root is not a ConstraintLayout; otherwise a wrong root type fails
      // here with ClassCastException.
      ConstraintLayout layoutHourly = (ConstraintLayout) rootView;

      id = R.id.main_header_forecast;
      MarqueeText mainHeaderForecast = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderForecast == null) {
        break missingId;
      }

      id = R.id.main_header_hourly_sub_text;
      AppCompatTextView mainHeaderHourlySubText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderHourlySubText == null) {
        break missingId;
      }

      id = R.id.main_header_hourly_title;
      AppCompatTextView mainHeaderHourlyTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderHourlyTitle == null) {
        break missingId;
      }

      id = R.id.view_banner_ad;
      FrameLayout viewBannerAd = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewBannerAd == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; layoutHourly and the root argument are
      // the same object.
      return new LayoutMainHolderHourlyBinding((ConstraintLayout) rootView, hourlyLayout, hourlyRv,
          layoutHourly, mainHeaderForecast, mainHeaderHourlySubText, mainHeaderHourlyTitle,
          viewBannerAd);
    }
    // Reached only by break; getResourceName converts the remaining id into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
