/*
 * Wraps the header layout: a ConstraintLayout root holding temperature, min and max, description,
 * forecast and wind texts, an inner ConstraintLayout and an included alert section. bind resolves
 * each child by ID in a fixed order and throws, naming the first missing one; the alert view is
 * handed to LayoutHeaderAlertBaseBinding.bind and its result kept as a nested binding. Both
 * inflate overloads funnel into bind.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainHolderHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, cast at the start of bind.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * A nested binding, not a View: the included alert section's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutHeaderAlertBaseBinding mainHeaderAlert;

  @NonNull
  public final AppCompatTextView mainHeaderDesc;

  @NonNull
  public final MarqueeText mainHeaderForecast;

  @NonNull
  public final AppCompatTextView mainHeaderMaxTamp;

  @NonNull
  public final AppCompatTextView mainHeaderMinTamp;

  @NonNull
  public final AppCompatTextView mainHeaderTemp;

  @NonNull
  public final MarqueeText mainHeaderWind;

  @NonNull
  public final ConstraintLayout viewDescTemp;

  private LayoutMainHolderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull LayoutHeaderAlertBaseBinding mainHeaderAlert,
      @NonNull AppCompatTextView mainHeaderDesc, @NonNull MarqueeText mainHeaderForecast,
      @NonNull AppCompatTextView mainHeaderMaxTamp, @NonNull AppCompatTextView mainHeaderMinTamp,
      @NonNull AppCompatTextView mainHeaderTemp, @NonNull MarqueeText mainHeaderWind,
      @NonNull ConstraintLayout viewDescTemp) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.mainHeaderAlert = mainHeaderAlert;
    this.mainHeaderDesc = mainHeaderDesc;
    this.mainHeaderForecast = mainHeaderForecast;
    this.mainHeaderMaxTamp = mainHeaderMaxTamp;
    this.mainHeaderMinTamp = mainHeaderMinTamp;
    this.mainHeaderTemp = mainHeaderTemp;
    this.mainHeaderWind = mainHeaderWind;
    this.viewDescTemp = viewDescTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_main_holder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHolderHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to report its ID.
    ConstraintLayout layoutHeader = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of another type fails with
    // ClassCastException and no missing-ID message.
    int id;
    missingId: {
      id = R.id.main_header_alert;
      // Only presence is checked here; the view is passed untyped to the nested bind.
      View mainHeaderAlert = StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderAlert == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of a missing main_header_desc or later ID, and propagates out of this method
      // unchanged.
      LayoutHeaderAlertBaseBinding binding_mainHeaderAlert = LayoutHeaderAlertBaseBinding.bind(mainHeaderAlert);

      id = R.id.main_header_desc;
      AppCompatTextView mainHeaderDesc = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderDesc == null) {
        break missingId;
      }

      id = R.id.main_header_forecast;
      MarqueeText mainHeaderForecast = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderForecast == null) {
        break missingId;
      }

      id = R.id.main_header_max_tamp;
      AppCompatTextView mainHeaderMaxTamp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderMaxTamp == null) {
        break missingId;
      }

      id = R.id.main_header_min_tamp;
      AppCompatTextView mainHeaderMinTamp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderMinTamp == null) {
        break missingId;
      }

      id = R.id.main_header_temp;
      AppCompatTextView mainHeaderTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderTemp == null) {
        break missingId;
      }

      id = R.id.main_header_wind;
      MarqueeText mainHeaderWind = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (mainHeaderWind == null) {
        break missingId;
      }

      // Last lookup; if only view_desc_temp is absent, id still holds R.id.view_desc_temp at the
      // break and the message names it.
      id = R.id.view_desc_temp;
      ConstraintLayout viewDescTemp = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewDescTemp == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw alert view, so callers reach the alert children
      // through mainHeaderAlert.
      return new LayoutMainHolderHeaderBinding((ConstraintLayout) rootView, layoutHeader,
          binding_mainHeaderAlert, mainHeaderDesc, mainHeaderForecast, mainHeaderMaxTamp,
          mainHeaderMinTamp, mainHeaderTemp, mainHeaderWind, viewDescTemp);
    }
    // Reached only through a break; the id left from the failed step is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
