/*
 * Gives typed access to activity_weather_health_base: a list, a progress bar, a detail area with
 * an icon and two text views, and a title section under a LinearLayout root. inflate builds the
 * tree and hands the root to bind. bind resolves seven child IDs in field-name order and wraps the
 * title in its own binding. It then constructs the object, so a binding exists only when every
 * view was found with its declared type.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for activity_weather_health_base.
 */
public final class ActivityWeatherHealthBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iconLife, tvLifeName and tvLifeText are separate lookups, each by its own ID; bind does not
   * check that they sit inside viewHealthDetail.
   */
  @NonNull
  public final AppCompatImageView iconLife;

  /**
   * Cast to android.widget.ProgressBar; a subclass is accepted, but an unrelated widget under
   * progress_bar throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerHealth;

  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final AppCompatTextView tvLifeName;

  @NonNull
  public final AppCompatTextView tvLifeText;

  /**
   * Looked up last, so it is only checked once every other view has resolved.
   */
  @NonNull
  public final LinearLayout viewHealthDetail;

  /**
   * Private, so bind is the only path in; all eight fields are assigned once here and never
   * change.
   */
  private ActivityWeatherHealthBaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconLife, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerHealth, @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull AppCompatTextView tvLifeName, @NonNull AppCompatTextView tvLifeText,
      @NonNull LinearLayout viewHealthDetail) {
    this.rootView = rootView;
    this.iconLife = iconLife;
    this.progressBar = progressBar;
    this.recyclerHealth = recyclerHealth;
    this.titleView = titleView;
    this.tvLifeName = tvLifeName;
    this.tvLifeText = tvLifeText;
    this.viewHealthDetail = viewHealthDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherHealthBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityWeatherHealthBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which the
    // LinearLayout cast in bind needs.
    View root = inflater.inflate(R.layout.activity_weather_health_base, parent, false);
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
  public static ActivityWeatherHealthBaseBinding bind(@NonNull View rootView) {
    // Each failed check breaks with id unchanged. For example, if icon_life and progress_bar exist
    // but recycler_health does not, the message names recycler_health.
    int id;
    missingId: {
      id = R.id.icon_life;
      AppCompatImageView iconLife = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (iconLife == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) StyleableAttrs.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_health;
      // Cast to RecyclerView; the adapter and layout manager are not set here.
      RecyclerView recyclerHealth = (RecyclerView) StyleableAttrs.findChildViewById(rootView, id);
      if (recyclerHealth == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // A failure in the nested bind ends this method at once, so tv_life_name and the later views
      // are not looked up.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.tv_life_name;
      AppCompatTextView tvLifeName = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvLifeName == null) {
        break missingId;
      }

      id = R.id.tv_life_text;
      AppCompatTextView tvLifeText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvLifeText == null) {
        break missingId;
      }

      id = R.id.view_health_detail;
      // Typed as LinearLayout, so a different container under view_health_detail throws
      // ClassCastException here.
      LinearLayout viewHealthDetail = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewHealthDetail == null) {
        break missingId;
      }

      // Arguments are positional and both text views share a type. Swapping tvLifeName and
      // tvLifeText still compiles but binds each name to the other view.
      return new ActivityWeatherHealthBaseBinding((LinearLayout) rootView, iconLife, progressBar,
          recyclerHealth, binding_titleView, tvLifeName, tvLifeText, viewHealthDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
