/*
 * Inflates ac_constellation_horoscope and binds six required child views under a LinearLayout
 * root: two images, a tab layout, the title toolbar, a name text and a ViewPager2. inflate()
 * always passes through bind(), which looks the views up one after another and builds the object
 * only when every one is found. The fields are final and set once, so a binding is tied to the
 * single view tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for ac_constellation_horoscope.
 */
public final class AcConstellationHoroscopeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivConstellation;

  @NonNull
  public final AppCompatImageView ivMenuMore;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final AppCompatTextView tvConstellationName;

  @NonNull
  public final ViewPager2 viewPager2;

  private AcConstellationHoroscopeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivConstellation, @NonNull AppCompatImageView ivMenuMore,
      @NonNull TabLayout tabLayout, @NonNull Toolbar titleBar,
      @NonNull AppCompatTextView tvConstellationName, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivConstellation = ivConstellation;
    this.ivMenuMore = ivMenuMore;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvConstellationName = tvConstellationName;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcConstellationHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have no parent to take effect against.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AcConstellationHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view keeps the returned view as the layout's own
    // LinearLayout root. Passing true would return the parent instead, and the cast in bind would
    // fail.
    View root = inflater.inflate(R.layout.ac_constellation_horoscope, parent, false);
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
  public static AcConstellationHoroscopeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the lookup, so a null result breaks out of the
    // labelled block with id naming that view. The steps after it are never reached.
    missingId: {
      id = R.id.iv_constellation;
      // The cast assumes the view with this id is an AppCompatImageView. A view of another type
      // with the same id throws ClassCastException here rather than being reported as missing.
      AppCompatImageView ivConstellation = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivConstellation == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      AppCompatImageView ivMenuMore = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = (Toolbar) StyleableAttrs.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_constellation_name;
      AppCompatTextView tvConstellationName = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvConstellationName == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all six views were found.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) StyleableAttrs.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Both image views share a
      // type, so swapping ivConstellation and ivMenuMore would still compile but bind the wrong
      // views.
      return new AcConstellationHoroscopeBinding((LinearLayout) rootView, ivConstellation,
          ivMenuMore, tabLayout, titleBar, tvConstellationName, viewPager2);
    }
    // This line is reached only through a break, so id always holds the id of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
