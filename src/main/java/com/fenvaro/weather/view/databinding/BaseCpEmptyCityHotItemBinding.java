/*
 * Binds a hot-city item: a LinearLayout root with a city name label and a second, more-info label.
 * inflate creates the view from its layout, and bind resolves both labels by ID. If a label is
 * missing, bind throws NullPointerException naming the first missing one; otherwise the typed
 * labels are exposed as public fields.
 */
package com.fenvaro.weather.view.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.weather.view.R;

import util.ViewFinder;

public final class BaseCpEmptyCityHotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityMoreInfo;

  @NonNull
  public final TextView tvCityName;

  private BaseCpEmptyCityHotItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCityMoreInfo, @NonNull TextView tvCityName) {
    this.rootView = rootView;
    this.tvCityMoreInfo = tvCityMoreInfo;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCpEmptyCityHotItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the message below names the missing child; for example, if
    // tv_city_name is absent, the message ends with that resource's full name from
    // getResourceName.
    int id;
    missingId: {
      id = R.id.tv_city_more_info;
      TextView tvCityMoreInfo = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCityMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvCityName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new BaseCpEmptyCityHotItemBinding((LinearLayout) rootView, tvCityMoreInfo, tvCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BaseCpEmptyCityHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCpEmptyCityHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation so that the returned binding wraps the item
    // itself; attachToParent true with a null parent throws NullPointerException here.
    View root = inflater.inflate(R.layout.base_cp_empty_city_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
