/*
 * Binds the inflated ac_constellation_select_setting layout to typed fields. Both inflate
 * overloads end in bind, which looks up the four required children by id and builds the binding
 * only when each one is found. The fields are final and set once in the private constructor, so
 * one binding always describes one view tree.
 */
package quavitia.moon.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for ac_constellation_select_setting.
 */
public final class AcConstellationSelectSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final AppCompatTextView tvCalculateYourConstellation;

  @NonNull
  public final AppCompatTextView tvNoExclusiveConstellation;

  private AcConstellationSelectSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvRecyclerView,
      @NonNull AppCompatTextView tvCalculateYourConstellation,
      @NonNull AppCompatTextView tvNoExclusiveConstellation) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvRecyclerView = rvRecyclerView;
    this.tvCalculateYourConstellation = tvCalculateYourConstellation;
    this.tvNoExclusiveConstellation = tvNoExclusiveConstellation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcConstellationSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root's layout_* attributes as layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AcConstellationSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout
    // params. The view is added by hand below, which keeps root as the inflated layout rather than
    // the parent that inflating with attach set to true returns.
    View root = inflater.inflate(R.layout.ac_constellation_select_setting, parent, false);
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
  public static AcConstellationSelectSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // A null lookup breaks out of this labeled block to the error path after it; the return inside
    // runs only when all four views are found.
    missingId: {
      id = R.id.iv_back;
      // The cast assumes the view with this id is an AppCompatImageView; any other view type
      // throws ClassCastException here.
      AppCompatImageView ivBack = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_recycler_view;
      RecyclerView rvRecyclerView = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_calculate_your_constellation;
      AppCompatTextView tvCalculateYourConstellation = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvCalculateYourConstellation == null) {
        break missingId;
      }

      id = R.id.tv_no_exclusive_constellation;
      AppCompatTextView tvNoExclusiveConstellation = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvNoExclusiveConstellation == null) {
        break missingId;
      }

      return new AcConstellationSelectSettingBinding((LinearLayout) rootView, ivBack,
          rvRecyclerView, tvCalculateYourConstellation, tvNoExclusiveConstellation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
