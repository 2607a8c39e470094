/*
 * Binds a radar card whose _HelperRootView root holds a single _RadarWebView. inflate creates the
 * layout and passes its root to bind, which resolves that one child by id and wraps both in an
 * instance. With only one lookup, any NullPointerException from bind names
 * base_view_radar_map_MapView.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_radar_card.
 */
public final class BaseViewRadarCardBinding implements ViewBinding {
  @NonNull
  private final _HelperRootView rootView;

  @NonNull
  public final _RadarWebView baseViewRadarMapMapView;

  private BaseViewRadarCardBinding(@NonNull _HelperRootView rootView,
      @NonNull _RadarWebView baseViewRadarMapMapView) {
    this.rootView = rootView;
    this.baseViewRadarMapMapView = baseViewRadarMapMapView;
  }

  @Override
  @NonNull
  public _HelperRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewRadarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewRadarCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached so that bind receives the card root and not the parent; the
    // optional attach follows through addView.
    View root = inflater.inflate(R.layout._base_view_radar_card, parent, false);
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
  public static BaseViewRadarCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single id, the labeled block has one exit: either this lookup succeeds and the
      // constructor runs, or the message is built from this id.
      id = R.id.base_view_radar_map_MapView;
      _RadarWebView baseViewRadarMapMapView = (_RadarWebView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewRadarMapMapView == null) {
        break missingId;
      }

      // The root is cast to _HelperRootView only after the web view was found; a root of another
      // class throws ClassCastException here.
      return new BaseViewRadarCardBinding((_HelperRootView) rootView, baseViewRadarMapMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
