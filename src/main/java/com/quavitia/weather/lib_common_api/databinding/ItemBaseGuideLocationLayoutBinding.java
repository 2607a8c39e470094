/*
 * Binds the views of a guide page that asks for location access: a text view for adding a
 * location, an allow-location card, a Lottie animation, a tips text, an image, a skip text and a
 * centering Space. The root ConstraintLayout is exposed both through getRoot and as the
 * activityRoot field. inflate builds the layout and passes its root to bind, which looks up the
 * seven children in order and throws at the first one missing.
 */
package com.quavitia.weather.lib_common_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemBaseGuideLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final AppCompatTextView addLocationTv;

  @NonNull
  public final CardView allowLocationBtn;

  @NonNull
  public final LottieAnimationView locatingAnimView;

  @NonNull
  public final AppCompatTextView locationTipsTv;

  @NonNull
  public final AppCompatImageView requestLocationIv;

  @NonNull
  public final AppCompatTextView skipBtn;

  /**
   * spaceCenter is a Space, which draws nothing; it is bound like the other views, so its absence
   * still fails bind.
   */
  @NonNull
  public final Space spaceCenter;

  private ItemBaseGuideLocationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull AppCompatTextView addLocationTv,
      @NonNull CardView allowLocationBtn, @NonNull LottieAnimationView locatingAnimView,
      @NonNull AppCompatTextView locationTipsTv, @NonNull AppCompatImageView requestLocationIv,
      @NonNull AppCompatTextView skipBtn, @NonNull Space spaceCenter) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.addLocationTv = addLocationTv;
    this.allowLocationBtn = allowLocationBtn;
    this.locatingAnimView = locatingAnimView;
    this.locationTipsTv = locationTipsTv;
    this.requestLocationIv = requestLocationIv;
    this.skipBtn = skipBtn;
    this.spaceCenter = spaceCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseGuideLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseGuideLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added to parent by hand when requested;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(2131493139, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseGuideLocationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives one exit for every failed lookup; id always holds the id of the
    // view being searched.
    missingId: {
      // activityRoot is the root view itself, cast rather than searched for, so it cannot trigger
      // the missing-view path and is the same object getRoot returns.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      // Lookup order fixes which view is reported: if both addLocationTv and skipBtn are absent,
      // only addLocationTv's id appears in the exception.
      id = 2131296424;
      AppCompatTextView addLocationTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296424);
      if (addLocationTv == null) {
        break missingId;
      }

      id = 2131296448;
      CardView allowLocationBtn = (CardView) ViewBindings.findChildViewById(rootView, 2131296448);
      if (allowLocationBtn == null) {
        break missingId;
      }

      id = 2131297544;
      LottieAnimationView locatingAnimView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131297544);
      if (locatingAnimView == null) {
        break missingId;
      }

      id = 2131297551;
      AppCompatTextView locationTipsTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297551);
      if (locationTipsTv == null) {
        break missingId;
      }

      id = 2131297896;
      AppCompatImageView requestLocationIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131297896);
      if (requestLocationIv == null) {
        break missingId;
      }

      id = 2131297989;
      AppCompatTextView skipBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131297989);
      if (skipBtn == null) {
        break missingId;
      }

      id = 2131298007;
      Space spaceCenter = (Space) ViewBindings.findChildViewById(rootView, 2131298007);
      if (spaceCenter == null) {
        break missingId;
      }

      // All seven children were found by this point; rootView is passed twice, once as the private
      // root and once as activityRoot.
      return new ItemBaseGuideLocationLayoutBinding((ConstraintLayout) rootView, activityRoot,
          addLocationTv, allowLocationBtn, locatingAnimView, locationTipsTv, requestLocationIv,
          skipBtn, spaceCenter);
    }
    // The failing id is resolved to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
