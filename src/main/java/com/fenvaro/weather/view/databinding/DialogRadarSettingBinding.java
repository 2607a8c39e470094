/*
 * Holds typed references to the views of the radar settings dialog layout: one title text view and
 * nine tab layouts, each looked up once by id. Callers get an instance through inflate, which
 * builds the layout and hands its root to bind, or by calling bind directly on a root inflated
 * elsewhere. bind checks each required id in a fixed order and either returns a fully populated
 * binding or throws. The constructor is private and called only from bind after every lookup has
 * succeeded, so no instance holds a null view. All fields are final and set only there.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for dialog_radar_setting.
 */
public final class DialogRadarSettingBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout heightTabLayout;

  @NonNull
  public final TabLayout layerTabLayout;

  @NonNull
  public final AppCompatTextView layerTitle;

  @NonNull
  public final TabLayout pressureTabLayout;

  @NonNull
  public final TabLayout rainTabLayout;

  @NonNull
  public final TabLayout snowTabLayout;

  @NonNull
  public final TabLayout tempTabLayout;

  @NonNull
  public final TabLayout timeTabLayout;

  @NonNull
  public final TabLayout visibilityTabLayout;

  @NonNull
  public final TabLayout windTabLayout;

  /**
   * Private, so bind is the only way to build an instance; the arguments are stored as given.
   */
  private DialogRadarSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout heightTabLayout, @NonNull TabLayout layerTabLayout,
      @NonNull AppCompatTextView layerTitle, @NonNull TabLayout pressureTabLayout,
      @NonNull TabLayout rainTabLayout, @NonNull TabLayout snowTabLayout,
      @NonNull TabLayout tempTabLayout, @NonNull TabLayout timeTabLayout,
      @NonNull TabLayout visibilityTabLayout, @NonNull TabLayout windTabLayout) {
    this.rootView = rootView;
    this.heightTabLayout = heightTabLayout;
    this.layerTabLayout = layerTabLayout;
    this.layerTitle = layerTitle;
    this.pressureTabLayout = pressureTabLayout;
    this.rainTabLayout = rainTabLayout;
    this.snowTabLayout = snowTabLayout;
    this.tempTabLayout = tempTabLayout;
    this.timeTabLayout = timeTabLayout;
    this.visibilityTabLayout = visibilityTabLayout;
    this.windTabLayout = windTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes have no
    // container to resolve against, and the caller must add the returned root to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogRadarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read the root's layout attributes
    // against the parent while leaving the adding to the step below, so the layout root comes
    // back, not the parent.
    View root = inflater.inflate(R.layout.dialog_radar_setting, parent, false);
    // When true, the root is appended to parent as its last child before binding; when false,
    // parent is used only for layout attributes.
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
  public static DialogRadarSettingBinding bind(@NonNull View rootView) {
    // Holds the id being tried; when a lookup fails, the labeled break leaves it set to that id,
    // and the code after the block turns it into a name.
    int id;
    missingId: {
      id = R.id.height_tab_layout;
      // A null result from the lookup counts as missing; if a view with this id exists but is not
      // a TabLayout, the cast throws ClassCastException before the null check runs.
      TabLayout heightTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (heightTabLayout == null) {
        break missingId;
      }

      id = R.id.layer_tab_layout;
      TabLayout layerTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (layerTabLayout == null) {
        break missingId;
      }

      id = R.id.layer_title;
      AppCompatTextView layerTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (layerTitle == null) {
        break missingId;
      }

      id = R.id.pressure_tab_layout;
      TabLayout pressureTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (pressureTabLayout == null) {
        break missingId;
      }

      id = R.id.rain_tab_layout;
      TabLayout rainTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (rainTabLayout == null) {
        break missingId;
      }

      id = R.id.snow_tab_layout;
      TabLayout snowTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (snowTabLayout == null) {
        break missingId;
      }

      id = R.id.temp_tab_layout;
      TabLayout tempTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (tempTabLayout == null) {
        break missingId;
      }

      id = R.id.time_tab_layout;
      TabLayout timeTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (timeTabLayout == null) {
        break missingId;
      }

      id = R.id.visibility_tab_layout;
      TabLayout visibilityTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (visibilityTabLayout == null) {
        break missingId;
      }

      id = R.id.wind_tab_layout;
      TabLayout windTabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (windTabLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so the constructor never receives a
      // null view.
      return new DialogRadarSettingBinding((LinearLayout) rootView, heightTabLayout, layerTabLayout,
          layerTitle, pressureTabLayout, rainTabLayout, snowTabLayout, tempTabLayout, timeTabLayout,
          visibilityTabLayout, windTabLayout);
    }
    // For example, if the height and layer tab layouts are found but layer_title is not, id still
    // equals R.id.layer_title here, so the message names that entry and none of the later ids are
    // checked; getResourceName gives a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
