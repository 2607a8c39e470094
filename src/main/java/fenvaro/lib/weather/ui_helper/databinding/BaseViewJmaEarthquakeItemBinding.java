/*
 * Binds the _base_view_jma_earthquake_item layout, a LinearLayout root with three
 * AppCompatTextView children looked up by base_view_jma_tv_des, base_view_jma_tv_time and
 * base_view_jma_tv_title. It is used on its own through inflate, and also as the nested binding
 * that BaseViewJmaEarthquakeCardBinding builds for each included item, where bind receives the
 * include's view directly.
 */
package fenvaro.lib.weather.ui_helper.databinding;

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
 * This is the binding for _base_view_jma_earthquake_item.
 */
public final class BaseViewJmaEarthquakeItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so any view handed to bind, including an include from the card layout,
   * must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView baseViewJmaTvDes;

  @NonNull
  public final AppCompatTextView baseViewJmaTvTime;

  @NonNull
  public final AppCompatTextView baseViewJmaTvTitle;

  private BaseViewJmaEarthquakeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView baseViewJmaTvDes, @NonNull AppCompatTextView baseViewJmaTvTime,
      @NonNull AppCompatTextView baseViewJmaTvTitle) {
    this.rootView = rootView;
    this.baseViewJmaTvDes = baseViewJmaTvDes;
    this.baseViewJmaTvTime = baseViewJmaTvTime;
    this.baseViewJmaTvTitle = baseViewJmaTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewJmaEarthquakeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseViewJmaEarthquakeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the item layout root comes back instead of parent; addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout._base_view_jma_earthquake_item, parent, false);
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
  public static BaseViewJmaEarthquakeItemBinding bind(@NonNull View rootView) {
    // Lookups run in the order des, time, title; for example, a root lacking both the time and
    // title views produces a message naming base_view_jma_tv_time.
    int id;
    missingId: {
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

      // Reached only when all three text views were found and cast; the root cast is the last
      // check.
      return new BaseViewJmaEarthquakeItemBinding((LinearLayout) rootView, baseViewJmaTvDes,
          baseViewJmaTvTime, baseViewJmaTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
