/*
 * Holds direct references to the views of the data-source switch layout so screen code can reach
 * them without repeated lookups. An instance comes from inflate, which inflates
 * R.layout.activity_datasource_switch and hands the tree to bind, or from calling bind on a tree
 * that is already inflated. bind looks up 25 required ids in a fixed order, casts each result to
 * its declared widget type, and builds the object only when every lookup returns a view. The title
 * area becomes its own LayoutPagerTitleBaseBinding. All fields are final, so an instance keeps
 * pointing at the same views for its whole life.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.base.databinding.LayoutPagerTitleBaseBinding;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

import androidx.viewbinding.ViewBinding;

public final class ActivityDatasourceSwitchBinding implements ViewBinding {
    /**
     * This is the exact view passed to bind, cast to ConstraintLayout. It is private and reachable
     * only through getRoot, while every child view is a public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final AppCompatButton btnRetry;

    @NonNull
    public final AppCompatTextView failedTxt;

    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final AppCompatTextView openWeather;

    /**
     * The fields from owCard to owTempTv form one group of card, description text, Lottie icon,
     * radio button and temperature text. The wb and wwo fields repeat the same five widget types
     * in the same order.
     */
    @NonNull
    public final CardView owCard;

    @NonNull
    public final AppCompatTextView owDescTv;

    @NonNull
    public final LottieAnimationView owIcon;

    /**
     * These radio buttons are separate fields in three separate cards. Nothing in this class links
     * their checked states.
     */
    @NonNull
    public final AppCompatRadioButton owRb;

    @NonNull
    public final AppCompatTextView owTempTv;

    @NonNull
    public final NestedScrollView previewDataLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This is a nested binding rather than a View. Reach the title's children through its own
     * fields; getRoot on it returns the included view.
     */
    @NonNull
    public final LayoutPagerTitleBaseBinding titleView;

    @NonNull
    public final CardView wbCard;

    @NonNull
    public final AppCompatTextView wbDescTv;

    @NonNull
    public final LottieAnimationView wbIcon;

    @NonNull
    public final AppCompatRadioButton wbRb;

    @NonNull
    public final AppCompatTextView wbTempTv;

    @NonNull
    public final AppCompatTextView weatherBit;

    @NonNull
    public final AppCompatTextView worldWeatherOnline;

    @NonNull
    public final CardView wwoCard;

    @NonNull
    public final AppCompatTextView wwoDescTv;

    @NonNull
    public final LottieAnimationView wwoIcon;

    @NonNull
    public final AppCompatRadioButton wwoRb;

    @NonNull
    public final AppCompatTextView wwoTempTv;

    /**
     * This constructor only stores references; it does no lookup or checking. Its argument order
     * must match the call at the end of bind exactly, because many neighbouring parameters share a
     * type and a swap would still compile.
     */
    private ActivityDatasourceSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnConfirm,
                                            @NonNull AppCompatButton btnRetry, @NonNull AppCompatTextView failedTxt,
                                            @NonNull FrameLayout layoutBanner, @NonNull AppCompatTextView openWeather,
                                            @NonNull CardView owCard, @NonNull AppCompatTextView owDescTv,
                                            @NonNull LottieAnimationView owIcon, @NonNull AppCompatRadioButton owRb,
                                            @NonNull AppCompatTextView owTempTv,
                                            @NonNull NestedScrollView previewDataLayout,
                                            @NonNull ProgressBar progressBar,
                                            @NonNull LayoutPagerTitleBaseBinding titleView,
                                            @NonNull CardView wbCard, @NonNull AppCompatTextView wbDescTv,
                                            @NonNull LottieAnimationView wbIcon, @NonNull AppCompatRadioButton wbRb,
                                            @NonNull AppCompatTextView wbTempTv,
                                            @NonNull AppCompatTextView weatherBit,
                                            @NonNull AppCompatTextView worldWeatherOnline, @NonNull CardView wwoCard,
                                            @NonNull AppCompatTextView wwoDescTv,
                                            @NonNull LottieAnimationView wwoIcon,
                                            @NonNull AppCompatRadioButton wwoRb,
                                            @NonNull AppCompatTextView wwoTempTv) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnRetry = btnRetry;
        this.failedTxt = failedTxt;
        this.layoutBanner = layoutBanner;
        this.openWeather = openWeather;
        this.owCard = owCard;
        this.owDescTv = owDescTv;
        this.owIcon = owIcon;
        this.owRb = owRb;
        this.owTempTv = owTempTv;
        this.previewDataLayout = previewDataLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.wbCard = wbCard;
        this.wbDescTv = wbDescTv;
        this.wbIcon = wbIcon;
        this.wbRb = wbRb;
        this.wbTempTv = wbTempTv;
        this.weatherBit = weatherBit;
        this.worldWeatherOnline = worldWeatherOnline;
        this.wwoCard = wwoCard;
        this.wwoDescTv = wwoDescTv;
        this.wwoIcon = wwoIcon;
        this.wwoRb = wwoRb;
        this.wwoTempTv = wwoTempTv;
    }

    /**
     * This returns the root that bind received, typed as ConstraintLayout because bind already
     * made that cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This passes no parent and false, so the inflated root gets no parent-derived layout params
     * and is not attached anywhere. The caller must place it.
     */
    @NonNull
    public static ActivityDatasourceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityDatasourceSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to LayoutInflater with attachToRoot false, so the parent is used only to
        // build layout params for the root. The attaching happens in the next step instead.
        View root = inflater.inflate(R.layout.activity_datasource_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required id is missing, the exception is thrown after the
        // root has already been added to the parent.
        return bind(root);
    }

    /**
     * This throws NullPointerException naming the first missing id, or ClassCastException if a
     * view has an unexpected class. A view whose type matches but sits at the wrong id still binds
     * without error.
     */
    @NonNull
    public static ActivityDatasourceSwitchBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last value survives a break. That
        // value is used to name the missing view in the exception message.
        int id;
        // Any null result breaks out of this block. For example, if btn_confirm is found but
        // btn_retry is not, id still holds R.id.btn_retry, the remaining 23 lookups are skipped,
        // and the message names btn_retry.
        missingId:
        {
            id = R.id.btn_confirm;
            // The cast happens before the null check. A view that has this id but a different
            // class fails here with ClassCastException, not with the missing-id exception below.
            AppCompatTextView btnConfirm = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            AppCompatButton btnRetry = (AppCompatButton) StyleableAttrs.findChild(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.failed_txt;
            AppCompatTextView failedTxt = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (failedTxt == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            FrameLayout layoutBanner = (FrameLayout) StyleableAttrs.findChild(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            id = R.id.open_weather;
            AppCompatTextView openWeather = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (openWeather == null) {
                break missingId;
            }

            id = R.id.ow_card;
            CardView owCard = (CardView) StyleableAttrs.findChild(rootView, id);
            if (owCard == null) {
                break missingId;
            }

            id = R.id.ow_desc_tv;
            AppCompatTextView owDescTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (owDescTv == null) {
                break missingId;
            }

            id = R.id.ow_icon;
            LottieAnimationView owIcon = (LottieAnimationView) StyleableAttrs.findChild(rootView, id);
            if (owIcon == null) {
                break missingId;
            }

            id = R.id.ow_rb;
            AppCompatRadioButton owRb = (AppCompatRadioButton) StyleableAttrs.findChild(rootView, id);
            if (owRb == null) {
                break missingId;
            }

            id = R.id.ow_temp_tv;
            AppCompatTextView owTempTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (owTempTv == null) {
                break missingId;
            }

            id = R.id.preview_data_layout;
            NestedScrollView previewDataLayout = (NestedScrollView) StyleableAttrs.findChild(rootView, id);
            if (previewDataLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) StyleableAttrs.findChild(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title_view;
            // The title is fetched as a plain View because it is only used as input to
            // LayoutPagerTitleBaseBinding.bind. That nested bind runs at once, before the wb
            // lookups, so any failure it raises comes before a later missing id is reported.
            View titleView = StyleableAttrs.findChild(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            LayoutPagerTitleBaseBinding binding_titleView = LayoutPagerTitleBaseBinding.bind(titleView);

            id = R.id.wb_card;
            CardView wbCard = (CardView) StyleableAttrs.findChild(rootView, id);
            if (wbCard == null) {
                break missingId;
            }

            id = R.id.wb_desc_tv;
            AppCompatTextView wbDescTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (wbDescTv == null) {
                break missingId;
            }

            id = R.id.wb_icon;
            LottieAnimationView wbIcon = (LottieAnimationView) StyleableAttrs.findChild(rootView, id);
            if (wbIcon == null) {
                break missingId;
            }

            id = R.id.wb_rb;
            AppCompatRadioButton wbRb = (AppCompatRadioButton) StyleableAttrs.findChild(rootView, id);
            if (wbRb == null) {
                break missingId;
            }

            id = R.id.wb_temp_tv;
            AppCompatTextView wbTempTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (wbTempTv == null) {
                break missingId;
            }

            id = R.id.weather_bit;
            AppCompatTextView weatherBit = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (weatherBit == null) {
                break missingId;
            }

            id = R.id.world_weather_online;
            AppCompatTextView worldWeatherOnline = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (worldWeatherOnline == null) {
                break missingId;
            }

            id = R.id.wwo_card;
            CardView wwoCard = (CardView) StyleableAttrs.findChild(rootView, id);
            if (wwoCard == null) {
                break missingId;
            }

            id = R.id.wwo_desc_tv;
            AppCompatTextView wwoDescTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (wwoDescTv == null) {
                break missingId;
            }

            id = R.id.wwo_icon;
            LottieAnimationView wwoIcon = (LottieAnimationView) StyleableAttrs.findChild(rootView, id);
            if (wwoIcon == null) {
                break missingId;
            }

            id = R.id.wwo_rb;
            AppCompatRadioButton wwoRb = (AppCompatRadioButton) StyleableAttrs.findChild(rootView, id);
            if (wwoRb == null) {
                break missingId;
            }

            id = R.id.wwo_temp_tv;
            AppCompatTextView wwoTempTv = (AppCompatTextView) StyleableAttrs.findChild(rootView, id);
            if (wwoTempTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups succeed. A tree
            // with every id but a different root class fails at this point with
            // ClassCastException.
            return new ActivityDatasourceSwitchBinding((ConstraintLayout) rootView, btnConfirm, btnRetry,
                    failedTxt, layoutBanner, openWeather, owCard, owDescTv, owIcon, owRb, owTempTv,
                    previewDataLayout, progressBar, binding_titleView, wbCard, wbDescTv, wbIcon, wbRb,
                    wbTempTv, weatherBit, worldWeatherOnline, wwoCard, wwoDescTv, wwoIcon, wwoRb, wwoTempTv);
        }
        // This is reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, for example ending in id/btn_retry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
