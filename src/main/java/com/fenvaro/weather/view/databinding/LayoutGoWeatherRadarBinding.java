/*
 * Holds typed references to the twenty-four required views of the radar layout under a FrameLayout
 * root: image views, text views, frame and linear containers, a card, a progress bar and one view
 * of any class. inflate produces the layout and passes its root to bind, which looks up the
 * children one by one in a fixed order. Any missing id stops the lookup and throws, so a returned
 * binding has every field non-null. The fields are final and set only in the private constructor.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_go_weather_radar.
 */
public final class LayoutGoWeatherRadarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so bind takes whatever class of view carries this id, with no cast.
   */
  @NonNull
  public final View bgLoadedError;

  /**
   * Like the other fields below, this one is filled by a cast in bind, so a view of an unrelated
   * class under this id makes bind throw ClassCastException instead of returning.
   */
  @NonNull
  public final AppCompatImageView btnAlert;

  @NonNull
  public final AppCompatTextView btnCloud;

  @NonNull
  public final AppCompatTextView btnHum;

  @NonNull
  public final AppCompatImageView btnLayer;

  @NonNull
  public final AppCompatImageView btnLocationMy;

  @NonNull
  public final AppCompatTextView btnPressure;

  @NonNull
  public final AppCompatTextView btnRain;

  @NonNull
  public final AppCompatImageView btnSettings;

  @NonNull
  public final AppCompatTextView btnSnow;

  @NonNull
  public final AppCompatTextView btnTemp;

  @NonNull
  public final AppCompatTextView btnWind;

  @NonNull
  public final AppCompatImageView btnZoomIn;

  @NonNull
  public final AppCompatImageView btnZoomOut;

  @NonNull
  public final AppCompatImageView ivLoadedError;

  /**
   * Declared as a LinearLayout, unlike mapZoomCard, so the layout must use a LinearLayout or a
   * subclass of it under this id.
   */
  @NonNull
  public final LinearLayout layerCard;

  @NonNull
  public final FrameLayout mainMapLayout;

  @NonNull
  public final LinearLayout mainMapMenu;

  @NonNull
  public final FrameLayout mainMapMenuParent;

  @NonNull
  public final AppCompatImageView mainRadarImage;

  /**
   * A CardView from the AndroidX cardview library; bind casts to that class.
   */
  @NonNull
  public final CardView mapZoomCard;

  @NonNull
  public final FrameLayout radarBannerLayout;

  /**
   * A plain ProgressBar; bind casts to ProgressBar, so any subclass of it is also accepted.
   */
  @NonNull
  public final ProgressBar radarPb;

  @NonNull
  public final AppCompatTextView tvLoadFailed;

  /**
   * The parameter order must match the call at the end of bind; many neighbouring parameters share
   * a type, so swapping two of them would still compile and bind views to the wrong fields.
   */
  private LayoutGoWeatherRadarBinding(@NonNull FrameLayout rootView, @NonNull View bgLoadedError,
      @NonNull AppCompatImageView btnAlert, @NonNull AppCompatTextView btnCloud,
      @NonNull AppCompatTextView btnHum, @NonNull AppCompatImageView btnLayer,
      @NonNull AppCompatImageView btnLocationMy, @NonNull AppCompatTextView btnPressure,
      @NonNull AppCompatTextView btnRain, @NonNull AppCompatImageView btnSettings,
      @NonNull AppCompatTextView btnSnow, @NonNull AppCompatTextView btnTemp,
      @NonNull AppCompatTextView btnWind, @NonNull AppCompatImageView btnZoomIn,
      @NonNull AppCompatImageView btnZoomOut, @NonNull AppCompatImageView ivLoadedError,
      @NonNull LinearLayout layerCard, @NonNull FrameLayout mainMapLayout,
      @NonNull LinearLayout mainMapMenu, @NonNull FrameLayout mainMapMenuParent,
      @NonNull AppCompatImageView mainRadarImage, @NonNull CardView mapZoomCard,
      @NonNull FrameLayout radarBannerLayout, @NonNull ProgressBar radarPb,
      @NonNull AppCompatTextView tvLoadFailed) {
    this.rootView = rootView;
    this.bgLoadedError = bgLoadedError;
    this.btnAlert = btnAlert;
    this.btnCloud = btnCloud;
    this.btnHum = btnHum;
    this.btnLayer = btnLayer;
    this.btnLocationMy = btnLocationMy;
    this.btnPressure = btnPressure;
    this.btnRain = btnRain;
    this.btnSettings = btnSettings;
    this.btnSnow = btnSnow;
    this.btnTemp = btnTemp;
    this.btnWind = btnWind;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.ivLoadedError = ivLoadedError;
    this.layerCard = layerCard;
    this.mainMapLayout = mainMapLayout;
    this.mainMapMenu = mainMapMenu;
    this.mainMapMenuParent = mainMapMenuParent;
    this.mainRadarImage = mainRadarImage;
    this.mapZoomCard = mapZoomCard;
    this.radarBannerLayout = radarBannerLayout;
    this.radarPb = radarPb;
    this.tvLoadFailed = tvLoadFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoWeatherRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // view tree.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutGoWeatherRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back; parent, when given, only supplies the
    // context for the root's layout attributes.
    View root = inflater.inflate(R.layout.layout_go_weather_radar, parent, false);
    // Appends the root as parent's last child; with a null parent this step throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a FrameLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static LayoutGoWeatherRadarBinding bind(@NonNull View rootView) {
    // Tracks the id being tried so that, after a labeled break, the code below the block can
    // report exactly which lookup failed.
    int id;
    missingId: {
      id = R.id.bg_loaded_error;
      // With no cast, the only way this step can fail is a null result.
      View bgLoadedError = StyleableAttrs.findChildViewById(rootView, id);
      if (bgLoadedError == null) {
        break missingId;
      }

      id = R.id.btn_alert;
      // First typed lookup; a view with this id that is not an AppCompatImageView throws
      // ClassCastException here, before the null check.
      AppCompatImageView btnAlert = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnAlert == null) {
        break missingId;
      }

      id = R.id.btn_cloud;
      AppCompatTextView btnCloud = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.btn_hum;
      AppCompatTextView btnHum = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnHum == null) {
        break missingId;
      }

      id = R.id.btn_layer;
      AppCompatImageView btnLayer = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnLayer == null) {
        break missingId;
      }

      id = R.id.btn_location_my;
      AppCompatImageView btnLocationMy = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnLocationMy == null) {
        break missingId;
      }

      id = R.id.btn_pressure;
      AppCompatTextView btnPressure = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnPressure == null) {
        break missingId;
      }

      id = R.id.btn_rain;
      AppCompatTextView btnRain = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnRain == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      AppCompatImageView btnSettings = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_snow;
      AppCompatTextView btnSnow = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnSnow == null) {
        break missingId;
      }

      id = R.id.btn_temp;
      AppCompatTextView btnTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnTemp == null) {
        break missingId;
      }

      id = R.id.btn_wind;
      AppCompatTextView btnWind = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnWind == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      AppCompatImageView btnZoomIn = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      AppCompatImageView btnZoomOut = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.iv_loaded_error;
      AppCompatImageView ivLoadedError = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivLoadedError == null) {
        break missingId;
      }

      id = R.id.layer_card;
      // The lookups run in the same order as the fields, so if several views are missing, the
      // exception names the earliest one in this sequence.
      LinearLayout layerCard = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (layerCard == null) {
        break missingId;
      }

      id = R.id.main_map_layout;
      FrameLayout mainMapLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (mainMapLayout == null) {
        break missingId;
      }

      id = R.id.main_map_menu;
      LinearLayout mainMapMenu = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (mainMapMenu == null) {
        break missingId;
      }

      id = R.id.main_map_menu_parent;
      FrameLayout mainMapMenuParent = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (mainMapMenuParent == null) {
        break missingId;
      }

      id = R.id.main_radar_image;
      AppCompatImageView mainRadarImage = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (mainRadarImage == null) {
        break missingId;
      }

      id = R.id.map_zoom_card;
      // The card lookup follows the same rule: a null result breaks out, and a view of another
      // class fails in the cast.
      CardView mapZoomCard = (CardView) StyleableAttrs.findChildViewById(rootView, id);
      if (mapZoomCard == null) {
        break missingId;
      }

      id = R.id.radar_banner_layout;
      FrameLayout radarBannerLayout = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (radarBannerLayout == null) {
        break missingId;
      }

      id = R.id.radar_pb;
      ProgressBar radarPb = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (radarPb == null) {
        break missingId;
      }

      id = R.id.tv_load_failed;
      AppCompatTextView tvLoadFailed = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the arguments follow the
      // constructor's order one for one.
      return new LayoutGoWeatherRadarBinding((FrameLayout) rootView, bgLoadedError, btnAlert,
          btnCloud, btnHum, btnLayer, btnLocationMy, btnPressure, btnRain, btnSettings, btnSnow,
          btnTemp, btnWind, btnZoomIn, btnZoomOut, ivLoadedError, layerCard, mainMapLayout,
          mainMapMenu, mainMapMenuParent, mainRadarImage, mapZoomCard, radarBannerLayout, radarPb,
          tvLoadFailed);
    }
    // For example, if every view through btn_zoom_out is found but iv_loaded_error is not, id
    // still equals R.id.iv_loaded_error here, the nine lookups after it never run, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
