/*
 * Holds typed references to the views of the fragment_city_location_select layout so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, which resolves each
 * required child by ID and stops at the first one it cannot find. When every child is found, bind
 * builds the binding through the private constructor. The fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for fragment_city_location_select.
 */
public final class FragmentCityLocationSelectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), which returns it typed as a FrameLayout
   * rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivLocationCurrentPosition;

  @NonNull
  public final CityLocationMapView locationMap;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only views it has
   * already checked for null.
   */
  private FragmentCityLocationSelectBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivLocationCurrentPosition,
      @NonNull CityLocationMapView locationMap) {
    this.rootView = rootView;
    this.ivLocationCurrentPosition = ivLocationCurrentPosition;
    this.locationMap = locationMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentCityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while the attach decision stays in the next lines.
    View root = inflater.inflate(R.layout.fragment_city_location_select, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root is left
    // added to parent.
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
  public static FragmentCityLocationSelectBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names exactly the missing view.
    // Each cast runs before its null check, so a child of the wrong type throws ClassCastException
    // instead of reaching the break.
    int id;
    missingId: {
      id = R.id.iv_location_current_position;
      AppCompatImageView ivLocationCurrentPosition = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivLocationCurrentPosition == null) {
        break missingId;
      }

      id = R.id.location_map;
      CityLocationMapView locationMap = (CityLocationMapView) StyleableAttrs.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      return new FragmentCityLocationSelectBinding((FrameLayout) rootView,
          ivLocationCurrentPosition, locationMap);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing map view
    // yields a message ending in id/location_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
