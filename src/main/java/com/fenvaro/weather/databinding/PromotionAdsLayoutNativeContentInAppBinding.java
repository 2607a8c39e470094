/*
 * Binds the promotion_ads_layout_native_content_in_app layout, whose ConstraintLayout root holds
 * the views named ads_*, the two remove-ads text buttons and the VIP-off and downtime panels.
 * Construction always goes through bind: the inflate overloads create the view and delegate to it.
 * bind resolves eighteen children in a fixed order and throws NullPointerException at the first
 * missing ID before anything is built. The root is cast twice and stored as both rootView and
 * nativeAdsLayout, so those two fields share one object.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;

import util.ViewFinder;

public final class PromotionAdsLayoutNativeContentInAppBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the very view given to bind, not a child found by lookup.
     */
    private final ConstraintLayout rootView;

    /**
     * Each looked-up field below is set once by bind, and since bind throws for any missing child,
     * none of them is null on a constructed binding.
     */
    public final ImageView adsAppIconImageView;
    public final TextView adsBodyTextView;
    /**
     * Declared as Button while the remove-ads entries are TextView, so the layout must use a
     * Button or a subclass for ads_call_to_action_button, or the cast in bind throws
     * ClassCastException.
     */
    public final Button adsCallToActionButton;
    public final ImageView adsCloseImageView;
    public final TextView adsHeadlineTextView;
    public final RelativeLayout adsInfoLayout;
    public final CardView adsMediaCardView;
    public final FrameLayout adsMediaViewLayout;
    public final TextView adsTextView;
    public final TextView btnRemoveAds;
    public final TextView btnRemoveAds2;
    public final ConstraintLayout divDowntimeTips;
    public final CardView divRemoveAds;
    public final ConstraintLayout divVipOff;
    /**
     * Refers to the same ConstraintLayout as rootView; bind assigns it from the root cast, with no
     * child lookup and no null check.
     */
    public final ConstraintLayout nativeAdsLayout;
    public final Space spaceVipOff;
    public final AppCompatTextView tvVipOffDowntime;
    public final AppCompatTextView tvVipOffTitle;
    public final AppCompatTextView tvVipOffValue;

    /**
     * Private, and its only caller is bind, which passes the arguments in declaration order,
     * matching the field list one to one.
     */
    private PromotionAdsLayoutNativeContentInAppBinding(
            ConstraintLayout rootView,
            ImageView adsAppIconImageView,
            TextView adsBodyTextView,
            Button adsCallToActionButton,
            ImageView adsCloseImageView,
            TextView adsHeadlineTextView,
            RelativeLayout adsInfoLayout,
            CardView adsMediaCardView,
            FrameLayout adsMediaViewLayout,
            TextView adsTextView,
            TextView btnRemoveAds,
            TextView btnRemoveAds2,
            ConstraintLayout divDowntimeTips,
            CardView divRemoveAds,
            ConstraintLayout divVipOff,
            ConstraintLayout nativeAdsLayout,
            Space spaceVipOff,
            AppCompatTextView tvVipOffDowntime,
            AppCompatTextView tvVipOffTitle,
            AppCompatTextView tvVipOffValue
    ) {
        this.rootView = rootView;
        this.adsAppIconImageView = adsAppIconImageView;
        this.adsBodyTextView = adsBodyTextView;
        this.adsCallToActionButton = adsCallToActionButton;
        this.adsCloseImageView = adsCloseImageView;
        this.adsHeadlineTextView = adsHeadlineTextView;
        this.adsInfoLayout = adsInfoLayout;
        this.adsMediaCardView = adsMediaCardView;
        this.adsMediaViewLayout = adsMediaViewLayout;
        this.adsTextView = adsTextView;
        this.btnRemoveAds = btnRemoveAds;
        this.btnRemoveAds2 = btnRemoveAds2;
        this.divDowntimeTips = divDowntimeTips;
        this.divRemoveAds = divRemoveAds;
        this.divVipOff = divVipOff;
        this.nativeAdsLayout = nativeAdsLayout;
        this.spaceVipOff = spaceVipOff;
        this.tvVipOffDowntime = tvVipOffDowntime;
        this.tvVipOffTitle = tvVipOffTitle;
        this.tvVipOffValue = tvVipOffValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, and each either yields the child cast to its declared type or
     * throws before the next begins, so the result is all or nothing. For example, if only
     * div_remove_ads is absent, twelve lookups succeed, the thirteenth throws, and no binding is
     * returned.
     */
    public static PromotionAdsLayoutNativeContentInAppBinding bind(View view) {
        // The message appends getResourceName of the missing ID, which Android renders as
        // package:type/entry, so the log names the exact child, for example ending in
        // id/ads_app_icon_image_view.
        ImageView adsAppIconImageView = (ImageView) ViewFinder.findChildViewById(R.id.ads_app_icon_image_view, view);            if (adsAppIconImageView == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_app_icon_image_view)));            }
        TextView adsBodyTextView = (TextView) ViewFinder.findChildViewById(R.id.ads_body_text_view, view);            if (adsBodyTextView == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_body_text_view)));            }
        Button adsCallToActionButton = (Button) ViewFinder.findChildViewById(R.id.ads_call_to_action_button, view);            if (adsCallToActionButton == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_call_to_action_button)));            }
        ImageView adsCloseImageView = (ImageView) ViewFinder.findChildViewById(R.id.ads_close_image_view, view);            if (adsCloseImageView == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_close_image_view)));            }
        TextView adsHeadlineTextView = (TextView) ViewFinder.findChildViewById(R.id.ads_headline_text_view, view);            if (adsHeadlineTextView == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_headline_text_view)));            }
        RelativeLayout adsInfoLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.ads_info_layout, view);            if (adsInfoLayout == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_info_layout)));            }
        CardView adsMediaCardView = (CardView) ViewFinder.findChildViewById(R.id.ads_media_card_view, view);            if (adsMediaCardView == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_media_card_view)));            }
        FrameLayout adsMediaViewLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.ads_media_view_layout, view);            if (adsMediaViewLayout == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_media_view_layout)));            }
        TextView adsTextView = (TextView) ViewFinder.findChildViewById(R.id.ads_text_view, view);            if (adsTextView == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ads_text_view)));            }
        // btn_remove_ads and btn_remove_ads2 are separate required IDs; a layout that keeps only
        // one of them fails at the other's lookup.
        TextView btnRemoveAds = (TextView) ViewFinder.findChildViewById(R.id.btn_remove_ads, view);            if (btnRemoveAds == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_remove_ads)));            }
        TextView btnRemoveAds2 = (TextView) ViewFinder.findChildViewById(R.id.btn_remove_ads2, view);            if (btnRemoveAds2 == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_remove_ads2)));            }
        ConstraintLayout divDowntimeTips = (ConstraintLayout) ViewFinder.findChildViewById(R.id.div_downtime_tips, view);            if (divDowntimeTips == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.div_downtime_tips)));            }
        CardView divRemoveAds = (CardView) ViewFinder.findChildViewById(R.id.div_remove_ads, view);            if (divRemoveAds == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.div_remove_ads)));            }
        ConstraintLayout divVipOff = (ConstraintLayout) ViewFinder.findChildViewById(R.id.div_vip_off, view);            if (divVipOff == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.div_vip_off)));            }
        // Taken from the root rather than looked up, so it cannot trigger the missing-view
        // exception. A root of another type throws ClassCastException here, after the fourteen
        // lookups above have passed.
        ConstraintLayout nativeAdsLayout = (ConstraintLayout) view;
        // The remaining four lookups follow the same throw-on-null rule, and they run only once
        // the root cast has succeeded.
        Space spaceVipOff = (Space) ViewFinder.findChildViewById(R.id.space_vip_off, view);            if (spaceVipOff == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.space_vip_off)));            }
        AppCompatTextView tvVipOffDowntime = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_vip_off_downtime, view);            if (tvVipOffDowntime == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_vip_off_downtime)));            }
        AppCompatTextView tvVipOffTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_vip_off_title, view);            if (tvVipOffTitle == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_vip_off_title)));            }
        AppCompatTextView tvVipOffValue = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_vip_off_value, view);            if (tvVipOffValue == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_vip_off_value)));            }
        // view is cast again for rootView, giving the same reference already held in
        // nativeAdsLayout.
        return new PromotionAdsLayoutNativeContentInAppBinding(
                (ConstraintLayout) view,
                adsAppIconImageView,
                adsBodyTextView,
                adsCallToActionButton,
                adsCloseImageView,
                adsHeadlineTextView,
                adsInfoLayout,
                adsMediaCardView,
                adsMediaViewLayout,
                adsTextView,
                btnRemoveAds,
                btnRemoveAds2,
                divDowntimeTips,
                divRemoveAds,
                divVipOff,
                nativeAdsLayout,
                spaceVipOff,
                tvVipOffDowntime,
                tvVipOffTitle,
                tvVipOffValue);
    }

    /**
     * The single-argument form inflates with no parent, so the root gets no parent-derived layout
     * params and is not attached anywhere.
     */
    public static PromotionAdsLayoutNativeContentInAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PromotionAdsLayoutNativeContentInAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent, when given, only shapes the layout params,
        // and the addView below attaches only when asked, which requires parent to be non-null.
        View view = inflater.inflate(R.layout.promotion_ads_layout_native_content_in_app, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
