/*
 * Binds the layout_main_holder_horoscope layout to typed fields: a LinearLayout root holding a
 * ConHoroscopeHolderView and an included holder title. bind resolves the holder view and the title
 * include, throwing NullPointerException naming the first missing ID. It passes the root in twice,
 * so rootView and content are one object. Both inflate overloads end in bind.
 */
package com.fenvaro.weather.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderTitleBinding;

import quavitia.moon.common_ui.horoscope.holder.ConHoroscopeHolderView;

import util.ViewFinder;

public final class LayoutMainHolderHoroscopeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ConHoroscopeHolderView conHoroscopeHolder;
    public final LinearLayout content;
    public final BaseLayoutMainHolderTitleBinding holderTitle;

    private LayoutMainHolderHoroscopeBinding(
            LinearLayout rootView,
            ConHoroscopeHolderView conHoroscopeHolder,
            LinearLayout content,
            BaseLayoutMainHolderTitleBinding holderTitle
    ) {
        this.rootView = rootView;
        this.conHoroscopeHolder = conHoroscopeHolder;
        this.content = content;
        this.holderTitle = holderTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutMainHolderHoroscopeBinding bind(View view) {
        ConHoroscopeHolderView conHoroscopeHolder = (ConHoroscopeHolderView) ViewFinder.findChildViewById(R.id.con_horoscope_holder, view);            if (conHoroscopeHolder == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.con_horoscope_holder)));            }
        // The root needs no lookup and is cast directly, so a root that is not a LinearLayout
        // throws ClassCastException after the holder lookup has already succeeded.
        LinearLayout content = (LinearLayout) view;
        View holderTitle = ViewFinder.findChildViewById(R.id.holder_title, view);            if (holderTitle == null) {                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.holder_title)));            }
        // The nested binding checks the title layout's own children, so a fault inside the include
        // surfaces from this call rather than from the lookup above.
        BaseLayoutMainHolderTitleBinding holderTitle1 = BaseLayoutMainHolderTitleBinding.bind(holderTitle);
        return new LayoutMainHolderHoroscopeBinding(
                content,
                conHoroscopeHolder,
                content,
                holderTitle1);
    }

    public static LayoutMainHolderHoroscopeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainHolderHoroscopeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that adding happens only through the explicit addView, which
        // needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_main_holder_horoscope, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
