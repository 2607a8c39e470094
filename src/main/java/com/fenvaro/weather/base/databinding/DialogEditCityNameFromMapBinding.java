/*
 * Binds a city-name edit dialog: a LinearLayout root with cancel and OK text buttons and an
 * editable text field. bind resolves btn_cancel, btn_ok and tv_city_name in that order and throws
 * on the first one absent. inflate creates the tree and delegates to bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for dialog_edit_city_name_from_map.
 */
public final class DialogEditCityNameFromMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * Despite the tv prefix this is an AppCompatEditText, so the cast in bind needs an editable view
   * under tv_city_name.
   */
  @NonNull
  public final AppCompatEditText tvCityName;

  private DialogEditCityNameFromMapBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnOk,
      @NonNull AppCompatEditText tvCityName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvCityName = tvCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCityNameFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the dialog root stays detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogEditCityNameFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and is never told to attach.
    View root = inflater.inflate(R.layout.dialog_edit_city_name_from_map, parent, false);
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
  public static DialogEditCityNameFromMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cancel is checked first, so a layout missing every required view reports btn_cancel.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatTextView btnOk = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      AppCompatEditText tvCityName = (AppCompatEditText) StyleableAttrs.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every field of the new binding
      // is set.
      return new DialogEditCityNameFromMapBinding((LinearLayout) rootView, btnCancel, btnOk,
          tvCityName);
    }
    // The final value of id, from the lookup that broke out, is the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
