/*
 * Binds a layout whose root is the RecyclerView itself, so there are no child lookups and no
 * missing-id path. bind checks for null, casts once, and stores the same view as both rootView and
 * notificationRecycler; both inflate overloads end in bind.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import forecast.weather.live.R;

public final class BaseFragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView notificationRecycler;

  private BaseFragmentNotificationBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView notificationRecycler) {
    this.rootView = rootView;
    this.notificationRecycler = notificationRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentNotificationBinding bind(@NonNull View rootView) {
    // NonNull is not enforced at run time; without this check a null root would pass the cast and
    // be stored, failing only at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    RecyclerView notificationRecycler = (RecyclerView) rootView;

    return new BaseFragmentNotificationBinding((RecyclerView) rootView, notificationRecycler);
  }
}
