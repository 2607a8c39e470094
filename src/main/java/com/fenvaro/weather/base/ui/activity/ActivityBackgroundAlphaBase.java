/*
 * Lets the user set the background opacity with a seek bar on a 0 to 100 scale, stored as a
 * fraction from 0 to 1. initData loads the stored value into the bar, both shadow views and the
 * percent label. Its listener previews the alpha on the shadows while dragging and saves the
 * fraction when the drag ends.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import app.settings.AppSettings;

import app.weather.util.WeatherHelper;

import com.fenvaro.weather.base.databinding.ActivityBackgroundAlphaBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import app.appbar.ActivityEventDispatcher;
import app.appbar.ActivityEventListener;

import format.LocalizedNumbers;

import forecast.weather.live.R;

import java.util.Objects;

public abstract class ActivityBackgroundAlphaBase<T extends ActivityBackgroundAlphaBaseBinding> extends BaseActivity<T> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void beforeCreate() {
    }

    @Override
    public final void initViews() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_background_opacity));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(v -> finish());
        float alpha = AppSettings.getBackgroundAlpha();
        // The stored fraction is scaled to the bar's percent scale, so 0.35 puts the thumb at 35.
        viewBinding.backgroundAlphaSeek.setProgress(alpha * 100);
        viewBinding.viewShadowBackground.setAlpha(alpha);
        viewBinding.viewScrollShadowBackground.setAlpha(alpha);
        // The label truncates rather than rounds: an alpha of 0.356 shows as "35 %".
        viewBinding.backgroundAlphaValue.setText((int) (alpha * 100) + " %");
        viewBinding.backgroundAlphaValue.setVisibility(View.VISIBLE);
        viewBinding.backgroundAlphaSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                // Progress is divided by 100 to get the alpha. Any negative result is shown as 0,
                // so the shadows never get an alpha below zero.
                float alpha = progress / 100f;
                if (alpha < 0f) {
                    viewBinding.viewShadowBackground.setAlpha(0f);
                    viewBinding.viewScrollShadowBackground.setAlpha(0f);
                } else {
                    viewBinding.viewShadowBackground.setAlpha(alpha);
                    viewBinding.viewScrollShadowBackground.setAlpha(alpha);
                }
                viewBinding.backgroundAlphaValue.setText(LocalizedNumbers.withSuffix(progress, " %"));
                // The text label is hidden while dragging and shown again in onStopTrackingTouch.
                viewBinding.backgroundAlphaValue.setVisibility(View.GONE);
            }

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onStopTrackingTouch(int progress, float progressFloat) {
                // The fraction is written only on release, so dragging changes just the preview. A
                // release at 80 stores 0.8.
                WeatherHelper.setFloatPreference(AppSettings.app, "setting_background_alpha", progress/100f);
                viewBinding.backgroundAlphaValue.setVisibility(View.VISIBLE);
                for (ActivityEventListener listener : ActivityEventDispatcher.listeners) {
                    Objects.requireNonNull(listener);
                }
            }
        });
    }
}
