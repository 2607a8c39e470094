/*
 * Holds the four text views of a list item layout with a LinearLayout root: date, pressure, sol
 * and temperature. inflate builds the item and can add it to a parent before passing the root to
 * bind. bind checks the four ids in order and returns a binding only when all of them are present;
 * otherwise it throws, naming the first one missing.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_mars_daily_list_item.
 */
public final class LayoutMarsDailyListItemBinding implements ViewBinding {
  /**
   * The item root, returned by getRoot; it is cast to LinearLayout only once every child lookup
   * has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvPressure;

  @NonNull
  public final AppCompatTextView tvSol;

  @NonNull
  public final AppCompatTextView tvTemp;

  /**
   * Private, so bind's null checks guard every instance; the four text views are stored in the
   * same order bind passes them.
   */
  private LayoutMarsDailyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvPressure,
      @NonNull AppCompatTextView tvSol, @NonNull AppCompatTextView tvTemp) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvPressure = tvPressure;
    this.tvSol = tvSol;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarsDailyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutMarsDailyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root comes back even when a parent is given; attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.layout_mars_daily_list_item, parent, false);
    // With a null parent, this throws NullPointerException when attachToParent is true.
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
  public static LayoutMarsDailyListItemBinding bind(@NonNull View rootView) {
    // Holds the id being tried; after a labeled break it names the failed lookup.
    int id;
    missingId: {
      id = R.id.tv_date;
      // A null result counts as missing, and a view of another class under this id throws
      // ClassCastException in the cast.
      AppCompatTextView tvDate = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_pressure;
      AppCompatTextView tvPressure = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvPressure == null) {
        break missingId;
      }

      id = R.id.tv_sol;
      AppCompatTextView tvSol = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvSol == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Reached only when all four text views were found; for example, if tv_date and tv_pressure
      // exist but tv_sol does not, control breaks out before this point, and tv_temp is never
      // looked up.
      return new LayoutMarsDailyListItemBinding((LinearLayout) rootView, tvDate, tvPressure, tvSol,
          tvTemp);
    }
    // Turns the remaining id into its resource name, so the exception message states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
