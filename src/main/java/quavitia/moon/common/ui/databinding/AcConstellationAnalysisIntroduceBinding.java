/*
 * Inflates ac_constellation_analysis_introduce and binds its title toolbar, keeping the layout's
 * root as a ConstraintLayout. Both inflate variants end in bind(), which throws if the toolbar is
 * missing.
 */
package quavitia.moon.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for ac_constellation_analysis_introduce.
 */
public final class AcConstellationAnalysisIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar titleBar;

  private AcConstellationAnalysisIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcConstellationAnalysisIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AcConstellationAnalysisIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the layout's own root. Passing true
    // would make inflate return the parent, and bind would then cast the parent to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.ac_constellation_analysis_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first required view not found, in the order
   * below. rootView must be a ConstraintLayout, or construction throws ClassCastException.
   */
  @NonNull
  public static AcConstellationAnalysisIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // The lookup writes its id into id before it runs, so a null result breaks out of the labelled
    // block with id still holding the missing view's id for the message below.
    missingId: {
      id = R.id.title_bar;
      Toolbar titleBar = (Toolbar) StyleableAttrs.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new AcConstellationAnalysisIntroduceBinding((ConstraintLayout) rootView, titleBar);
    }
    // getResourceName gives the full "package:type/entry" name, which makes the message easier to
    // trace than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
