/*
 * Holds typed references to the views of one swipeable location row, so callers read fields
 * instead of repeating id lookups. Either inflate overload loads
 * R.layout.layout_manage_location_item and hands the root to bind. bind looks up each required
 * child by id and stops at the first one that is absent with an exception; otherwise it passes
 * every view to the private constructor. The root must itself be a SwipeItemViewLayout, and it is
 * exposed both through getRoot and as itemSwipe. All fields are final and set once, so a binding
 * keeps exactly the views found when bind ran.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.view.widget.MarqueeText;
import com.fenvaro.weather.view.widget.swipe.SwipeItemViewLayout;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class LayoutManageLocationItemBinding implements ViewBinding {
  /**
   * The outermost view of the row; getRoot returns it, and it is the same object as itemSwipe.
   */
  @NonNull
  private final SwipeItemViewLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirmDelete;

  @NonNull
  public final TextView btnConfirmDeleteTmp;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnDeleteTmp;

  @NonNull
  public final AppCompatImageView btnRemind;

  @NonNull
  public final AppCompatImageView btnRemindTmp;

  @NonNull
  public final LinearLayout itemNameView;

  /**
   * Not found by id: bind fills this with the root view itself after a cast, so it is never a
   * descendant of rootView.
   */
  @NonNull
  public final SwipeItemViewLayout itemSwipe;

  @NonNull
  public final TextClock itemTime;

  @NonNull
  public final MarqueeText itemTvName;

  @NonNull
  public final AppCompatImageView itemWeatherIcon;

  @NonNull
  public final AppCompatImageView ivAlarm;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivNotice;

  @NonNull
  public final AppCompatTextView tvDailyTemp;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final LinearLayout viewMenu;

  @NonNull
  public final LinearLayout viewMenuHolder;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here;
   * the parameter order must match the call in bind exactly.
   */
  private LayoutManageLocationItemBinding(@NonNull SwipeItemViewLayout rootView,
      @NonNull AppCompatTextView btnConfirmDelete, @NonNull TextView btnConfirmDeleteTmp,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView btnDeleteTmp,
      @NonNull AppCompatImageView btnRemind, @NonNull AppCompatImageView btnRemindTmp,
      @NonNull LinearLayout itemNameView, @NonNull SwipeItemViewLayout itemSwipe,
      @NonNull TextClock itemTime, @NonNull MarqueeText itemTvName,
      @NonNull AppCompatImageView itemWeatherIcon, @NonNull AppCompatImageView ivAlarm,
      @NonNull AppCompatImageView ivLocation, @NonNull AppCompatImageView ivNotice,
      @NonNull AppCompatTextView tvDailyTemp, @NonNull ConstraintLayout viewContent,
      @NonNull LinearLayout viewMenu, @NonNull LinearLayout viewMenuHolder) {
    this.rootView = rootView;
    this.btnConfirmDelete = btnConfirmDelete;
    this.btnConfirmDeleteTmp = btnConfirmDeleteTmp;
    this.btnDelete = btnDelete;
    this.btnDeleteTmp = btnDeleteTmp;
    this.btnRemind = btnRemind;
    this.btnRemindTmp = btnRemindTmp;
    this.itemNameView = itemNameView;
    this.itemSwipe = itemSwipe;
    this.itemTime = itemTime;
    this.itemTvName = itemTvName;
    this.itemWeatherIcon = itemWeatherIcon;
    this.ivAlarm = ivAlarm;
    this.ivLocation = ivLocation;
    this.ivNotice = ivNotice;
    this.tvDailyTemp = tvDailyTemp;
    this.viewContent = viewContent;
    this.viewMenu = viewMenu;
    this.viewMenuHolder = viewMenuHolder;
  }

  @Override
  @NonNull
  public SwipeItemViewLayout getRoot() {
    return rootView;
  }

  /**
   * Behaves like inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container and is not attached anywhere.
   */
  @NonNull
  public static LayoutManageLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutManageLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_manage_location_item, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so callers that want attachment must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, and it throws if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static LayoutManageLocationItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id to the exception below.
    int id;
    // Lookups run in the order below. For example, if btn_delete is absent, btn_confirm_delete and
    // btn_confirm_delete_tmp are found, id becomes R.id.btn_delete, the lookup returns null, and
    // the break skips every later lookup, so the message names btn_delete.
    missingId: {
      id = R.id.btn_confirm_delete;
      // Each cast assumes the view with this id has the declared class; a view of another class
      // throws ClassCastException instead of taking the missing-view path.
      AppCompatTextView btnConfirmDelete = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnConfirmDelete == null) {
        break missingId;
      }

      id = R.id.btn_confirm_delete_tmp;
      TextView btnConfirmDeleteTmp = (TextView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnConfirmDeleteTmp == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatImageView btnDelete = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_delete_tmp;
      AppCompatImageView btnDeleteTmp = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnDeleteTmp == null) {
        break missingId;
      }

      id = R.id.btn_remind;
      AppCompatImageView btnRemind = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.btn_remind_tmp;
      AppCompatImageView btnRemindTmp = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (btnRemindTmp == null) {
        break missingId;
      }

      id = R.id.item_name_view;
      LinearLayout itemNameView = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (itemNameView == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself serves as itemSwipe. This
      // cast throws ClassCastException if the root is not a SwipeItemViewLayout. id is left at
      // item_name_view, which is harmless because the next step reassigns it before any break.
      SwipeItemViewLayout itemSwipe = (SwipeItemViewLayout) rootView;

      id = R.id.item_time;
      TextClock itemTime = (TextClock) StyleableAttrs.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      MarqueeText itemTvName = (MarqueeText) StyleableAttrs.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_weather_icon;
      AppCompatImageView itemWeatherIcon = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (itemWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_alarm;
      AppCompatImageView ivAlarm = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      AppCompatImageView ivNotice = (AppCompatImageView) StyleableAttrs.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.tv_daily_temp;
      AppCompatTextView tvDailyTemp = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
      if (tvDailyTemp == null) {
        break missingId;
      }

      id = R.id.view_content;
      ConstraintLayout viewContent = (ConstraintLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_menu;
      LinearLayout viewMenu = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewMenu == null) {
        break missingId;
      }

      id = R.id.view_menu_holder;
      LinearLayout viewMenuHolder = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
      if (viewMenuHolder == null) {
        break missingId;
      }

      // This is reached only when all seventeen id lookups returned views. The root is cast again
      // for the rootView field, so rootView and itemSwipe refer to the same object.
      return new LayoutManageLocationItemBinding((SwipeItemViewLayout) rootView, btnConfirmDelete,
          btnConfirmDeleteTmp, btnDelete, btnDeleteTmp, btnRemind, btnRemindTmp, itemNameView,
          itemSwipe, itemTime, itemTvName, itemWeatherIcon, ivAlarm, ivLocation, ivNotice,
          tvDailyTemp, viewContent, viewMenu, viewMenuHolder);
    }
    // This is reached only through a break, so id always holds the id of the view that was
    // missing. getResourceName turns that number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
