/*
 * Binds the eleven views of a launch guide screen to final fields: two ad containers of the same
 * view type, a pager, a cursor indicator, a location view, two cards and three text views under a
 * ConstraintLayout root. The inflate overloads build the layout and hand its root to bind. bind
 * checks each child in a fixed order and stops at the first one missing. A successful bind yields
 * an object whose fields are all non-null.
 */
package com.quavitia.weather.lib_common_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weather.lib_common_api.ad.LargeNativeAdAutoView;
import com.weather.lib_common_api.ui.guide.GuideLocationView;
import com.weather.lib_common_api.ui.view.CursorIndicatorView;

public final class ActivityLaunchGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout divAdPlaceHolder;

  @NonNull
  public final LinearLayout divBottomCard;

  @NonNull
  public final CursorIndicatorView divCursor;

  @NonNull
  public final GuideLocationView divLocationView;

  /**
   * divNativeAd and divNativeAd2 share one type and differ only by the id they are looked up with.
   */
  @NonNull
  public final LargeNativeAdAutoView divNativeAd;

  @NonNull
  public final LargeNativeAdAutoView divNativeAd2;

  @NonNull
  public final LinearLayout divTitleDetail;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityLaunchGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout divAdPlaceHolder, @NonNull LinearLayout divBottomCard,
      @NonNull CursorIndicatorView divCursor, @NonNull GuideLocationView divLocationView,
      @NonNull LargeNativeAdAutoView divNativeAd, @NonNull LargeNativeAdAutoView divNativeAd2,
      @NonNull LinearLayout divTitleDetail, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.divAdPlaceHolder = divAdPlaceHolder;
    this.divBottomCard = divBottomCard;
    this.divCursor = divCursor;
    this.divLocationView = divLocationView;
    this.divNativeAd = divNativeAd;
    this.divNativeAd2 = divNativeAd2;
    this.divTitleDetail = divTitleDetail;
    this.tvDetail = tvDetail;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its own root; when attachToParent is
    // true it is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(2131492970, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom and the first null breaks out of the block, so later views are
    // never searched. For example, with the ad placeholder and bottom card present but the cursor
    // missing, id still holds the cursor's id, and the exception names it.
    missingId: {
      // Each id assignment must stay directly before its lookup; otherwise a failure would report
      // the wrong view.
      id = 2131296967;
      FrameLayout divAdPlaceHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296967);
      if (divAdPlaceHolder == null) {
        break missingId;
      }

      id = 2131296971;
      LinearLayout divBottomCard = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296971);
      if (divBottomCard == null) {
        break missingId;
      }

      id = 2131296987;
      CursorIndicatorView divCursor = (CursorIndicatorView) ViewBindings.findChildViewById(rootView, 2131296987);
      if (divCursor == null) {
        break missingId;
      }

      id = 2131296994;
      GuideLocationView divLocationView = (GuideLocationView) ViewBindings.findChildViewById(rootView, 2131296994);
      if (divLocationView == null) {
        break missingId;
      }

      id = 2131297000;
      LargeNativeAdAutoView divNativeAd = (LargeNativeAdAutoView) ViewBindings.findChildViewById(rootView, 2131297000);
      if (divNativeAd == null) {
        break missingId;
      }

      id = 2131297001;
      LargeNativeAdAutoView divNativeAd2 = (LargeNativeAdAutoView) ViewBindings.findChildViewById(rootView, 2131297001);
      if (divNativeAd2 == null) {
        break missingId;
      }

      id = 2131297006;
      LinearLayout divTitleDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297006);
      if (divTitleDetail == null) {
        break missingId;
      }

      id = 2131298201;
      AppCompatTextView tvDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131298201);
      if (tvDetail == null) {
        break missingId;
      }

      id = 2131298253;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131298253);
      if (tvNext == null) {
        break missingId;
      }

      id = 2131298319;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131298319);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298432;
      // The pager is looked up last, so its absence is reported only when every earlier view was
      // found.
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131298432);
      if (viewPager2 == null) {
        break missingId;
      }

      // The constructor is reached only after all eleven lookups returned non-null, which is what
      // backs the @NonNull fields. The cast requires the root to be a ConstraintLayout.
      return new ActivityLaunchGuideBinding((ConstraintLayout) rootView, divAdPlaceHolder,
          divBottomCard, divCursor, divLocationView, divNativeAd, divNativeAd2, divTitleDetail,
          tvDetail, tvNext, tvTitle, viewPager2);
    }
    // Reached only through a break; getResourceName converts the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
