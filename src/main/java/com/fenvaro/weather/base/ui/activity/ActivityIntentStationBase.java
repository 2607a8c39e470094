/*
 * Invisible trampoline activity that routes an incoming launch. If the main screen is not open, it
 * forwards the intent extras to the launcher screen and closes. Otherwise it turns off the launch
 * ad, trims or reorders the tracked activity stack, starts the main screen, and finishes itself
 * half a second later. Subclasses name the launcher, main and manage classes.
 */
package com.fenvaro.weather.base.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;


import app.settings.AppSettings;
import stack.ActivityStackManager;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityIntentStationBase extends Activity {
    /**
     * Passed as both animations to overridePendingTransition, so the screen change has no
     * animation.
     */
    public static final int STATUS_NONE = 0;

    public abstract Class<? extends Activity> getLauncherClass();

    public abstract Class<? extends Activity> getMainClass();

    public abstract Class<? extends Activity> getManageClass();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shrink the window to a single pixel so this trampoline screen stays invisible
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
        if (!ActivityStackManager.getInstance().isActivityOpen(getMainClass())) {
            Intent intent = new Intent(this, getLauncherClass());
            // The launcher receives the same extras this station was started with.
            intent.putExtras(getIntent());
            startActivity(intent);
            overridePendingTransition(STATUS_NONE, STATUS_NONE);
            finish();
        } else {
            // The launch ad is switched off only on this path, where the main screen is already
            // open.
            AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).launchAdEnabled = false;
            // With no saved cities, the stack is cut down to the main and manage screens;
            // otherwise the main screen is brought to the front.
            if (!AppSettings.hasSavedCities()) {
                List<Class<? extends Activity>> classList = new ArrayList<>();
                classList.add(getMainClass());
                classList.add(getManageClass());
                // Finish every tracked activity except the main and manage screens, newest first
                int size = ActivityStackManager.activityStack.size();
                while (--size >= 0) {
                    Activity activity = ActivityStackManager.activityStack.get(size);
                    // Matching uses the exact runtime class, so a subclass of either kept class is
                    // still finished.
                    if (classList.contains(activity.getClass())) {
                        continue;
                    }
                    activity.finish();
                }
            } else {
                ActivityStackManager.getInstance().bringToFront(getMainClass());
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName(getApplicationContext()
                    .getPackageName(), getMainClass().getName());
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_MAIN);
            // Starts the main screen as a launcher-style entry, the same way the app icon would.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            overridePendingTransition(STATUS_NONE, STATUS_NONE);
            // The invisible station closes once the main screen is in front.
            new Handler().postDelayed(this::finish, 500);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
