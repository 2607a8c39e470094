/*
 * First-launch guide screen that configures the GuideActivity it extends with colors, animations
 * and text sizes, and supplies four guide pages. It names the main weather activity as the next
 * screen. On creation it writes false to the launch-guide flag in preferences, and it records a
 * successful location lookup in AppSettings.
 */
package com.fenvaro.weather.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.fenvaro.weather.ui.main.ActivityWeatherMain;
import com.weather.lib_common_api.ui.guide.GuideActivity;

import guide.GuideBuilder;
import guide.GuidePic;
import pairs.ValuePair;
import prefs.PrefsHelper;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityLocalGuide extends GuideActivity {
    @Override
    public void onLocationSuccess() {
        AppSettings.setLocationSucceeded(true);
    }

    @Override
    public Class<? extends Activity> getNextClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public GuideBuilder getBuilder() {
        // Several fields are assigned twice in this method. The later assignments of button
        // colors, button text color, highlight color and light style are the values the returned
        // builder carries.
        GuideBuilder builder = new GuideBuilder();
        builder.buttonColors = new ValuePair<>(
                Color.parseColor("#33006ED5"),
                Color.parseColor("#FF006ED5")
        );
        builder.textColors = new ValuePair<>(
                Color.BLACK,
                Color.BLACK
        );
        builder.buttonTextColorRes = android.R.color.white;
        builder.highlightColorRes = android.R.color.holo_blue_light;
        builder.locatingAnimation = "location/locating.json";
        builder.locatingSuccessAnimation = "location/locating_success.json";
        builder.lightStyle = true;
        new HashMap<>();
        new HashMap<>();
        builder.textSizes = new ValuePair<>(
                22f,
                16f
        );
        builder.buttonTextColorRes = 2131100724;
        builder.buttonColors = new ValuePair<>(
                Color.parseColor("#33000000"),
                Color.BLACK
        );
        builder.buttonBackgroundRes = 2131231691;
        builder.highlightColorRes = 2131100697;
        // Light style follows the theme: a dark theme gives false, and any other theme gives true.
        builder.lightStyle = !AppSettings.isDarkTheme();
        return builder;
    }

    @Override
    public List<GuidePic> getGuidePics() {
        // Four pages are kept in insertion order, each built from two resource IDs and a boolean
        // flag.
        ArrayList<GuidePic> list = new ArrayList<>();
        list.add(new GuidePic(2131231082, 2131888773, true));
        list.add(new GuidePic(2131231083, 2131888774, false));
        list.add(new GuidePic(2131231084, 2131888775, false));
        list.add(new GuidePic(2131231085, 2131888776, true));
        return list;
    }

    @Override
    public int getNativeAdsModel() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and writes false under KEY_APP_LAUNCH_GUIDE_SHOW into
        // AppSettings.preferences every time this activity is created.
        PrefsHelper.putBoolean(AppSettings.preferences, "KEY_APP_LAUNCH_GUIDE_SHOW", false);
    }

}
