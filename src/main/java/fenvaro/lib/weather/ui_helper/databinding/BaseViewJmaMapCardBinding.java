/*
 * Gives typed access to a card layout whose root is a _HelperRootView holding one _JmaMapWebView.
 * Callers either inflate the layout, optionally adding it to a parent, which then hands the new
 * root to bind, or call bind on a view tree that already exists. bind resolves the single child by
 * id and builds the holder only when that lookup succeeds.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_jma_map_card.
 */
public final class BaseViewJmaMapCardBinding implements ViewBinding {
  /**
   * The layout's root, returned as is by getRoot; it is the same object that bind received.
   */
  @NonNull
  private final _HelperRootView rootView;

  @NonNull
  public final _JmaMapWebView baseJmaJmaMapWebView;

  private BaseViewJmaMapCardBinding(@NonNull _HelperRootView rootView,
      @NonNull _JmaMapWebView baseJmaJmaMapWebView) {
    this.rootView = rootView;
    this.baseJmaJmaMapWebView = baseJmaJmaMapWebView;
  }

  @Override
  @NonNull
  public _HelperRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaMapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewJmaMapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. With attachToRoot
    // true, the inflater would return the parent instead, and bind would search the wrong view, so
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout._base_view_jma_map_card, parent, false);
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
  public static BaseViewJmaMapCardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor call and fall to the error path,
    // with id still holding the id that was tried last.
    missingId: {
      id = R.id.base_jma_JmaMapWebView;
      _JmaMapWebView baseJmaJmaMapWebView = (_JmaMapWebView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaJmaMapWebView == null) {
        break missingId;
      }

      return new BaseViewJmaMapCardBinding((_HelperRootView) rootView, baseJmaJmaMapWebView);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message names base_jma_JmaMapWebView rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
