/*
 * Launch activity that sends the user on to either a location screen or the main screen. onCreate
 * either brings an already running main screen forward and finishes, or sets up a fullscreen
 * window and registers itself in ActivityStackManager. In that second case it may also start the
 * main screen early. startTargetActivity later chooses the final destination. finish is overridden
 * to do no more than suppress the transition, so every real exit goes through forceFinish.
 */
package com.fenvaro.weather.base.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import app.aqi2.ScreenActionClickListener;
import app.appbar.ActivityEventDispatcher;
import appbar.AppStateCounter;
import app.settings.AppSettings;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import forecast.weather.live.R;

import stack.ActivityStackManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public abstract class ActivityWeatherLaunchBase extends AbstractLaunchActivity {
    public static final String SHOW_LAUNCHER_BG = "SHOW_LAUNCHER_BG";

    @Override
    public final int getLaunchMode() {
        return getLayoutRes();
    }

    @Override
    public final Class<? extends Activity> getTargetActivityClass() {
        return getMainClass();
    }

    public abstract int getLayoutRes();

    public abstract void createPrev();

    @Override
    public void finish() {
        overridePendingTransition(0, 0);
    }

    public void forceFinish() {
        super.finish();
    }

    public abstract boolean isAdvanceStart();

    @Override
    public final void startTargetActivity() {
        Log.d("intentToActivityA", "intentToActivity: " + AppSettings.hasSavedCities());
        // The location screen is used only when no cities are saved and the subclass supplies a
        // location class; otherwise the main screen path runs.
        if (!AppSettings.hasSavedCities() && getLocationClass() != null) {
            Intent intent = new Intent(this, getLocationClass());
            startActivity(intent);
            forceFinish();
            overridePendingTransition(0, 0);
        } else {
            // With no main screen on the stack, it is started with the launcher's extras and
            // SHOW_LAUNCHER_BG false.
            if (!ActivityStackManager.getInstance().hasActivity(getMainClass())) {
                startMainScreen();
                Intent mainIntent = new Intent(this, getMainClass());
                mainIntent.putExtras(getIntent());
                mainIntent.putExtra(SHOW_LAUNCHER_BG, false);
                startActivity(mainIntent);
                ActivityEventDispatcher.dispatchResume();
                overridePendingTransition(0, 0);
                forceFinish();
            } else {
                // If the main screen already exists, its task is brought forward only when the
                // counter is not above the threshold; either way the resume event is dispatched
                // and the launcher finishes.
                boolean aboveThreshold = AppStateCounter.current > AppStateCounter.threshold;
                if (!aboveThreshold) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), getMainClass().getName()));
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                ActivityEventDispatcher.dispatchResume();
                forceFinish();
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start rather than a restore. In that case an existing main
        // screen is relaunched and this activity finishes without registering itself or doing any
        // setup.
        if (savedInstanceState == null && ActivityStackManager.getInstance().hasActivity(getMainClass())) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), getMainClass().getName()));
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
            overridePendingTransition(0, 0);
            forceFinish();
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            Objects.requireNonNull(ActivityStackManager.getInstance());
            // Added here and removed in onDestroy.
            ActivityStackManager.activities.add(this);
            AppSettings.setLastLocationPosition(0);
            createPrev();
            String[] showPrivacyCountries = getResources().getStringArray(R.array.show_privacy_country);
            ArrayList<String> showPrivacyCountriesList = new ArrayList<>(Arrays.asList(showPrivacyCountries));
            List<String> librariesPrivacyCountryList = net.fenvaro.android.xmlparser.utils.PrivacyUtils.getPrivacyCountries(this);
            String country = Locale.getDefault().getCountry();
            boolean privacyCountriesMatch = false;
            // The default locale's country, in upper case, matches if it is in either the resource
            // list or the library list; an empty country never matches.
            if (!TextUtils.isEmpty(country)) {
                country = country.toUpperCase();
                if (!showPrivacyCountriesList.isEmpty() ||
                        !librariesPrivacyCountryList.isEmpty()) {
                    if (showPrivacyCountriesList.contains(country) ||
                            librariesPrivacyCountryList.contains(country)) {
                        privacyCountriesMatch = true;
                    }
                }
            }
            // Advance start opens the main screen now with SHOW_LAUNCHER_BG true and leaves this
            // launcher open; startTargetActivity then finds the main screen on the stack.
            if (AppSettings.hasSavedCities() && !privacyCountriesMatch && isAdvanceStart()) {
                startMainScreen();
                Intent mainIntent = new Intent(this, getMainClass());
                mainIntent.putExtras(getIntent());
                mainIntent.putExtra(SHOW_LAUNCHER_BG, true);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
            }

            // exitButton comes from the parent and may be absent from the layout.
            if (exitButton != null) {
                exitButton.setOnClickListener(new ScreenActionClickListener(this, 6));
            }
        }
    }

    public abstract Class<? extends Activity> getLocationClass();

    public abstract Class<? extends Activity> getMainClass();

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(ActivityStackManager.getInstance());
        ActivityStackManager.activities.remove(this);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // On API levels above 33, dynamic receivers must declare export status, so they are
        // registered as not exported.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }

    /**
     * If the intent carries a true shortcut, widget or notification extra, the launch ad is
     * disabled; otherwise the ad flag is left unchanged.
     */
    public final void startMainScreen() {
        boolean isCome = false;
        if (getIntent() != null) {
            boolean shortcutCome = getIntent().getBooleanExtra("shortcut_come", false);
            boolean widgetCome = getIntent().getBooleanExtra("widget_come", false);
            boolean notificationCome = getIntent().getBooleanExtra("notification_come", false);
            if (notificationCome || shortcutCome || widgetCome) {
                isCome = true;
            }
        }
        if (isCome) {
            AdsHelper.getInstance(getApplication()).launchAdEnabled = false;
        }
    }

}
