/*
 * Binds a background settings panel: an alpha seek bar, twelve text items, four radio buttons, a
 * switch and a switch layout, all under a LinearLayout root. Either inflate overload produces the
 * tree and calls bind, which resolves all nineteen children in a fixed order. The binding is
 * constructed only after every lookup succeeds. Lookups follow the resource names in string order,
 * so item_10 and item_11 are checked between item_1 and item_2, and the field and constructor
 * lists use that same order. A missing child stops bind with a NullPointerException naming its
 * resource, and no binding is returned.
 */
package com.fenvaro.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import forecast.weather.live.R;

import weather.download.StyleableAttrs;

/**
 * rootView stays private and is reached through getRoot; every other reference is a final public
 * field.
 */
public final class LayoutBackgroundSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as BubbleSeekBar, so background_alpha_seek must use that class or bind throws
     * ClassCastException.
     */
    @NonNull
    public final BubbleSeekBar backgroundAlphaSeek;

    /**
     * item0 through item11 are twelve separate AppCompatTextView fields with no array, so code
     * that walks them must name each one.
     */
    @NonNull
    public final AppCompatTextView item0;

    @NonNull
    public final AppCompatTextView item1;

    @NonNull
    public final AppCompatTextView item10;

    @NonNull
    public final AppCompatTextView item11;

    @NonNull
    public final AppCompatTextView item2;

    @NonNull
    public final AppCompatTextView item3;

    @NonNull
    public final AppCompatTextView item4;

    @NonNull
    public final AppCompatTextView item5;

    @NonNull
    public final AppCompatTextView item6;

    @NonNull
    public final AppCompatTextView item7;

    @NonNull
    public final AppCompatTextView item8;

    @NonNull
    public final AppCompatTextView item9;

    /**
     * The four radio buttons are independent fields, and this class adds no selection logic among
     * them.
     */
    @NonNull
    public final RadioButton itemCheck1;

    @NonNull
    public final RadioButton itemCheck2;

    @NonNull
    public final RadioButton itemCheck3;

    @NonNull
    public final RadioButton itemCheck4;

    /**
     * itemSwitch and layoutSwitch are looked up separately, by item_switch and layout_switch.
     */
    @NonNull
    public final SwitchCompat itemSwitch;

    @NonNull
    public final LinearLayout layoutSwitch;

    /**
     * Parameter order matches the lookup order in bind. Because many parameters share the
     * AppCompatTextView type, swapping two would still compile, so keep them aligned with the
     * assignments below.
     */
    private LayoutBackgroundSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull BubbleSeekBar backgroundAlphaSeek, @NonNull AppCompatTextView item0,
            @NonNull AppCompatTextView item1, @NonNull AppCompatTextView item10,
            @NonNull AppCompatTextView item11, @NonNull AppCompatTextView item2,
            @NonNull AppCompatTextView item3, @NonNull AppCompatTextView item4,
            @NonNull AppCompatTextView item5, @NonNull AppCompatTextView item6,
            @NonNull AppCompatTextView item7, @NonNull AppCompatTextView item8,
            @NonNull AppCompatTextView item9, @NonNull RadioButton itemCheck1,
            @NonNull RadioButton itemCheck2, @NonNull RadioButton itemCheck3,
            @NonNull RadioButton itemCheck4, @NonNull SwitchCompat itemSwitch,
            @NonNull LinearLayout layoutSwitch) {
        this.rootView = rootView;
        this.backgroundAlphaSeek = backgroundAlphaSeek;
        this.item0 = item0;
        this.item1 = item1;
        this.item10 = item10;
        this.item11 = item11;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.item9 = item9;
        this.itemCheck1 = itemCheck1;
        this.itemCheck2 = itemCheck2;
        this.itemCheck3 = itemCheck3;
        this.itemCheck4 = itemCheck4;
        this.itemSwitch = itemSwitch;
        this.layoutSwitch = layoutSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached tree whose root carries only its own layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflation never attaches; the addView below does it once when
        // requested. That addView throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.layout_background_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBackgroundSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so the break leaves id at the first missing
        // child in lookup order.
        missingId: {
            id = R.id.background_alpha_seek;
            BubbleSeekBar backgroundAlphaSeek = (BubbleSeekBar) StyleableAttrs.findChildViewById(rootView, id);
            if (backgroundAlphaSeek != null) {
                id = R.id.item_0;
                AppCompatTextView item0 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                if (item0 != null) {
                    id = R.id.item_1;
                    AppCompatTextView item1 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                    if (item1 != null) {
                        // item_10 and item_11 are checked here, before item_2. With item_2 and
                        // item_10 both missing, the error names item_10.
                        id = R.id.item_10;
                        AppCompatTextView item10 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                        if (item10 != null) {
                            id = R.id.item_11;
                            AppCompatTextView item11 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                            if (item11 != null) {
                                id = R.id.item_2;
                                AppCompatTextView item2 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                                if (item2 != null) {
                                    id = R.id.item_3;
                                    AppCompatTextView item3 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                                    if (item3 != null) {
                                        id = R.id.item_4;
                                        AppCompatTextView item4 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                                        if (item4 != null) {
                                            id = R.id.item_5;
                                            AppCompatTextView item5 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                                            if (item5 != null) {
                                                id = R.id.item_6;
                                                AppCompatTextView item6 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                                                if (item6 != null) {
                                                    id = R.id.item_7;
                                                    AppCompatTextView item7 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                                                    if (item7 != null) {
                                                        id = R.id.item_8;
                                                        AppCompatTextView item8 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                                                        if (item8 != null) {
                                                            id = R.id.item_9;
                                                            AppCompatTextView item9 = (AppCompatTextView) StyleableAttrs.findChildViewById(rootView, id);
                                                            if (item9 != null) {
                                                                // Radio buttons follow the twelve text items, so a
                                                                // missing item_check3 is reported only if all
                                                                // fifteen earlier lookups succeeded.
                                                                id = R.id.item_check1;
                                                                RadioButton itemCheck1 = (RadioButton) StyleableAttrs.findChildViewById(rootView, id);
                                                                if (itemCheck1 != null) {
                                                                    id = R.id.item_check2;
                                                                    RadioButton itemCheck2 = (RadioButton) StyleableAttrs.findChildViewById(rootView, id);
                                                                    if (itemCheck2 != null) {
                                                                        id = R.id.item_check3;
                                                                        RadioButton itemCheck3 = (RadioButton) StyleableAttrs.findChildViewById(rootView, id);
                                                                        if (itemCheck3 != null) {
                                                                            id = R.id.item_check4;
                                                                            RadioButton itemCheck4 = (RadioButton) StyleableAttrs.findChildViewById(rootView, id);
                                                                            if (itemCheck4 != null) {
                                                                                id = R.id.item_switch;
                                                                                // The cast is to SwitchCompat, so any other view
                                                                                // class under item_switch throws ClassCastException
                                                                                // instead of the missing-view error.
                                                                                SwitchCompat itemSwitch = (SwitchCompat) StyleableAttrs.findChildViewById(rootView, id);
                                                                                if (itemSwitch != null) {
                                                                                    id = R.id.layout_switch;
                                                                                    LinearLayout layoutSwitch = (LinearLayout) StyleableAttrs.findChildViewById(rootView, id);
                                                                                    if (layoutSwitch != null) {
                                                                                        // Reached only with all nineteen children non-null.
                                                                                        // The root is cast to LinearLayout only here, so a
                                                                                        // different root type fails after every lookup has
                                                                                        // run.
                                                                                        return new LayoutBackgroundSettingsBinding((LinearLayout) rootView,
                                                                                                backgroundAlphaSeek, item0, item1, item10, item11, item2, item3, item4, item5, item6, item7, item8, item9, itemCheck1, itemCheck2, itemCheck3, itemCheck4, itemSwitch, layoutSwitch);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failed null check ends up here and continues to the error path below.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry form, so the message pins down the
        // exact missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
