/*
 * Binds the _base_view_earthquake_card layout to a typed holder that exposes its _HelperRootView
 * root and its one _GmsMapView child. Either inflate overload builds the view tree and hands it to
 * bind, which looks the map up by id, checks that it was found and casts both views before calling
 * the private constructor, so any instance holds non-null references.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_earthquake_card.
 */
public final class BaseViewEarthquakeCardBinding implements ViewBinding {
  @NonNull
  private final _HelperRootView rootView;

  /**
   * Set once by bind from the lookup of R.id.base_google_map_GmsMapView; the cast there throws
   * ClassCastException if that id belongs to a view of another class.
   */
  @NonNull
  public final _GmsMapView baseGoogleMapGmsMapView;

  private BaseViewEarthquakeCardBinding(@NonNull _HelperRootView rootView,
      @NonNull _GmsMapView baseGoogleMapGmsMapView) {
    this.rootView = rootView;
    this.baseGoogleMapGmsMapView = baseGoogleMapGmsMapView;
  }

  @Override
  @NonNull
  public _HelperRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewEarthquakeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewEarthquakeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is the view bind needs; parent still supplies layout params, and the view is
    // attached by hand below.
    View root = inflater.inflate(R.layout._base_view_earthquake_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a _HelperRootView, or construction throws ClassCastException.
   */
  @NonNull
  public static BaseViewEarthquakeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_google_map_GmsMapView;
      _GmsMapView baseGoogleMapGmsMapView = (_GmsMapView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseGoogleMapGmsMapView == null) {
        break missingId;
      }

      return new BaseViewEarthquakeCardBinding((_HelperRootView) rootView, baseGoogleMapGmsMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
