/*
 * Holds typed references to the views of the moon calendar layout: inflate builds the view tree
 * and passes it to bind. bind looks up six required children by id and stops at the first absent
 * one. Only when all six are found does it construct the binding with a LinearLayout root. Each
 * field is final and set once in the private constructor, so a binding object exists only when
 * every lookup succeeded.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for base_cp_moon_calendar_layout.
 */
public final class BaseCpMoonCalendarLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind is the only place its type is checked.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final RecyclerView rvWeekList;

  @NonNull
  public final AppCompatTextView tvDateMonth;

  @NonNull
  public final AppCompatTextView tvDateYear;

  @NonNull
  public final ViewPager2 viewpageDateSelect;

  /**
   * Private so that instances come only from bind, after all six lookups returned non-null views.
   */
  private BaseCpMoonCalendarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llAds,
      @NonNull RecyclerView rvWeekList, @NonNull AppCompatTextView tvDateMonth,
      @NonNull AppCompatTextView tvDateYear, @NonNull ViewPager2 viewpageDateSelect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAds = llAds;
    this.rvWeekList = rvWeekList;
    this.tvDateMonth = tvDateMonth;
    this.tvDateYear = tvDateYear;
    this.viewpageDateSelect = viewpageDateSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpMoonCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseCpMoonCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachment off lets the inflater build layout params for the
    // root from parent without adding it. The addView below then attaches it before the lookups,
    // so a failed bind still leaves the root inside parent.
    View root = inflater.inflate(R.layout.base_cp_moon_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a LinearLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static BaseCpMoonCalendarLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so a break out of the block names the view that was
    // missing. For example, a null for R.id.rv_week_list reaches the error with that id even
    // though iv_close and ll_ads were found.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Each cast also throws ClassCastException if a view with this id exists but is of another
      // type.
      AppCompatImageView ivClose = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout llAds = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.rv_week_list;
      RecyclerView rvWeekList = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (rvWeekList == null) {
        break missingId;
      }

      id = R.id.tv_date_month;
      AppCompatTextView tvDateMonth = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDateMonth == null) {
        break missingId;
      }

      id = R.id.tv_date_year;
      AppCompatTextView tvDateYear = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDateYear == null) {
        break missingId;
      }

      id = R.id.viewpage_date_select;
      ViewPager2 viewpageDateSelect = (ViewPager2) StyleableAttrs.findChildViewById(rootView, id);
      if (viewpageDateSelect == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new BaseCpMoonCalendarLayoutBinding((LinearLayout) rootView, ivClose, llAds,
          rvWeekList, tvDateMonth, tvDateYear, viewpageDateSelect);
    }
    // getResourceName turns the numeric id back into its resource name for the message; it runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
