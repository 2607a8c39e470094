/*
 * Holds typed references to the views of the activity_today_astronomical layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind resolves every
 * required id through StyleableAttrs.findChildViewById, in field order, and hands the results to
 * the private constructor. The title bar is not kept as a view: the view found under title_view is
 * wrapped in its own LayoutPagerTitleBaseBinding, and that nested binding is stored. The first id
 * that is not found ends the lookup and is reported by resource name in a NullPointerException.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.view.widget.photo.PhotoView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class ActivityTodayAstronomicalBinding implements ViewBinding {
  /**
   * Same object as activityRoot; both come from the single root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final AppCompatTextView astCopyrightName;

  @NonNull
  public final AppCompatTextView astDate;

  @NonNull
  public final AppCompatTextView astExplanation;

  @NonNull
  public final PhotoView astImage;

  @NonNull
  public final AppCompatTextView astTitle;

  @NonNull
  public final AppCompatTextView errorTextTv;

  @NonNull
  public final FrameLayout layoutBanner;

  @NonNull
  public final LinearLayout loadingErrorLayout;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final Button refreshBtn;

  /**
   * A nested binding rather than a view, built in bind from the view found under title_view; the
   * title bar's own views are reached through it.
   */
  @NonNull
  public final LayoutPagerTitleBaseBinding titleView;

  @NonNull
  public final AppCompatImageView todayMoonImage;

  @NonNull
  public final AppCompatTextView todayMoonPhaseText;

  @NonNull
  public final AppCompatTextView todayMoonriseAopTime;

  @NonNull
  public final AppCompatTextView todayMoonriseTime;

  @NonNull
  public final AppCompatTextView todayMoonsetAopTime;

  @NonNull
  public final AppCompatTextView todayMoonsetTime;

  @NonNull
  public final AppCompatTextView todaySunriseAopTime;

  @NonNull
  public final AppCompatTextView todaySunriseTime;

  @NonNull
  public final AppCompatTextView todaySunsetAopTime;

  @NonNull
  public final AppCompatTextView todaySunsetTime;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityTodayAstronomicalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull AppCompatTextView astCopyrightName,
      @NonNull AppCompatTextView astDate, @NonNull AppCompatTextView astExplanation,
      @NonNull PhotoView astImage, @NonNull AppCompatTextView astTitle,
      @NonNull AppCompatTextView errorTextTv, @NonNull FrameLayout layoutBanner,
      @NonNull LinearLayout loadingErrorLayout, @NonNull ProgressBar loadingPb,
      @NonNull Button refreshBtn, @NonNull LayoutPagerTitleBaseBinding titleView,
      @NonNull AppCompatImageView todayMoonImage,
      @NonNull AppCompatTextView todayMoonPhaseText,
      @NonNull AppCompatTextView todayMoonriseAopTime,
      @NonNull AppCompatTextView todayMoonriseTime,
      @NonNull AppCompatTextView todayMoonsetAopTime,
      @NonNull AppCompatTextView todayMoonsetTime,
      @NonNull AppCompatTextView todaySunriseAopTime,
      @NonNull AppCompatTextView todaySunriseTime,
      @NonNull AppCompatTextView todaySunsetAopTime,
      @NonNull AppCompatTextView todaySunsetTime) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.astCopyrightName = astCopyrightName;
    this.astDate = astDate;
    this.astExplanation = astExplanation;
    this.astImage = astImage;
    this.astTitle = astTitle;
    this.errorTextTv = errorTextTv;
    this.layoutBanner = layoutBanner;
    this.loadingErrorLayout = loadingErrorLayout;
    this.loadingPb = loadingPb;
    this.refreshBtn = refreshBtn;
    this.titleView = titleView;
    this.todayMoonImage = todayMoonImage;
    this.todayMoonPhaseText = todayMoonPhaseText;
    this.todayMoonriseAopTime = todayMoonriseAopTime;
    this.todayMoonriseTime = todayMoonriseTime;
    this.todayMoonsetAopTime = todayMoonsetAopTime;
    this.todayMoonsetTime = todayMoonsetTime;
    this.todaySunriseAopTime = todaySunriseAopTime;
    this.todaySunriseTime = todaySunriseTime;
    this.todaySunsetAopTime = todaySunsetAopTime;
    this.todaySunsetTime = todaySunsetTime;
  }

  /**
   * Typed as LinearLayout because bind casts the root to that class before any lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are ignored, and the caller must place
   * getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityTodayAstronomicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityTodayAstronomicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than the parent.
    // The parent, when given, still supplies layout parameters, and bind always gets the view it
    // expects to cast.
    View root = inflater.inflate(R.layout.activity_today_astronomical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes 21 id lookups in field order and stops at the first null. The cast of the root comes
   * first, so a root that is not a LinearLayout throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static ActivityTodayAstronomicalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from this block keeps id set to the lookup that failed and skips straight to the
    // exception after it.
    missingId: {
      // Taken by cast rather than lookup, so the root's own id is never searched for.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.ast_copyright_name;
      // A null from StyleableAttrs.findChildViewById counts as the view being absent; a non-null
      // result is assigned directly to the declared field type.
      AppCompatTextView astCopyrightName = StyleableAttrs.findChildViewById(rootView, id);
      if (astCopyrightName == null) {
        break missingId;
      }

      id = R.id.ast_date;
      AppCompatTextView astDate = StyleableAttrs.findChildViewById(rootView, id);
      if (astDate == null) {
        break missingId;
      }

      id = R.id.ast_explanation;
      AppCompatTextView astExplanation = StyleableAttrs.findChildViewById(rootView, id);
      if (astExplanation == null) {
        break missingId;
      }

      id = R.id.ast_image;
      PhotoView astImage = StyleableAttrs.findChildViewById(rootView, id);
      if (astImage == null) {
        break missingId;
      }

      id = R.id.ast_title;
      AppCompatTextView astTitle = StyleableAttrs.findChildViewById(rootView, id);
      if (astTitle == null) {
        break missingId;
      }

      id = R.id.error_text_tv;
      AppCompatTextView errorTextTv = StyleableAttrs.findChildViewById(rootView, id);
      if (errorTextTv == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      FrameLayout layoutBanner = StyleableAttrs.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.loading_error_layout;
      LinearLayout loadingErrorLayout = StyleableAttrs.findChildViewById(rootView, id);
      if (loadingErrorLayout == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = StyleableAttrs.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      Button refreshBtn = StyleableAttrs.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = StyleableAttrs.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is built as soon as title_view is found. If a later id is missing, it
      // is discarded along with the other partial results.
      LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

      id = R.id.today_moon_image;
      AppCompatImageView todayMoonImage = StyleableAttrs.findChildViewById(rootView, id);
      if (todayMoonImage == null) {
        break missingId;
      }

      id = R.id.today_moon_phase_text;
      AppCompatTextView todayMoonPhaseText = StyleableAttrs.findChildViewById(rootView, id);
      if (todayMoonPhaseText == null) {
        break missingId;
      }

      id = R.id.today_moonrise_aop_time;
      AppCompatTextView todayMoonriseAopTime = StyleableAttrs.findChildViewById(rootView, id);
      if (todayMoonriseAopTime == null) {
        break missingId;
      }

      id = R.id.today_moonrise_time;
      AppCompatTextView todayMoonriseTime = StyleableAttrs.findChildViewById(rootView, id);
      if (todayMoonriseTime == null) {
        break missingId;
      }

      id = R.id.today_moonset_aop_time;
      AppCompatTextView todayMoonsetAopTime = StyleableAttrs.findChildViewById(rootView, id);
      if (todayMoonsetAopTime == null) {
        break missingId;
      }

      id = R.id.today_moonset_time;
      AppCompatTextView todayMoonsetTime = StyleableAttrs.findChildViewById(rootView, id);
      if (todayMoonsetTime == null) {
        break missingId;
      }

      id = R.id.today_sunrise_aop_time;
      AppCompatTextView todaySunriseAopTime = StyleableAttrs.findChildViewById(rootView, id);
      if (todaySunriseAopTime == null) {
        break missingId;
      }

      id = R.id.today_sunrise_time;
      AppCompatTextView todaySunriseTime = StyleableAttrs.findChildViewById(rootView, id);
      if (todaySunriseTime == null) {
        break missingId;
      }

      id = R.id.today_sunset_aop_time;
      AppCompatTextView todaySunsetAopTime = StyleableAttrs.findChildViewById(rootView, id);
      if (todaySunsetAopTime == null) {
        break missingId;
      }

      id = R.id.today_sunset_time;
      AppCompatTextView todaySunsetTime = StyleableAttrs.findChildViewById(rootView, id);
      if (todaySunsetTime == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activityRoot, so both fields refer
      // to one view.
      return new ActivityTodayAstronomicalBinding((LinearLayout) rootView, activityRoot,
          astCopyrightName, astDate, astExplanation, astImage, astTitle, errorTextTv, layoutBanner,
          loadingErrorLayout, loadingPb, refreshBtn, binding_titleView, todayMoonImage,
          todayMoonPhaseText, todayMoonriseAopTime, todayMoonriseTime, todayMoonsetAopTime,
          todayMoonsetTime, todaySunriseAopTime, todaySunriseTime, todaySunsetAopTime,
          todaySunsetTime);
    }
    // The message names the failed id in package:type/entry form, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
