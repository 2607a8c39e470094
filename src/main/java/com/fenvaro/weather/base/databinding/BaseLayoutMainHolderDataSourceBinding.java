/*
 * Binds the base_layout_main_holder_data_source layout, whose root is a LinearLayout, to typed
 * fields for its one required text view. Callers either use an inflate overload, which builds the
 * view tree and then calls bind, or pass an already inflated view straight to bind. bind resolves
 * tv_data_source_content and throws if it is absent, so a returned binding always holds a non-null
 * field.
 */
package com.fenvaro.weather.base.databinding;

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
 * This is the binding for base_layout_main_holder_data_source.
 */
public final class BaseLayoutMainHolderDataSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDataSourceContent;

  /**
   * Private, so a binding can only be made by bind, after every required view has been found.
   */
  private BaseLayoutMainHolderDataSourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvDataSourceContent) {
    this.rootView = rootView;
    this.tvDataSourceContent = tvDataSourceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMainHolderDataSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static BaseLayoutMainHolderDataSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, so bind runs the same way whether or not the
    // view is attached.
    View root = inflater.inflate(R.layout.base_layout_main_holder_data_source, parent, false);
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
  public static BaseLayoutMainHolderDataSourceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just tried, so the
    // code after the block can name the missing view.
    missingId: {
      id = R.id.tv_data_source_content;
      // The cast runs before the null check, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException rather than the missing-view error.
      AppCompatTextView tvDataSourceContent = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDataSourceContent == null) {
        break missingId;
      }

      return new BaseLayoutMainHolderDataSourceBinding((LinearLayout) rootView,
          tvDataSourceContent);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
