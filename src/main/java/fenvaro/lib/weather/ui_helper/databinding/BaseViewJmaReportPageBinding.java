/*
 * Binds a report page whose _HelperRootView root holds a _JmaReportWebView, a ProgressBar and a
 * RecyclerView. inflate produces the layout and passes its root to bind. bind resolves the three
 * children by id in that order and constructs the instance only when all are found. There are no
 * nested bindings, so every check happens in this class.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_jma_report_page.
 */
public final class BaseViewJmaReportPageBinding implements ViewBinding {
  @NonNull
  private final _HelperRootView rootView;

  /**
   * Typed as _JmaReportWebView; if the view under base_jma_div_details has another class, bind
   * throws ClassCastException.
   */
  @NonNull
  public final _JmaReportWebView baseJmaDivDetails;

  @NonNull
  public final ProgressBar baseJmaProgressBar;

  @NonNull
  public final RecyclerView baseJmaRecyclerView;

  private BaseViewJmaReportPageBinding(@NonNull _HelperRootView rootView,
      @NonNull _JmaReportWebView baseJmaDivDetails, @NonNull ProgressBar baseJmaProgressBar,
      @NonNull RecyclerView baseJmaRecyclerView) {
    this.rootView = rootView;
    this.baseJmaDivDetails = baseJmaDivDetails;
    this.baseJmaProgressBar = baseJmaProgressBar;
    this.baseJmaRecyclerView = baseJmaRecyclerView;
  }

  @Override
  @NonNull
  public _HelperRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaReportPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewJmaReportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the page itself and not the parent;
    // adding it to parent is left to the branch below.
    View root = inflater.inflate(R.layout._base_view_jma_report_page, parent, false);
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
  public static BaseViewJmaReportPageBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only the RecyclerView is missing, the first two lookups pass, id ends as
    // base_jma_recycler_view, and the thrown message names that id.
    missingId: {
      id = R.id.base_jma_div_details;
      _JmaReportWebView baseJmaDivDetails = (_JmaReportWebView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaDivDetails == null) {
        break missingId;
      }

      id = R.id.base_jma_progress_bar;
      ProgressBar baseJmaProgressBar = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaProgressBar == null) {
        break missingId;
      }

      id = R.id.base_jma_recycler_view;
      RecyclerView baseJmaRecyclerView = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaRecyclerView == null) {
        break missingId;
      }

      // The root is cast last, so a page with a wrong root class fails only after its three
      // children were found.
      return new BaseViewJmaReportPageBinding((_HelperRootView) rootView, baseJmaDivDetails,
          baseJmaProgressBar, baseJmaRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
