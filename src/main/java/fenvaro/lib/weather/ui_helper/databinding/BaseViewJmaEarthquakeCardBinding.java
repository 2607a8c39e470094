/*
 * Binds the _base_view_jma_earthquake_card layout: a _HelperRootView root holding a ProgressBar
 * and two included item layouts. bind finds the progress bar, then finds each include by its own
 * id and wraps it with BaseViewJmaEarthquakeItemBinding.bind. The card therefore exposes two
 * independent item bindings whose text views are resolved from their own include.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_jma_earthquake_card.
 */
public final class BaseViewJmaEarthquakeCardBinding implements ViewBinding {
  @NonNull
  private final _HelperRootView rootView;

  @NonNull
  public final ProgressBar baseJmaProgressBar;

  /**
   * Because each item binding is built from a separate include view, the ids base_view_jma_tv_des,
   * base_view_jma_tv_time and base_view_jma_tv_title resolve to different views in item0 and
   * item1.
   */
  @NonNull
  public final BaseViewJmaEarthquakeItemBinding baseViewJmaEarthquakeItem0;

  @NonNull
  public final BaseViewJmaEarthquakeItemBinding baseViewJmaEarthquakeItem1;

  private BaseViewJmaEarthquakeCardBinding(@NonNull _HelperRootView rootView,
      @NonNull ProgressBar baseJmaProgressBar,
      @NonNull BaseViewJmaEarthquakeItemBinding baseViewJmaEarthquakeItem0,
      @NonNull BaseViewJmaEarthquakeItemBinding baseViewJmaEarthquakeItem1) {
    this.rootView = rootView;
    this.baseJmaProgressBar = baseJmaProgressBar;
    this.baseViewJmaEarthquakeItem0 = baseViewJmaEarthquakeItem0;
    this.baseViewJmaEarthquakeItem1 = baseViewJmaEarthquakeItem1;
  }

  @Override
  @NonNull
  public _HelperRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaEarthquakeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewJmaEarthquakeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout._base_view_jma_earthquake_card, parent, false);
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
  public static BaseViewJmaEarthquakeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_jma_progress_bar;
      ProgressBar baseJmaProgressBar = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaProgressBar == null) {
        break missingId;
      }

      id = R.id.base_view_jma_earthquake_item0;
      // The include is fetched as a plain View; its type is checked later by the nested bind,
      // which casts it to LinearLayout.
      View baseViewJmaEarthquakeItem0 = StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaEarthquakeItem0 == null) {
        break missingId;
      }
      // If the include lacks one of its text views, the nested bind throws its own
      // NullPointerException naming that inner id, and this method never reaches item1.
      BaseViewJmaEarthquakeItemBinding binding_baseViewJmaEarthquakeItem0 = BaseViewJmaEarthquakeItemBinding.bind(baseViewJmaEarthquakeItem0);

      id = R.id.base_view_jma_earthquake_item1;
      View baseViewJmaEarthquakeItem1 = StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaEarthquakeItem1 == null) {
        break missingId;
      }
      BaseViewJmaEarthquakeItemBinding binding_baseViewJmaEarthquakeItem1 = BaseViewJmaEarthquakeItemBinding.bind(baseViewJmaEarthquakeItem1);

      // Argument order matches the constructor: progress bar first, then the item0 and item1
      // bindings.
      return new BaseViewJmaEarthquakeCardBinding((_HelperRootView) rootView, baseJmaProgressBar,
          binding_baseViewJmaEarthquakeItem0, binding_baseViewJmaEarthquakeItem1);
    }
    // Only the three ids looked up directly here can be named at this point; missing views inside
    // an item are reported by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
