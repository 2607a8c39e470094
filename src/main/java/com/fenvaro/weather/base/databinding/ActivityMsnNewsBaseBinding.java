/*
 * Gives typed access to the views of the activity_msn_news_base layout. Either inflate method
 * builds the view tree and passes its root to bind. bind finds the news list, the refresh
 * container and the title section by ID, and wraps the title in its own binding. Only then does it
 * construct the object, so a returned binding never holds a missing view.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_msn_news_base.
 */
public final class ActivityMsnNewsBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerNews;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A nested binding, not a view: the title section's own children are reached through it. It is
   * built by LayoutPagerTitleBaseBinding.bind while this class's bind runs.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  private ActivityMsnNewsBaseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerNews, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutPagerTitleBaseBinding titleView) {
    this.rootView = rootView;
    this.recyclerNews = recyclerNews;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsnNewsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMsnNewsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs. Passing true would return the parent instead. parent is still passed so the root gets
    // layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_msn_news_base, parent, false);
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
  public static ActivityMsnNewsBaseBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // For example, with recycler_news present but refresh_layout absent, the message ends in
    // id/refresh_layout.
    int id;
    missingId: {
      id = R.id.recycler_news;
      RecyclerView recyclerNews = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (recyclerNews == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      return new ActivityMsnNewsBaseBinding((LinearLayout) rootView, recyclerNews, refreshLayout,
          binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
