/*
 * Base activity for a screen built on ActivityWeatherClothRecommendBaseBinding. initViews sets the
 * title from a fixed string resource, applies changeUiStyle once, then re-applies it on every
 * UiStyleNotifier notification. initData makes the title's back button call onBackPressed.
 * Subclasses supply only changeUiStyle.
 */
package com.fenvaro.weather.base.ui.activity;

import com.fenvaro.weather.base.databinding.ActivityWeatherClothRecommendBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import uistyle.UiStyleNotifier;

public abstract class ActivityWeatherClothRecommendBase<T extends ActivityWeatherClothRecommendBaseBinding>
        extends BaseActivity<T> {

    public static final int STYLE_DEFAULT = 0;

    @Override
    public final void initViews() {
        ((ActivityWeatherClothRecommendBaseBinding) viewBinding).titleView.tvTitle.setText(getString(2131888827));
        changeUiStyle();

        UiStyleNotifier.INSTANCE.observe(this, refreshUiMode -> {
            changeUiStyle();
        });
    }

    @Override
    public final void initData() {
        ((ActivityWeatherClothRecommendBaseBinding) viewBinding).titleView.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    // 动态更改布局
    public abstract void changeUiStyle();
}
