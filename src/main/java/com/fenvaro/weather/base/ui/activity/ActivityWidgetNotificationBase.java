/*
 * An abstract screen that shows one fragment, made by the subclass, under a title bar. initViews
 * first calls changeUi, then calls createFragment and adds the result to fragment_layout unless it
 * is already added or a fragment with the same tag exists. initData hooks up the title bar's back
 * button.
 */
package com.fenvaro.weather.base.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.aqi2.MapClickListener;

import com.fenvaro.weather.base.databinding.ActivityNotificationWidgetBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

public abstract class ActivityWidgetNotificationBase<T extends ActivityNotificationWidgetBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;

    public abstract Fragment createFragment();
    public abstract void changeUi();
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public final void initData() {
        viewBinding.notificationWidgetTitleView.btnBack.setOnClickListener(new MapClickListener(this, 7));

    }

    @Override
    public final void initViews() {
        changeUi();
        Fragment mNotificationWidgetBaseFragment = createFragment();
        // After recreation the FragmentManager can already hold the tagged fragment, so this
        // lookup keeps a second copy from being added.
        Fragment taggedFragment = getSupportFragmentManager().findFragmentByTag("ActivityWidgetNotificat");
        if (!mNotificationWidgetBaseFragment.isAdded() && taggedFragment == null) {
            FragmentTransaction beginRecord = getSupportFragmentManager().beginTransaction();
            beginRecord.add(R.id.fragment_layout, mNotificationWidgetBaseFragment, "ActivityWidgetNotificat");
            beginRecord.commit();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Runs the add at once, so the fragment is attached before initViews returns.
            fragmentManager.executePendingTransactions();
        }
        if (rtl)
            viewBinding.notificationWidgetTitleView.btnBack.setRotation(180);

    }
}
