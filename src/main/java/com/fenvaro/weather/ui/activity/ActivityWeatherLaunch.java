/*
 * Launch screen that feeds the animated splash base its settings: a layout value chosen by whether
 * any city is saved, the app name and background for the animation, and which activities act as
 * the main and location screens. Before that, createPrev resets the stored location position and
 * lets the window draw under the system bars. When the splash finishes it opens the privacy
 * screen, and every exit animation is replaced by the launch exit animation.
 */
package com.fenvaro.weather.ui.activity;

import app.settings.AppSettings;
import app.util.StateHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherLaunchAnimBase;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import forecast.weather.live.R;

import net.fenvaro.android.xmlparser.PrivacyActivity;

public class ActivityWeatherLaunch extends ActivityWeatherLaunchAnimBase {


    @Override
    public final int getLayoutRes() {
         // Returns 0 when no city has been saved and 3 when at least one has.
         if (!AppSettings.hasSavedCities()) {
            return 0;
        } else {
             return 3;
         }

    }

    @Override
    public void createPrev() {
        // Resets the saved location position to 0 each time this screen is created.
        AppSettings.setLastLocationPosition(0);
        Window window = getWindow();
        // These flags let the content lay out behind the status and navigation bars, and the
        // transparent navigation bar lets it show through.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    @Override
    public boolean isAdvanceStart() {
        return false;
    }

    @Override
    public final LaunchAnimConfig getAnimConfig() {
        LaunchAnimConfig config = new LaunchAnimConfig();
        config.appName = getString(R.string.co_app_name);
        config.backgroundRes = R.drawable.background_launcher;
        return config;
    }

    @Override
    public Class<? extends Activity> getMainClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public Class<? extends Activity> getLocationClass() {
        return ActivityWeatherLocation.class;
    }

    @Override
    public final void onSplashDone() {
        String url = "https://policy.example/privacy";
        PrivacyActivity.startActivity(this, url);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The caller's exit animation is ignored; enterAnim is passed through unchanged.
        super.overridePendingTransition(enterAnim, R.anim.anim_ac_launch_exit);
    }


    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityWeatherLaunch.class);
    }



}
