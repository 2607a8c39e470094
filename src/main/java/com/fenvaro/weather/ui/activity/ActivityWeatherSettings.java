/*
 * Settings screen that answers its base's questions: which window class and privacy address to
 * use, which optional features are switched on, and which screen each numeric action code opens.
 * changeUiStyle gives the five setting groups a rounded background and tints it with the dim
 * color. onStart swaps in the window background published on the weather bus, if there is one.
 */
package com.fenvaro.weather.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.navigation.ActivityLauncher;
import app.weather.bus.WeatherUpdateBus;
import app.weather.holder.BaseHolder;
import app.weather.ui.TaggedListener;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase;

import forecast.weather.live.R;

public class ActivityWeatherSettings extends ActivityWeatherSettingsBase<ActivityWeatherSettingsBaseBinding> {
    public static final int settingsCode = 0;

    public static void actionStart(Context context) {
        final Intent intent = new Intent(context, ActivityWeatherSettings.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public Class<? extends Activity> getSettingWindowClass() {
        return ActivitySettingWindow.class;
    }

    @Override
    public String getPrivacyUrl() {
        // This is the same fixed policy address that the launch screen passes to its privacy
        // activity.
        String url = "https://policy.example/privacy";
        return url;
    }

    @Override
    public void actionStart(int code) {
        // 1 opens the notification screen through the gated launcher. 2 starts a new settings
        // screen from the application context, which needs the NEW_TASK flag set in
        // actionStart(Context). 3, 4 and 5 open the always-ready, background-alpha and widgets
        // screens.
        switch (code) {
            // Codes outside 1 to 5 match no case and do nothing.
            case 1:
                ActivityLauncher.openScreenGated(this, ActivityWeatherNotification.class);
                break;
            case 2:
                actionStart(ApplicationWeatherBase.getInstance());
                break;
            case 3:
                startActivity(new Intent(this, ActivityAlwaysReady.class));
                break;
            case 4:
                startActivity(new Intent(this, ActivityBackgroundAlpha.class));
                break;
            case 5:
                ActivityWeatherWidget.actionStart(this);
                break;
        }
    }

    /**
     * Of these four switches, only hasFontSizeFunc returns true.
     */
    @Override
    public boolean hasAlwaysReadyFunc() {
        return false;
    }

    @Override
    public boolean hasWeatherBgmFunc() {
        return false;
    }

    @Override
    public boolean hasSelectThemeFunc() {
        return false;
    }

    @Override
    public boolean hasFontSizeFunc() {
        return true;
    }

    @Override
    public void changeUiStyle() {
        WeatherUpdateBus.INSTANCE.observe(this, new TaggedListener(this, 4));
        // Backgrounds must be set before applyTint, because applyTint tints whatever getBackground
        // returns.
        viewBinding.viewSettingNotify.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewSettingPush.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewSettingUnit.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewSettingDisplay.setBackgroundResource(R.drawable.background_rect_round_item);
        viewBinding.viewSettingAbout.setBackgroundResource(R.drawable.background_rect_round_item);

        applyTint(viewBinding.viewSettingNotify);
        applyTint(viewBinding.viewSettingPush);
        applyTint(viewBinding.viewSettingUnit);
        applyTint(viewBinding.viewSettingDisplay);
        applyTint(viewBinding.viewSettingAbout);

    }

    @Override
    public void refreshTheme() {
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Read on every start, so a background published while the screen was stopped is applied
        // when it returns.
        Integer background = WeatherUpdateBus.INSTANCE.getBackgroundRes();
        // The null check comes first because comparing an Integer with -1 unboxes it, which would
        // throw on null; -1 means no background is set.
        if (background != null && background != -1) {
            getWindow().setBackgroundDrawableResource(background);
        }
    }

    /**
     * Does nothing when DIM_COLOR is -1, which leaves the drawable as it was set. Otherwise SRC_IN
     * paints the background's shape in DIM_COLOR at full alpha. A view with no background gives a
     * null drawable and throws here.
     */
    public final void applyTint(View view) {
        if (BaseHolder.DIM_COLOR != -1) {
            Drawable drawable = view.getBackground();
            drawable.setColorFilter(new PorterDuffColorFilter(BaseHolder.DIM_COLOR, PorterDuff.Mode.SRC_IN));
            drawable.setAlpha(255);
        }
    }


}
