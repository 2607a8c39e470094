/*
 * Binds the wind speed level card, whose root is a CardView, to its close button, list and title.
 * The root is also exposed as holderDetail rather than searched for by id. inflate creates the
 * card unattached and adds it to parent only on request. bind then resolves the three children,
 * stopping with a NullPointerException at the first id it cannot find.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseLayoutWindSpeedLevelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView holderDetail;

  @NonNull
  public final AppCompatImageView mainWindLevelCloseBtn;

  @NonNull
  public final RecyclerView mainWindLevelRv;

  @NonNull
  public final AppCompatTextView mainWindLevelTitle;

  private BaseLayoutWindSpeedLevelBinding(@NonNull CardView rootView,
      @NonNull CardView holderDetail, @NonNull AppCompatImageView mainWindLevelCloseBtn,
      @NonNull RecyclerView mainWindLevelRv, @NonNull AppCompatTextView mainWindLevelTitle) {
    this.rootView = rootView;
    this.holderDetail = holderDetail;
    this.mainWindLevelCloseBtn = mainWindLevelCloseBtn;
    this.mainWindLevelRv = mainWindLevelRv;
    this.mainWindLevelTitle = mainWindLevelTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutWindSpeedLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutWindSpeedLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent set, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.base_layout_wind_speed_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutWindSpeedLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // holderDetail is the root itself, so it and getRoot return the same CardView. A root of
      // another type fails this cast before any lookup runs.
      CardView holderDetail = (CardView) rootView;

      // Each id is stored before its lookup so that a break reports the right view. The order is
      // close button, list, then title.
      id = R.id.main_wind_level_close_btn;
      AppCompatImageView mainWindLevelCloseBtn = StyleableAttrs.findChildViewById(rootView, id);
      if (mainWindLevelCloseBtn == null) {
        break missingId;
      }

      id = R.id.main_wind_level_rv;
      RecyclerView mainWindLevelRv = StyleableAttrs.findChildViewById(rootView, id);
      if (mainWindLevelRv == null) {
        break missingId;
      }

      id = R.id.main_wind_level_title;
      AppCompatTextView mainWindLevelTitle = StyleableAttrs.findChildViewById(rootView, id);
      if (mainWindLevelTitle == null) {
        break missingId;
      }

      return new BaseLayoutWindSpeedLevelBinding((CardView) rootView, holderDetail,
          mainWindLevelCloseBtn, mainWindLevelRv, mainWindLevelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
