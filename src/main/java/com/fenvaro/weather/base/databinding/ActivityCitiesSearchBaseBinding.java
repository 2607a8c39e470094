/*
 * Binds a layout whose children are three image views (btnBack, btnClear, btnSearch), an edit
 * text, a RecyclerView, an empty-result text view, a FrameLayout, a JpCityListSelectView, a text
 * view named jpCitiesButton and a LinearLayout. inflate builds the tree and calls bind, which
 * looks up all ten children by id in the order the fields are declared, then builds the binding
 * around a ConstraintLayout root. There is no nested binding here: each field is the view itself,
 * and bind throws instead of returning if any lookup comes back empty.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_cities_search_base.
 */
public final class ActivityCitiesSearchBaseBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout; the cast to that type happens once, when bind builds the
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatImageView btnSearch;

  /**
   * Held as AppCompatTextView, so only text view methods are available on it without a cast.
   */
  @NonNull
  public final AppCompatTextView jpCitiesButton;

  /**
   * This is a custom view type from this app. The cast in bind requires the layout to declare
   * exactly this class, or a subclass, under jp_city_select_view.
   */
  @NonNull
  public final JpCityListSelectView jpCitySelectView;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final AppCompatTextView viewSearchResultEmpty;

  @NonNull
  public final AppCompatEditText viewSearchTv;

  /**
   * Argument order matches both the field list and the call in bind, so all three must change
   * together.
   */
  private ActivityCitiesSearchBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnClear,
      @NonNull AppCompatImageView btnSearch, @NonNull AppCompatTextView jpCitiesButton,
      @NonNull JpCityListSelectView jpCitySelectView, @NonNull FrameLayout layoutBanner,
      @NonNull RecyclerView searchRecycler, @NonNull LinearLayout searchView,
      @NonNull AppCompatTextView viewSearchResultEmpty, @NonNull AppCompatEditText viewSearchTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.jpCitiesButton = jpCitiesButton;
    this.jpCitySelectView = jpCitySelectView;
    this.layoutBanner = layoutBanner;
    this.searchRecycler = searchRecycler;
    this.searchView = searchView;
    this.viewSearchResultEmpty = viewSearchResultEmpty;
    this.viewSearchTv = viewSearchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitiesSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCitiesSearchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added by hand below, and only when
    // attachToParent is true, so a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.activity_cities_search_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a ConstraintLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static ActivityCitiesSearchBaseBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the error lines, leaving id set to the lookup that
    // found nothing.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatImageView btnClear = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatImageView btnSearch = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.jp_cities_button;
      AppCompatTextView jpCitiesButton = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (jpCitiesButton == null) {
        break missingId;
      }

      id = R.id.jp_city_select_view;
      // If another view type sits under this id, the cast throws ClassCastException rather than
      // reporting a missing view.
      JpCityListSelectView jpCitySelectView = (JpCityListSelectView) StyleableAttrs.findChildViewById(rootView, id);
      if (jpCitySelectView == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.search_recycler;
      RecyclerView searchRecycler = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_search_result_empty;
      AppCompatTextView viewSearchResultEmpty = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSearchResultEmpty == null) {
        break missingId;
      }

      id = R.id.view_search_tv;
      // This is the last lookup; reaching the return below means all ten children were found.
      AppCompatEditText viewSearchTv = (AppCompatEditText) StyleableAttrs.findChildViewById(rootView, id);
      if (viewSearchTv == null) {
        break missingId;
      }

      return new ActivityCitiesSearchBaseBinding((ConstraintLayout) rootView, btnBack, btnClear,
          btnSearch, jpCitiesButton, jpCitySelectView, layoutBanner, searchRecycler, searchView,
          viewSearchResultEmpty, viewSearchTv);
    }
    // id is the one whose lookup failed. For example, if btn_back exists but btn_clear does not,
    // the message names btn_clear.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix with the full resource name to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
