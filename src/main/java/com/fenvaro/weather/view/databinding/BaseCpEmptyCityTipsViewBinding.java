/*
 * Binds the empty-city tips panel: a ConstraintLayout root with a location card (icon, title and
 * search label) and a hot-city card (title, a more label and a RecyclerView). inflate builds the
 * panel from its layout. bind then resolves each of the eight children by ID in a fixed order and
 * constructs the binding only once all of them are found. If any child is absent, bind stops at
 * the first missing one and throws NullPointerException carrying its resource name.
 */
package com.fenvaro.weather.view.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.view.R;

import util.ViewFinder;

public final class BaseCpEmptyCityTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView divCardHotCity;

  @NonNull
  public final CardView divCardLocation;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final RecyclerView rvListCity;

  @NonNull
  public final TextView tvTipsHotCityMore;

  @NonNull
  public final TextView tvTipsLocationSearch;

  @NonNull
  public final AppCompatTextView tvTipsTitleHot;

  @NonNull
  public final TextView tvTipsTitleLocation;

  private BaseCpEmptyCityTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView divCardHotCity, @NonNull CardView divCardLocation,
      @NonNull ImageView ivLocation, @NonNull RecyclerView rvListCity,
      @NonNull TextView tvTipsHotCityMore, @NonNull TextView tvTipsLocationSearch,
      @NonNull AppCompatTextView tvTipsTitleHot, @NonNull TextView tvTipsTitleLocation) {
    this.rootView = rootView;
    this.divCardHotCity = divCardHotCity;
    this.divCardLocation = divCardLocation;
    this.ivLocation = ivLocation;
    this.rvListCity = rvListCity;
    this.tvTipsHotCityMore = tvTipsHotCityMore;
    this.tvTipsLocationSearch = tvTipsLocationSearch;
    this.tvTipsTitleHot = tvTipsTitleHot;
    this.tvTipsTitleLocation = tvTipsTitleLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpEmptyCityTipsViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup and not changed after a failed one, so on break it still holds
    // the failing ID. For instance, if iv_location is missing, both cards have already been found
    // and the error names iv_location.
    int id;
    missingId: {
      id = R.id.div_card_hot_city;
      CardView divCardHotCity = (CardView) ViewFinder.findChildView(id, rootView);
      if (divCardHotCity == null) {
        break missingId;
      }

      id = R.id.div_card_location;
      CardView divCardLocation = (CardView) ViewFinder.findChildView(id, rootView);
      if (divCardLocation == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.rv_list_city;
      RecyclerView rvListCity = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvListCity == null) {
        break missingId;
      }

      id = R.id.tv_tips_hot_city_more;
      TextView tvTipsHotCityMore = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvTipsHotCityMore == null) {
        break missingId;
      }

      id = R.id.tv_tips_location_search;
      TextView tvTipsLocationSearch = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvTipsLocationSearch == null) {
        break missingId;
      }

      id = R.id.tv_tips_title_hot;
      // This label is cast to AppCompatTextView while the other labels are plain TextView, so the
      // layout element with this ID must be an AppCompatTextView or a subclass of it.
      AppCompatTextView tvTipsTitleHot = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvTipsTitleHot == null) {
        break missingId;
      }

      id = R.id.tv_tips_title_location;
      TextView tvTipsTitleLocation = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvTipsTitleLocation == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Two CardViews and several TextViews share types, so swapped arguments would still compile
      // but bind the wrong views.
      return new BaseCpEmptyCityTipsViewBinding((ConstraintLayout) rootView, divCardHotCity,
          divCardLocation, ivLocation, rvListCity, tvTipsHotCityMore, tvTipsLocationSearch,
          tvTipsTitleHot, tvTipsTitleLocation);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseCpEmptyCityTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpEmptyCityTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root with the parent's layout parameters without
    // attaching it; attaching happens below so that bind receives the inflated panel rather than
    // the parent.
    View root = inflater.inflate(R.layout.base_cp_empty_city_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
