/*
 * Binds a report card whose _HelperRootView root holds a ProgressBar and four rows, each wrapped
 * by BaseViewJmaEarthquakeItemBinding. inflate creates the layout and forwards its root to bind.
 * bind finds the progress bar first, then the rows from item0 to item3, binding each row as soon
 * as it is found. It builds the instance only after all five lookups succeed.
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
 * This is the binding for _base_view_jma_report_card.
 */
public final class BaseViewJmaReportCardBinding implements ViewBinding {
  @NonNull
  private final _HelperRootView rootView;

  @NonNull
  public final ProgressBar baseJmaProgressBar;

  /**
   * The rows are four fields with fixed ids rather than a list, so a card always carries exactly
   * four row bindings, numbered 0 to 3.
   */
  @NonNull
  public final BaseViewJmaEarthquakeItemBinding baseViewJmaReportItem0;

  @NonNull
  public final BaseViewJmaEarthquakeItemBinding baseViewJmaReportItem1;

  @NonNull
  public final BaseViewJmaEarthquakeItemBinding baseViewJmaReportItem2;

  @NonNull
  public final BaseViewJmaEarthquakeItemBinding baseViewJmaReportItem3;

  private BaseViewJmaReportCardBinding(@NonNull _HelperRootView rootView,
      @NonNull ProgressBar baseJmaProgressBar,
      @NonNull BaseViewJmaEarthquakeItemBinding baseViewJmaReportItem0,
      @NonNull BaseViewJmaEarthquakeItemBinding baseViewJmaReportItem1,
      @NonNull BaseViewJmaEarthquakeItemBinding baseViewJmaReportItem2,
      @NonNull BaseViewJmaEarthquakeItemBinding baseViewJmaReportItem3) {
    this.rootView = rootView;
    this.baseJmaProgressBar = baseJmaProgressBar;
    this.baseViewJmaReportItem0 = baseViewJmaReportItem0;
    this.baseViewJmaReportItem1 = baseViewJmaReportItem1;
    this.baseViewJmaReportItem2 = baseViewJmaReportItem2;
    this.baseViewJmaReportItem3 = baseViewJmaReportItem3;
  }

  @Override
  @NonNull
  public _HelperRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewJmaReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the card's own root, which bind
    // requires; the attach, when asked for, happens through addView.
    View root = inflater.inflate(R.layout._base_view_jma_report_card, parent, false);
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
  public static BaseViewJmaReportCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked first. If it is missing, the message names
      // base_jma_progress_bar and no row is looked up.
      id = R.id.base_jma_progress_bar;
      ProgressBar baseJmaProgressBar = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaProgressBar == null) {
        break missingId;
      }

      id = R.id.base_view_jma_report_item0;
      // Rows are fetched as plain View and handed to the row binding, which does its own casting
      // and child lookups.
      View baseViewJmaReportItem0 = StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaReportItem0 == null) {
        break missingId;
      }
      // Each row is bound right after its lookup. With item0 and item1 present and item2 absent,
      // rows 0 and 1 are already bound when the failure on item2 ends the method.
      BaseViewJmaEarthquakeItemBinding binding_baseViewJmaReportItem0 = BaseViewJmaEarthquakeItemBinding.bind(baseViewJmaReportItem0);

      id = R.id.base_view_jma_report_item1;
      View baseViewJmaReportItem1 = StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaReportItem1 == null) {
        break missingId;
      }
      BaseViewJmaEarthquakeItemBinding binding_baseViewJmaReportItem1 = BaseViewJmaEarthquakeItemBinding.bind(baseViewJmaReportItem1);

      id = R.id.base_view_jma_report_item2;
      View baseViewJmaReportItem2 = StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaReportItem2 == null) {
        break missingId;
      }
      BaseViewJmaEarthquakeItemBinding binding_baseViewJmaReportItem2 = BaseViewJmaEarthquakeItemBinding.bind(baseViewJmaReportItem2);

      id = R.id.base_view_jma_report_item3;
      View baseViewJmaReportItem3 = StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaReportItem3 == null) {
        break missingId;
      }
      BaseViewJmaEarthquakeItemBinding binding_baseViewJmaReportItem3 = BaseViewJmaEarthquakeItemBinding.bind(baseViewJmaReportItem3);

      // The root cast to _HelperRootView runs only after all four rows bound without error.
      return new BaseViewJmaReportCardBinding((_HelperRootView) rootView, baseJmaProgressBar,
          binding_baseViewJmaReportItem0, binding_baseViewJmaReportItem1,
          binding_baseViewJmaReportItem2, binding_baseViewJmaReportItem3);
    }
    // The message names whichever of the five ids id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
