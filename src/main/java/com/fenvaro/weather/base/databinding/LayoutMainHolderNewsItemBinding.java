/*
 * Binds a news item: an ad container, an icon, an image and three texts for source, body and
 * title. inflate turns the layout resource into a view tree, adds it to a parent if asked, and
 * passes the root to bind. bind looks up six children by id. itemRoot is not looked up; it is the
 * root view itself, so the binding holds seven child references but only six come from lookups.
 * The fields are final and set once in the private constructor.
 */
package com.fenvaro.weather.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

/**
 * This is the binding for layout_main_holder_news_item.
 */
public final class LayoutMainHolderNewsItemBinding implements ViewBinding {
  /**
   * Same object as itemRoot; both fields hold the item's top LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemAd;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * Never looked up by id: bind passes the root view here, so itemRoot == getRoot(). Changes to it
   * apply to the whole item.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final AppCompatTextView itemSource;

  @NonNull
  public final AppCompatTextView itemText;

  @NonNull
  public final AppCompatTextView itemTitle;

  private LayoutMainHolderNewsItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemAd, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatImageView itemImage, @NonNull LinearLayout itemRoot,
      @NonNull AppCompatTextView itemSource, @NonNull AppCompatTextView itemText,
      @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.itemAd = itemAd;
    this.itemIcon = itemIcon;
    this.itemImage = itemImage;
    this.itemRoot = itemRoot;
    this.itemSource = itemSource;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHolderNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutMainHolderNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater. An attaching inflate would return the
    // parent, and bind would then search the wrong tree and cast the parent as the item root.
    View root = inflater.inflate(R.layout.layout_main_holder_news_item, parent, false);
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
  public static LayoutMainHolderNewsItemBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a break leaves the missing view's id for the message.
    int id;
    missingId: {
      // Six lookups follow in this order: ad container, icon, image, source, text, title. The
      // first null one decides which id is reported.
      id = R.id.item_ad;
      FrameLayout itemAd = (FrameLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (itemAd == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_image;
      AppCompatImageView itemImage = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_source;
      AppCompatTextView itemSource = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemSource == null) {
        break missingId;
      }

      id = R.id.item_text;
      AppCompatTextView itemText = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // rootView is cast and passed twice, once as the binding's root and once as itemRoot. A root
      // that is not a LinearLayout therefore throws only after all six lookups succeed.
      return new LayoutMainHolderNewsItemBinding((LinearLayout) rootView, itemAd, itemIcon,
          itemImage, (LinearLayout) rootView, itemSource, itemText, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
