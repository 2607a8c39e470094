/*
 * Binds a wind-level list item layout to typed view fields. inflate builds the layout without
 * attaching it, adds it to parent only when attachToParent is set, and passes it to bind. bind
 * looks up the four required children by id in a fixed order. A child that cannot be found aborts
 * binding with a NullPointerException naming its resource.
 */
package com.fenvaro.weather.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

public final class BaseLayoutItemWindSpeedLevelRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView windLevelImage;

  @NonNull
  public final MarqueeText windLevelName;

  @NonNull
  public final MarqueeText windLevelSpeed;

  @NonNull
  public final AppCompatTextView windLevelTv;

  private BaseLayoutItemWindSpeedLevelRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView windLevelImage, @NonNull MarqueeText windLevelName,
      @NonNull MarqueeText windLevelSpeed, @NonNull AppCompatTextView windLevelTv) {
    this.rootView = rootView;
    this.windLevelImage = windLevelImage;
    this.windLevelName = windLevelName;
    this.windLevelSpeed = windLevelSpeed;
    this.windLevelTv = windLevelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutItemWindSpeedLevelRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutItemWindSpeedLevelRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false still lets parent supply layout parameters.
    // attachToParent set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.base_layout_item_wind_speed_level_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutItemWindSpeedLevelRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so when a search returns null the break carries
    // that id to the error below. Lookups run image, name, speed, then tv, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.wind_level_image;
      AppCompatImageView windLevelImage = StyleableAttrs.findChildViewById(rootView, id);
      if (windLevelImage == null) {
        break missingId;
      }

      id = R.id.wind_level_name;
      MarqueeText windLevelName = StyleableAttrs.findChildViewById(rootView, id);
      if (windLevelName == null) {
        break missingId;
      }

      id = R.id.wind_level_speed;
      MarqueeText windLevelSpeed = StyleableAttrs.findChildViewById(rootView, id);
      if (windLevelSpeed == null) {
        break missingId;
      }

      id = R.id.wind_level_tv;
      AppCompatTextView windLevelTv = StyleableAttrs.findChildViewById(rootView, id);
      if (windLevelTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other view type fails this cast with a
      // ClassCastException.
      return new BaseLayoutItemWindSpeedLevelRvBinding((ConstraintLayout) rootView, windLevelImage,
          windLevelName, windLevelSpeed, windLevelTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
