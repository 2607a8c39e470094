/*
 * Binds the views of the base_cp_activity_moon_phase layout to typed fields. bind looks up
 * nineteen views under the root by id in a fixed order, wraps the calendar section in its own
 * BaseCpMoonCalendarLayoutBinding, and throws as soon as one is missing, so a returned binding
 * never holds a null field. The inflate overloads create the layout and pass its root to bind, and
 * getRoot hands back that ConstraintLayout. Fields are public and final, so callers use them
 * directly once binding succeeds.
 */
package com.fenvaro.jpweatherinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

/**
 * Instances come only from the static inflate and bind methods, since the constructor is private.
 */
public final class BaseCpActivityMoonPhaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseCpMoonCalendarLayoutBinding divCalendar;

    @NonNull
    public final LinearLayout divFunctionLayout;

    /**
     * Declared as MoonPhaseLayout, so callers can use that class's methods without casting.
     */
    @NonNull
    public final MoonPhaseLayout divMoon;

    @NonNull
    public final LinearLayout divMoonsetTimeLayout;

    @NonNull
    public final ImageView icReset;

    @NonNull
    public final ImageView ivAutoScroll;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMenuMore;

    @NonNull
    public final ImageView ivMoonFunList;

    @NonNull
    public final ImageView ivNextFullMoon;

    @NonNull
    public final ImageView ivNextNewMoon;

    @NonNull
    public final RecyclerView rvMoonInfo;

    @NonNull
    public final StarsTwinkledView startsTwinkView;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final AppCompatTextView tvMoonPhase;

    @NonNull
    public final TextView tvMoonRise;

    @NonNull
    public final TextView tvMoonSet;

    @NonNull
    public final View viewMenuMoreHolder;

    /**
     * Takes the root and nineteen views in the same order as the fields and lookups; bind is its
     * only caller.
     */
    private BaseCpActivityMoonPhaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseCpMoonCalendarLayoutBinding divCalendar,
            @NonNull LinearLayout divFunctionLayout, @NonNull MoonPhaseLayout divMoon,
            @NonNull LinearLayout divMoonsetTimeLayout, @NonNull ImageView icReset,
            @NonNull ImageView ivAutoScroll, @NonNull ImageView ivBack,
            @NonNull ImageView ivMenuMore, @NonNull ImageView ivMoonFunList,
            @NonNull ImageView ivNextFullMoon, @NonNull ImageView ivNextNewMoon,
            @NonNull RecyclerView rvMoonInfo, @NonNull StarsTwinkledView startsTwinkView,
            @NonNull ConstraintLayout titleBar, @NonNull TextView tvDay,
            @NonNull AppCompatTextView tvMoonPhase, @NonNull TextView tvMoonRise,
            @NonNull TextView tvMoonSet, @NonNull View viewMenuMoreHolder) {
        this.rootView = rootView;
        this.divCalendar = divCalendar;
        this.divFunctionLayout = divFunctionLayout;
        this.divMoon = divMoon;
        this.divMoonsetTimeLayout = divMoonsetTimeLayout;
        this.icReset = icReset;
        this.ivAutoScroll = ivAutoScroll;
        this.ivBack = ivBack;
        this.ivMenuMore = ivMenuMore;
        this.ivMoonFunList = ivMoonFunList;
        this.ivNextFullMoon = ivNextFullMoon;
        this.ivNextNewMoon = ivNextNewMoon;
        this.rvMoonInfo = rvMoonInfo;
        this.startsTwinkView = startsTwinkView;
        this.titleBar = titleBar;
        this.tvDay = tvDay;
        this.tvMoonPhase = tvMoonPhase;
        this.tvMoonRise = tvMoonRise;
        this.tvMoonSet = tvMoonSet;
        this.viewMenuMoreHolder = viewMenuMoreHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCpActivityMoonPhaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCpActivityMoonPhaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and never attached here, so bind receives
        // this layout's own root; attachToParent true with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.base_cp_activity_moon_phase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseCpActivityMoonPhaseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Reaching the return inside this labeled block skips the error path; a break jumps past
        // it with id already set to the lookup that returned null.
        missingId: {
            id = R.id.div_calendar;
            View divCalendar = StyleableAttrs.findView(rootView, id);
            if (divCalendar == null) {
                break missingId;
            }
            // The calendar binding is built right after its view is found and before the other
            // lookups, so a view missing inside the calendar layout is reported by that nested
            // bind before anything missing further down here.
            BaseCpMoonCalendarLayoutBinding binding_divCalendar = BaseCpMoonCalendarLayoutBinding.bind(divCalendar);

            id = R.id.div_function_layout;
            LinearLayout divFunctionLayout = StyleableAttrs.findView(rootView, id);
            if (divFunctionLayout == null) {
                break missingId;
            }

            id = R.id.div_moon;
            MoonPhaseLayout divMoon = StyleableAttrs.findView(rootView, id);
            if (divMoon == null) {
                break missingId;
            }

            id = R.id.div_moonset_time_layout;
            LinearLayout divMoonsetTimeLayout = StyleableAttrs.findView(rootView, id);
            if (divMoonsetTimeLayout == null) {
                break missingId;
            }

            id = R.id.ic_reset;
            ImageView icReset = StyleableAttrs.findView(rootView, id);
            if (icReset == null) {
                break missingId;
            }

            id = R.id.iv_auto_scroll;
            ImageView ivAutoScroll = StyleableAttrs.findView(rootView, id);
            if (ivAutoScroll == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = StyleableAttrs.findView(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_menu_more;
            ImageView ivMenuMore = StyleableAttrs.findView(rootView, id);
            if (ivMenuMore == null) {
                break missingId;
            }

            id = R.id.iv_moon_fun_list;
            ImageView ivMoonFunList = StyleableAttrs.findView(rootView, id);
            if (ivMoonFunList == null) {
                break missingId;
            }

            id = R.id.iv_next_full_moon;
            ImageView ivNextFullMoon = StyleableAttrs.findView(rootView, id);
            if (ivNextFullMoon == null) {
                break missingId;
            }

            id = R.id.iv_next_new_moon;
            ImageView ivNextNewMoon = StyleableAttrs.findView(rootView, id);
            if (ivNextNewMoon == null) {
                break missingId;
            }

            id = R.id.rv_moon_info;
            // As with every lookup here, a null result stops binding at once and later ids are not
            // checked, so only the first missing view is named.
            RecyclerView rvMoonInfo = StyleableAttrs.findView(rootView, id);
            if (rvMoonInfo == null) {
                break missingId;
            }

            id = R.id.starts_twink_view;
            StarsTwinkledView startsTwinkView = StyleableAttrs.findView(rootView, id);
            if (startsTwinkView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = StyleableAttrs.findView(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = StyleableAttrs.findView(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_moon_phase;
            AppCompatTextView tvMoonPhase = StyleableAttrs.findView(rootView, id);
            if (tvMoonPhase == null) {
                break missingId;
            }

            id = R.id.tv_moon_rise;
            TextView tvMoonRise = StyleableAttrs.findView(rootView, id);
            if (tvMoonRise == null) {
                break missingId;
            }

            id = R.id.tv_moon_set;
            TextView tvMoonSet = StyleableAttrs.findView(rootView, id);
            if (tvMoonSet == null) {
                break missingId;
            }

            id = R.id.view_menu_more_holder;
            View viewMenuMoreHolder = StyleableAttrs.findView(rootView, id);
            if (viewMenuMoreHolder == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast, otherwise a ClassCastException is
            // thrown instead of the missing-view error.
            return new BaseCpActivityMoonPhaseBinding((ConstraintLayout) rootView,
                    binding_divCalendar, divFunctionLayout, divMoon, divMoonsetTimeLayout, icReset,
                    ivAutoScroll, ivBack, ivMenuMore, ivMoonFunList, ivNextFullMoon, ivNextNewMoon,
                    rvMoonInfo, startsTwinkView, titleBar, tvDay, tvMoonPhase, tvMoonRise,
                    tvMoonSet, viewMenuMoreHolder);
        }
        // The numeric id is turned into its resource name so the message reads as
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get this NullPointerException rather than a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
