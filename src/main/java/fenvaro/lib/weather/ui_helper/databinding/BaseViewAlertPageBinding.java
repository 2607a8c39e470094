/*
 * Inflates the alert page layout and binds its views. inflate builds the view tree, then bind
 * looks up each required child by id in a fixed order. When all of them are present, bind hands
 * them with the root to the private constructor, whose fields then stay final for the binding's
 * lifetime. Views are only found here, never created or configured. A missing view stops binding
 * with a NullPointerException that names its resource.
 */
package fenvaro.lib.weather.ui_helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for _base_view_alert_page.
 */
public final class BaseViewAlertPageBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * as the ViewBinding root.
   */
  @NonNull
  private final _HelperRootView rootView;

  /**
   * Each of the following fields is a view found under the root by bind. None is null once the
   * binding exists, because bind throws instead of constructing with a missing view.
   */
  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeyArea;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeyEnd;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeySource;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeyStart;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeySummary;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvKeyText;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvTitle;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueArea;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueEnd;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueSource;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueStart;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueSummary;

  @NonNull
  public final AppCompatTextView baseAlertDetailsTvValueText;

  @NonNull
  public final NestedScrollView baseAlertDetailsTvValueTextNestedScrollView;

  @NonNull
  public final FrameLayout baseAlertDivDetails;

  @NonNull
  public final LinearLayout baseAlertDivDetailsAlert;

  @NonNull
  public final FrameLayout baseAlertDivDetailsEarthquake;

  /**
   * The binding only finds this list; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView baseAlertRecyclerView;

  @NonNull
  public final AppCompatTextView baseAlertTvNoData;

  /**
   * Reachable only from bind, which has already checked every argument, so the constructor just
   * stores them.
   */
  private BaseViewAlertPageBinding(@NonNull _HelperRootView rootView,
      @NonNull AppCompatTextView baseAlertDetailsTvKeyArea,
      @NonNull AppCompatTextView baseAlertDetailsTvKeyEnd,
      @NonNull AppCompatTextView baseAlertDetailsTvKeySource,
      @NonNull AppCompatTextView baseAlertDetailsTvKeyStart,
      @NonNull AppCompatTextView baseAlertDetailsTvKeySummary,
      @NonNull AppCompatTextView baseAlertDetailsTvKeyText,
      @NonNull AppCompatTextView baseAlertDetailsTvTitle,
      @NonNull AppCompatTextView baseAlertDetailsTvValueArea,
      @NonNull AppCompatTextView baseAlertDetailsTvValueEnd,
      @NonNull AppCompatTextView baseAlertDetailsTvValueSource,
      @NonNull AppCompatTextView baseAlertDetailsTvValueStart,
      @NonNull AppCompatTextView baseAlertDetailsTvValueSummary,
      @NonNull AppCompatTextView baseAlertDetailsTvValueText,
      @NonNull NestedScrollView baseAlertDetailsTvValueTextNestedScrollView,
      @NonNull FrameLayout baseAlertDivDetails, @NonNull LinearLayout baseAlertDivDetailsAlert,
      @NonNull FrameLayout baseAlertDivDetailsEarthquake,
      @NonNull RecyclerView baseAlertRecyclerView, @NonNull AppCompatTextView baseAlertTvNoData) {
    this.rootView = rootView;
    this.baseAlertDetailsTvKeyArea = baseAlertDetailsTvKeyArea;
    this.baseAlertDetailsTvKeyEnd = baseAlertDetailsTvKeyEnd;
    this.baseAlertDetailsTvKeySource = baseAlertDetailsTvKeySource;
    this.baseAlertDetailsTvKeyStart = baseAlertDetailsTvKeyStart;
    this.baseAlertDetailsTvKeySummary = baseAlertDetailsTvKeySummary;
    this.baseAlertDetailsTvKeyText = baseAlertDetailsTvKeyText;
    this.baseAlertDetailsTvTitle = baseAlertDetailsTvTitle;
    this.baseAlertDetailsTvValueArea = baseAlertDetailsTvValueArea;
    this.baseAlertDetailsTvValueEnd = baseAlertDetailsTvValueEnd;
    this.baseAlertDetailsTvValueSource = baseAlertDetailsTvValueSource;
    this.baseAlertDetailsTvValueStart = baseAlertDetailsTvValueStart;
    this.baseAlertDetailsTvValueSummary = baseAlertDetailsTvValueSummary;
    this.baseAlertDetailsTvValueText = baseAlertDetailsTvValueText;
    this.baseAlertDetailsTvValueTextNestedScrollView = baseAlertDetailsTvValueTextNestedScrollView;
    this.baseAlertDivDetails = baseAlertDivDetails;
    this.baseAlertDivDetailsAlert = baseAlertDivDetailsAlert;
    this.baseAlertDivDetailsEarthquake = baseAlertDivDetailsEarthquake;
    this.baseAlertRecyclerView = baseAlertRecyclerView;
    this.baseAlertTvNoData = baseAlertTvNoData;
  }

  /**
   * Returns the same view that was given to bind, typed as _HelperRootView rather than View.
   */
  @Override
  @NonNull
  public _HelperRootView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's own layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static BaseViewAlertPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewAlertPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout parameters suited
    // to the parent's type. The root is then added separately, so bind runs on the root itself and
    // not on the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout._base_view_alert_page, parent, false);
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
  public static BaseViewAlertPageBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after the block is left it names the one
    // that was missing.
    int id;
    // A labelled block: any failed lookup breaks out to the error below, and success returns from
    // inside, so code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in field order, and each result is cast to its declared type. A view with the
      // right id but another class therefore throws ClassCastException here instead of the
      // NullPointerException below. For example, if the area and end keys are found but the source
      // key is not, id holds the source key's id when the block is left.
      id = R.id.base_alert_details_tv_key_area;
      AppCompatTextView baseAlertDetailsTvKeyArea = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeyArea == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_end;
      AppCompatTextView baseAlertDetailsTvKeyEnd = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeyEnd == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_source;
      AppCompatTextView baseAlertDetailsTvKeySource = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeySource == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_start;
      AppCompatTextView baseAlertDetailsTvKeyStart = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeyStart == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_summary;
      AppCompatTextView baseAlertDetailsTvKeySummary = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeySummary == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_key_text;
      AppCompatTextView baseAlertDetailsTvKeyText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvKeyText == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_title;
      AppCompatTextView baseAlertDetailsTvTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvTitle == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_area;
      AppCompatTextView baseAlertDetailsTvValueArea = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueArea == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_end;
      AppCompatTextView baseAlertDetailsTvValueEnd = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueEnd == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_source;
      AppCompatTextView baseAlertDetailsTvValueSource = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueSource == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_start;
      AppCompatTextView baseAlertDetailsTvValueStart = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueStart == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_summary;
      AppCompatTextView baseAlertDetailsTvValueSummary = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueSummary == null) {
        break missingId;
      }

      id = R.id.base_alert_details_tv_value_text;
      AppCompatTextView baseAlertDetailsTvValueText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueText == null) {
        break missingId;
      }

      // The scroll view and the three detail containers are checked the same way as the text
      // views, so a layout that leaves out any of them cannot be bound.
      id = R.id.base_alert_details_tv_value_text_nested_scroll_view;
      NestedScrollView baseAlertDetailsTvValueTextNestedScrollView = (NestedScrollView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDetailsTvValueTextNestedScrollView == null) {
        break missingId;
      }

      id = R.id.base_alert_div_details;
      FrameLayout baseAlertDivDetails = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDivDetails == null) {
        break missingId;
      }

      id = R.id.base_alert_div_details_alert;
      LinearLayout baseAlertDivDetailsAlert = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDivDetailsAlert == null) {
        break missingId;
      }

      id = R.id.base_alert_div_details_earthquake;
      FrameLayout baseAlertDivDetailsEarthquake = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertDivDetailsEarthquake == null) {
        break missingId;
      }

      // The list and the no-data label are the last two checks, and both must exist in the layout.
      id = R.id.base_alert_recycler_view;
      RecyclerView baseAlertRecyclerView = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertRecyclerView == null) {
        break missingId;
      }

      id = R.id.base_alert_tv_no_data;
      AppCompatTextView baseAlertTvNoData = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (baseAlertTvNoData == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups have succeeded. The constructor receives the
      // checked views in the same order as the fields.
      return new BaseViewAlertPageBinding((_HelperRootView) rootView, baseAlertDetailsTvKeyArea,
          baseAlertDetailsTvKeyEnd, baseAlertDetailsTvKeySource, baseAlertDetailsTvKeyStart,
          baseAlertDetailsTvKeySummary, baseAlertDetailsTvKeyText, baseAlertDetailsTvTitle,
          baseAlertDetailsTvValueArea, baseAlertDetailsTvValueEnd, baseAlertDetailsTvValueSource,
          baseAlertDetailsTvValueStart, baseAlertDetailsTvValueSummary, baseAlertDetailsTvValueText,
          baseAlertDetailsTvValueTextNestedScrollView, baseAlertDivDetails,
          baseAlertDivDetailsAlert, baseAlertDivDetailsEarthquake, baseAlertRecyclerView,
          baseAlertTvNoData);
    }
    // getResourceName gives the full name of the missing id, in the form package:type/entry, so
    // the message identifies the view in the layout. It throws Resources.NotFoundException if the
    // id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
