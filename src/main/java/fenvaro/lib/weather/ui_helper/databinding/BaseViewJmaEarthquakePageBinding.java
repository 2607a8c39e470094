/*
 * Binds the _base_view_jma_earthquake_page layout: a _HelperRootView root with a LinearLayout
 * details container, a ProgressBar, a RecyclerView and three AppCompatTextView views. bind
 * resolves the six children by id in declaration order and constructs the holder only when all are
 * found, so every public field is non-null. The text view ids are the same ones
 * BaseViewJmaEarthquakeItemBinding uses, but here they are looked up directly under the page root
 * rather than through a nested binding.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_jma_earthquake_page.
 */
public final class BaseViewJmaEarthquakePageBinding implements ViewBinding {
  @NonNull
  private final _HelperRootView rootView;

  /**
   * Found by base_jma_div_details; this lookup runs first, so its id is the one named when the
   * page is missing all its children.
   */
  @NonNull
  public final LinearLayout baseJmaDivDetails;

  @NonNull
  public final ProgressBar baseJmaProgressBar;

  @NonNull
  public final RecyclerView baseJmaRecyclerView;

  /**
   * Held directly as text views; unlike in the card layout, no item binding wraps them.
   */
  @NonNull
  public final AppCompatTextView baseViewJmaTvDes;

  @NonNull
  public final AppCompatTextView baseViewJmaTvTime;

  @NonNull
  public final AppCompatTextView baseViewJmaTvTitle;

  /**
   * Stores references without checks; bind is the only caller and has already rejected null
   * lookups.
   */
  private BaseViewJmaEarthquakePageBinding(@NonNull _HelperRootView rootView,
      @NonNull LinearLayout baseJmaDivDetails, @NonNull ProgressBar baseJmaProgressBar,
      @NonNull RecyclerView baseJmaRecyclerView, @NonNull AppCompatTextView baseViewJmaTvDes,
      @NonNull AppCompatTextView baseViewJmaTvTime, @NonNull AppCompatTextView baseViewJmaTvTitle) {
    this.rootView = rootView;
    this.baseJmaDivDetails = baseJmaDivDetails;
    this.baseJmaProgressBar = baseJmaProgressBar;
    this.baseJmaRecyclerView = baseJmaRecyclerView;
    this.baseViewJmaTvDes = baseViewJmaTvDes;
    this.baseViewJmaTvTime = baseViewJmaTvTime;
    this.baseViewJmaTvTitle = baseViewJmaTvTitle;
  }

  @Override
  @NonNull
  public _HelperRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaEarthquakePageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params until it is added to a
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewJmaEarthquakePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflate from returning parent, so bind gets the page root; when attachToParent
    // is true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout._base_view_jma_earthquake_page, parent, false);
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
  public static BaseViewJmaEarthquakePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_jma_div_details;
      LinearLayout baseJmaDivDetails = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaDivDetails == null) {
        break missingId;
      }

      id = R.id.base_jma_progress_bar;
      ProgressBar baseJmaProgressBar = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaProgressBar == null) {
        break missingId;
      }

      // Cast to RecyclerView; a view of another class under base_jma_recycler_view throws
      // ClassCastException rather than the missing-view error.
      id = R.id.base_jma_recycler_view;
      RecyclerView baseJmaRecyclerView = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseJmaRecyclerView == null) {
        break missingId;
      }

      id = R.id.base_view_jma_tv_des;
      AppCompatTextView baseViewJmaTvDes = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaTvDes == null) {
        break missingId;
      }

      id = R.id.base_view_jma_tv_time;
      AppCompatTextView baseViewJmaTvTime = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaTvTime == null) {
        break missingId;
      }

      id = R.id.base_view_jma_tv_title;
      AppCompatTextView baseViewJmaTvTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseViewJmaTvTitle == null) {
        break missingId;
      }

      // The cast of the root to _HelperRootView comes last, after all six child lookups have
      // passed.
      return new BaseViewJmaEarthquakePageBinding((_HelperRootView) rootView, baseJmaDivDetails,
          baseJmaProgressBar, baseJmaRecyclerView, baseViewJmaTvDes, baseViewJmaTvTime,
          baseViewJmaTvTitle);
    }
    // id is whichever of the six ids failed; getResourceName throws Resources.NotFoundException if
    // that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
