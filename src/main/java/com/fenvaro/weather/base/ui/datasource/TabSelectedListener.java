/*
 * Makes the selected tab of the data-source screen show its title in bold and turns the previous
 * tab's title back to plain text. Reselecting a tab changes nothing.
 */
package com.fenvaro.weather.base.ui.datasource;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.google.android.material.tabs.TabLayout;

/**
 * Marks the selected page's tab of the data-source screen by setting its title in bold.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without text is skipped, since there is nothing to style.
        if (tab.getText() == null) return;
        SpannableString title = new SpannableString(tab.getText().toString());
        // The span covers the whole title, from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps it from
        // spreading to text inserted at either end.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab.setText(title);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getText() == null) return;
        // toString drops the bold span, leaving the same characters as plain text.
        tab.setText(tab.getText().toString());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
