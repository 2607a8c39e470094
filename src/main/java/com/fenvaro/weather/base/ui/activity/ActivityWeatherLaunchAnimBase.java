/*
 * Launch screen that shows an animation layout instead of a plain loading bar. onPrepare picks the
 * splash timings, and showLoadingBar inflates the layout and styles it from the subclass's
 * LaunchAnimConfig. onDestroy stops the animation.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;

import app.settings.AppSettings;

import com.fenvaro.weather.base.databinding.LayoutLauncherAnimViewBinding;

public abstract class ActivityWeatherLaunchAnimBase extends ActivityWeatherLaunchBase {

    public LayoutLauncherAnimViewBinding animBinding;

    @Override
    public final void onPrepare() {
        // With saved cities the splash lasts 5000 and resumeDelay is 1500; without any, the values
        // are 1500 and 500.
        if (AppSettings.hasSavedCities()) {
            splashDuration = 5000;
            resumeDelay = 1500;
        } else {
            splashDuration = 1500;
            resumeDelay = 500;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // animBinding stays null if showLoadingBar never ran.
        if (animBinding != null) {
            animBinding.ivAnim.cancelAnimation();
        }
    }

    public abstract LaunchAnimConfig getAnimConfig();

    @Override
    public final void showLoadingBar() {
        try {
            animBinding = LayoutLauncherAnimViewBinding.inflate(getLayoutInflater());
            LaunchAnimConfig config = getAnimConfig();
            // With a null config the inflated layout is never set as the content view, but
            // animBinding is already assigned, so onDestroy still cancels it.
            if (config == null) return;
            if (config.animationAsset != null) {
                animBinding.ivAnim.setAnimation(config.animationAsset);
                animBinding.ivAnim.playAnimation();
            }
            if (config.backgroundRes != 0) {
                animBinding.getRoot().setBackgroundResource(config.backgroundRes);
            }
            animBinding.tvAppName.setText(config.appName);
            animBinding.tvAppName.setTextColor(Color.WHITE);
            animBinding.tvLoadingCity.setTextColor(Color.WHITE);
            setContentView(animBinding.getRoot());
            // The tint is applied after setContentView. Any exception in this block is only
            // logged, so a failing animation does not stop the launch.
            animBinding.progressBar.setIndeterminateTintList(config.progressTint);
            animBinding.progressBar.setIndeterminate(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults come from the instance initializer. A backgroundRes of 0 leaves the layout's own
     * background unchanged.
     */
    public static final class LaunchAnimConfig {
        public String animationAsset;
        public int backgroundRes;
        public String appName;
        public ColorStateList progressTint;

        {
            animationAsset = "loading_05.json";
            progressTint = ColorStateList.valueOf(Color.WHITE);
        }
    }


}
