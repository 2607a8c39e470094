/*
 * Builds the settings screen for the weather app and keeps it in sync with stored preferences.
 * initViews and initData run set-up: they hide optional rows, flip chevrons for right-to-left
 * layouts and route every row's clicks to onClick. onClick either flips a value in place, asks for
 * a permission, or opens a child settings window through actionStart or startSettingForResult.
 * onResume then rereads AppSettings, PushPreferences and WeatherHelper preferences and redraws
 * every label and switch, so changes made in child windows or system settings show up. The static
 * settingsState keeps the scroll offset across a self-restart that onActivityResult triggers; the
 * restartingSelf flag tells onDestroy whether to clear it.
 */
package com.fenvaro.weather.base.ui.activity;

import remoteview.IntentFactoryHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import dates.DateFormats;

import app.weather.util.WeatherHelper;

import com.fenvaro.weather.base.databinding.ActivityWeatherSettingsBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

import config.AppConfig;

import app.db.ActivityDelayedRunnable;

import push.PushPreferences;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

import app.settings.AppSettings;

import app.notify2.WeatherNotifyManager;

import weather2.WeatherDataModule;

import app.appbar.ActivityEventDispatcher;

/**
 * Subclasses supply the concrete binding type, the window classes, the feature flags and the theme
 * and style hooks; the final methods here fix the shared flow.
 */
public abstract class ActivityWeatherSettingsBase<T extends ActivityWeatherSettingsBaseBinding> extends BaseActivity<T> implements View.OnClickListener {
    /**
     * Position codes passed to actionStart; the subclass decides which screen each one opens, and
     * onActivityResult reuses CLASS_SETTINGS to relaunch this screen.
     */
    public static final int CLASS_NOTIFICATION = 1;
    public static final int CLASS_SETTINGS = 2;
    public static final int CLASS_ALWAYS_READY = 3;
    public static final int CLASS_BACKGROUND_ALPHA = 4;
    public static final int CLASS_WIDGETS = 5;
    /**
     * Last scroll offset of the settings list. Being static, it outlives the instance that
     * finish() destroys, so a relaunched screen can read it; onDestroy resets it to 0 unless
     * restartingSelf is set.
     */
    public static int settingsState;
    /**
     * Set just before a deliberate finish-and-relaunch so that onDestroy keeps settingsState;
     * initData sets it back to false on the new instance.
     */
    public boolean restartingSelf = false;
    /**
     * The pending flags mark that a permission request was started from onClick; onResume checks
     * them after returning from the permission prompt and finishes the action the user asked for.
     */
    public boolean notificationPermissionPending = false;
    public boolean pushTempPermissionPending = false;
    public boolean pushAlertPermissionPending = false;

    @Override
    public final void initViews() {
        // Optional rows are shown only when the subclass reports the matching feature, so the same
        // layout serves every variant.
        viewBinding.titleView.tvTitle.setText(R.string.settings);
        viewBinding.notificationAudioView.setVisibility(hasWeatherBgmFunc() ? View.VISIBLE : View.GONE);
        viewBinding.notificationReadyView.setVisibility(hasAlwaysReadyFunc() ? View.VISIBLE : View.GONE);
        viewBinding.displayFontSizeView.setVisibility(hasFontSizeFunc() ? View.VISIBLE : View.GONE);
        viewBinding.displayThemeView.setVisibility(hasSelectThemeFunc() ? View.VISIBLE : View.GONE);

        // In right-to-left layouts the back button is turned half a turn, and each value label
        // gets a left-pointing chevron placed by applyChevronDrawable.
        if (rtl) {
            findViewById(R.id.btn_back).setRotation(180f);
            applyChevronDrawable(viewBinding.notificationStyleContent);
            applyChevronDrawable(viewBinding.notificationReadyContent);
            applyChevronDrawable(viewBinding.pushTempContent);
            applyChevronDrawable(viewBinding.pushAlertContent);
            applyChevronDrawable(viewBinding.pushDailyContent);
            applyChevronDrawable(viewBinding.unitTempContent);
            applyChevronDrawable(viewBinding.unitWindContent);
            applyChevronDrawable(viewBinding.unitPrecipitationContent);
            applyChevronDrawable(viewBinding.unitVisibilityContent);
            applyChevronDrawable(viewBinding.unitPressureContent);
            applyChevronDrawable(viewBinding.displayFontSizeContent);
            applyChevronDrawable(viewBinding.displayThemeContent);
            applyChevronDrawable(viewBinding.displayDateFormatContent);
            applyChevronDrawable(viewBinding.displayDatasourceContent);
        }
    }


    @Override
    public final void initData() {
        // Every clickable row shares this activity as its listener, so all click handling goes
        // through the single id switch in onClick.
        viewBinding.titleView.btnBack.setOnClickListener(this);
        viewBinding.widgetsView.setOnClickListener(this);
        viewBinding.notificationView.setOnClickListener(this);
        viewBinding.notificationStyleView.setOnClickListener(this);
        viewBinding.notificationAudioView.setOnClickListener(this);
        viewBinding.notificationReadyView.setOnClickListener(this);
        viewBinding.pushTempView.setOnClickListener(this);
        viewBinding.pushAlertView.setOnClickListener(this);
        viewBinding.pushDailyView.setOnClickListener(this);
        viewBinding.pushSummaryView.setOnClickListener(this);
        viewBinding.unitTempView.setOnClickListener(this);
        viewBinding.unitWindView.setOnClickListener(this);
        viewBinding.unitPrecipitationView.setOnClickListener(this);
        viewBinding.unitVisibilityView.setOnClickListener(this);
        viewBinding.unitPressureView.setOnClickListener(this);
        viewBinding.displayDateFormatView.setOnClickListener(this);
        viewBinding.displayRadarView.setOnClickListener(this);
        viewBinding.displayTimeFormatView.setOnClickListener(this);
        viewBinding.displayThemeView.setOnClickListener(this);
        viewBinding.displayFontSizeView.setOnClickListener(this);
        viewBinding.displayFontStyleView.setOnClickListener(this);
        viewBinding.displayDatasourceView.setOnClickListener(this);
        viewBinding.aboutRateView.setOnClickListener(this);
        viewBinding.aboutPrivacyView.setOnClickListener(this);
        viewBinding.aboutUpdateView.setOnClickListener(this);
        viewBinding.feedbackView.setOnClickListener(this);
        viewBinding.hotView.setOnClickListener(this);
        viewBinding.displayShadowAlphaView.setOnClickListener(this);
        // A new instance always starts as not restarting, so a later ordinary close will clear the
        // saved scroll offset.
        restartingSelf = false;
        // The offset is kept in the static settingsState, so a self-restart comes back to it.
        viewBinding.settingScroll.setOnScrollChangedListener(scrollY -> settingsState = scrollY);

        Log.d("ActivityWeatherSettings", "initListeners: "+settingsState);
        // The Handler binds to the calling thread's Looper, so the ActivityDelayedRunnable built
        // with this activity and 4 runs on that thread about 100 ms after set-up.
        new Handler().postDelayed(new ActivityDelayedRunnable(this, 4), 100);
        // Subclass styling runs last, after the views are bound and the listeners are attached.
        changeUiStyle();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 273){
            if (data != null) {
                if (data.getIntExtra("SETTING_TYPE", 0) == 9) {
                    // The flag must be set before finish(), because onDestroy reads it to decide
                    // whether to keep the saved scroll offset for the new instance.
                    restartingSelf = true;
                    finish();
                    // Passing 0 for both animations makes the close-and-reopen look like a single
                    // screen refresh.
                    overridePendingTransition(0,0);
                    actionStart(CLASS_SETTINGS);
                }else if (data.getIntExtra("SETTING_TYPE", 0) == 13) {
                    refreshTheme();
                }
            }

        }else if (resultCode == 274){
            // Result code 274 dispatches trim level 12 and then closes this screen as well.
            ActivityEventDispatcher.dispatchTrimMemory(12);
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each case below matches one row registered in initData; rows that have no case, or an
        // empty case, do nothing when clicked.
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.notification_view) {
            // Without notification permission the switch is stored as off and a request is made
            // with code 4113. The return skips the toggle; onResume turns the switch on once it
            // finds the permission granted.
            if (!PushPreferences.hasNotificationPermission()) {
                AppSettings.setNotifySwitch(false);
                notificationPermissionPending = true;
                requestNotificationPermission(true, 4113);
                return;
            }
            // The stored value is flipped first, and each later step reads it back: the switch,
            // the visibility of the style row, the push flag, and whether periodic notifications
            // are scheduled or cancelled.
            AppSettings.setNotifySwitch(!AppSettings.isNotifySwitchOn());
            viewBinding.notificationViewSw.setChecked(AppSettings.isNotifySwitchOn());
            if (AppSettings.isNotifySwitchOn()) {
                findViewById(R.id.notification_style_view).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.notification_style_view).setVisibility(View.GONE);
            }
            PushPreferences.setNotificationPushEnabled(AppSettings.isNotifySwitchOn());
            if (AppSettings.isNotifySwitchOn()) {
                WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
            } else {
                WeatherNotifyManager.cancelAlertNotification(getApplicationContext());
            }
        } else if (id == R.id.notification_style_view) {
            actionStart(CLASS_NOTIFICATION);
        } else if (id == R.id.widgets_view) {
            viewBinding.widgetsViewNewPoint.setVisibility(View.GONE);
            actionStart(CLASS_WIDGETS);
        } else if (id == R.id.notification_ready_view) {
            actionStart(CLASS_ALWAYS_READY);
        } else if (id == R.id.notification_audio_view) {
            // The UI switch is flipped first and the preference is written from its new state, so
            // the view and the stored value cannot drift apart.
            viewBinding.notificationAudioSw.setChecked(!viewBinding.notificationAudioSw.isChecked());
            boolean isEnabled = viewBinding.notificationAudioSw.isChecked();
            WeatherHelper.setBooleanPreference(AppSettings.app, "weather_audio_switch", isEnabled);
        } else if (id == R.id.push_temp_view) {
            // Without permission, the request is made with code 4114 and the window is not opened;
            // onResume opens it automatically after the permission appears.
            if (!PushPreferences.hasTempPushPermission()) {
                pushTempPermissionPending = true;
                requestNotificationPermission(true, 4114);
                return;
            }
            // The SETTING_TYPE values here (0 to 9, 12, 13, 16) tell the shared setting window
            // which option to edit, and onActivityResult relies on 9 and 13 for its follow-up.
            startSettingForResult(0,
                    createTransitionPairs(R.id.push_temp_view, R.id.push_temp_title));
        } else if (id == R.id.push_alert_view) {
            // Same deferred flow as the temperature row, with request code 4116 and its own
            // pending flag.
            if (!PushPreferences.hasAlertPushPermission()) {
                pushAlertPermissionPending = true;
                requestNotificationPermission(true, 4116);
                return;
            }
            startSettingForResult(1,
                    createTransitionPairs(R.id.push_alert_view, R.id.push_alert_title));
        } else if (id == R.id.push_daily_view) {
            startSettingForResult(2,
                    createTransitionPairs(R.id.push_daily_view, R.id.push_daily_title));
        }  else if (id == R.id.push_summary_view) {
        } else if (id == R.id.unit_temp_view) {
            startSettingForResult(3,
                    createTransitionPairs(R.id.unit_temp_view, R.id.unit_temp_title));
        } else if (id == R.id.unit_wind_view) {
            startSettingForResult(4,
                    createTransitionPairs(R.id.unit_wind_view, R.id.unit_wind_title));
        } else if (id == R.id.unit_precipitation_view) {
            startSettingForResult(5,
                    createTransitionPairs(R.id.unit_precipitation_view, R.id.unit_precipitation_title));
        } else if (id == R.id.unit_visibility_view) {
            startSettingForResult(6,
                    createTransitionPairs(R.id.unit_visibility_view, R.id.unit_visibility_title));
        } else if (id == R.id.unit_pressure_view) {
            startSettingForResult(7,
                    createTransitionPairs(R.id.unit_pressure_view, R.id.unit_pressure_title));
        } else if (id == R.id.display_date_format_view) {
            startSettingForResult(8,
                    createTransitionPairs(R.id.display_date_format_view, R.id.display_date_format_title));
        } else if (id == R.id.display_radar_view) {
            // Storing 3 marks the radar badge as seen; onResume hides the badge for any stored
            // value of 3 or more.
            WeatherHelper.setIntPreference(AppSettings.app, "new_radar_status", 3);
            viewBinding.displayRadarNewPoint.setVisibility(View.GONE);
            startSettingForResult(16,
                    createTransitionPairs(R.id.display_radar_view, R.id.display_radar_title));
        } else if (id == R.id.display_time_format_view) {
            // The time format toggles in place without a child window; the new value is stored and
            // trim level 10 is dispatched.
            boolean isEnabled = !AppSettings.isTimeFormat24();
            viewBinding.displayTimeFormatContent.setChecked(isEnabled);
            AppSettings.setTimeFormat24(isEnabled);
            ActivityEventDispatcher.dispatchTrimMemory(10);
        } else if (id == R.id.display_font_size_view) {
            startSettingForResult(9,
                    createTransitionPairs(R.id.display_font_size_view, R.id.display_font_size_title));
        } else if (id == R.id.display_font_style_view) {
        } else if (id == R.id.display_theme_view){
            startSettingForResult(13,
                    createTransitionPairs(R.id.display_theme_view, R.id.display_theme_title));
        } else if (id == R.id.display_datasource_view) {
            startSettingForResult(12,
                    createTransitionPairs(R.id.display_datasource_view, R.id.display_datasource_title));
        } else if (id == R.id.about_rate_view) {
            // Failures from starting the rating flow are caught and printed so a click cannot
            // crash the screen; the update check below is handled the same way.
            try {
                AppConfig.rateApp(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.about_privacy_view) {
            PrivacyActivity.startActivity(this, getPrivacyUrl());
        } else if (id == R.id.about_update_view) {
            try {
                new UpdateManager().checkInAppUpdate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.feedback_view) {
            FeedbackActivity.intentToFeedback(this, -1);
        } else if (id == R.id.display_shadow_alpha_view) {
            actionStart(CLASS_BACKGROUND_ALPHA);
        } else if (id == R.id.hot_view) {
            startActivity(new Intent(this, GiftWithGameActivity.class));
        }
    }

    /**
     * setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to the
     * drawable's minimum size first; the icon goes in the left slot.
     */
    public final void applyChevronDrawable(TextView contentView){
        Drawable icon = getResources().getDrawable(R.drawable.ic_round_chevron_left_24);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight()); //设置边界
        contentView.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Pairs the row view and its title with fixed transition names; the setting window must use
     * the same names for the shared-element animation to match them. The untyped array creation is
     * needed because Java cannot create arrays of a generic type.
     */
    public final Pair<View, String>[] createTransitionPairs(int iconId,int titleId) {
        Pair<View, String>[] pairs = new Pair[]{
                new Pair<>(findViewById(iconId), getString(R.string.setting_transition_name_item)),
                new Pair<>(findViewById(titleId), getString(R.string.setting_transition_name_item_title))};
        return pairs;
    }

    /**
     * Receives one of the CLASS_* codes; onClick calls it for rows that open their own screens,
     * and onActivityResult calls it to relaunch settings.
     */
    public abstract void actionStart(int position);

    /**
     * The window opened by startSettingForResult; every row that passes a SETTING_TYPE goes to
     * this one class.
     */
    public abstract Class<? extends Activity> getSettingWindowClass();

    /**
     * All rows use request code 272, and the type travels as the SETTING_TYPE extra. The window is
     * expected to return result 273 with that same extra for onActivityResult to act on.
     */
    public final void startSettingForResult(int type, Pair<View, String>[] pairs) {
        Intent intent = new Intent(this, getSettingWindowClass());
        intent.putExtra("SETTING_TYPE", type);
        startActivityForResult(intent, 272,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs).toBundle());
    }

    /**
     * Each has… feature flag is read once in initViews to decide whether its row is shown.
     */
    public abstract boolean hasWeatherBgmFunc();

    public abstract boolean hasFontSizeFunc();

    public abstract boolean hasSelectThemeFunc();

    public abstract boolean hasAlwaysReadyFunc();

    /**
     * Called at the end of initData, after the listeners are attached.
     */
    public abstract void changeUiStyle();

    public abstract String getPrivacyUrl();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (!restartingSelf) {
            ActivityWeatherSettingsBase.settingsState = 0;
        }
    }



    @Override
    public final void onResume() {
        super.onResume();
        if (IntentFactoryHolder.hasNewWidgets()) {
            viewBinding.widgetsViewNewPoint.setVisibility(View.VISIBLE);
        } else {
            viewBinding.widgetsViewNewPoint.setVisibility(View.GONE);
        }
        // A missing value reads as 0, so the radar badge shows until the radar row has been tapped
        // once.
        int radarStatus = WeatherHelper.getIntPreference(AppSettings.app, "new_radar_status", 0);
        viewBinding.displayRadarNewPoint.setVisibility(radarStatus >= 3 ? View.GONE : View.VISIBLE);

        // After a request made from onClick: if the permission is now granted, the switch is
        // turned on and periodic notifications are scheduled after 300 ms, and the flag is
        // cleared. If it is still denied, the flag stays set, so the next resume checks again.
        if (notificationPermissionPending) {
            boolean notificationEnable = PushPreferences.hasNotificationPermission();
            if (notificationEnable) {
                AppSettings.setNotifySwitch(true);
                PushPreferences.setNotificationPushEnabled(true);
                viewBinding.notificationViewSw.setChecked(AppSettings.isNotifySwitchOn());
                if (AppSettings.isNotifySwitchOn()) {
                    findViewById(R.id.notification_style_view).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.notification_style_view).setVisibility(View.GONE);
                }
                PushPreferences.setNotificationPushEnabled(AppSettings.isNotifySwitchOn());
                new Handler().postDelayed(() -> WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext()), 300);
                notificationPermissionPending = false;
            } else {
                PushPreferences.setNotificationPushEnabled(false);
            }
        } else {
            // With no pending request, the switch shows on only when the stored setting is on and
            // the permission is still held; otherwise the style row is hidden and alert
            // notifications are cancelled.
            if (AppSettings.isNotifySwitchOn()) {
                boolean notificationEnable = PushPreferences.hasNotificationPermission();
                if (notificationEnable) {
                    findViewById(R.id.notification_style_view).setVisibility(View.VISIBLE);
                    viewBinding.notificationViewSw.setChecked(AppSettings.isNotifySwitchOn());
                    WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
                } else {
                    viewBinding.notificationViewSw.setChecked(false);
                    findViewById(R.id.notification_style_view).setVisibility(View.GONE);
                    WeatherNotifyManager.cancelAlertNotification(getApplicationContext());
                }
                PushPreferences.setNotificationPushEnabled(true);
            } else {
                viewBinding.notificationViewSw.setChecked(false);
                findViewById(R.id.notification_style_view).setVisibility(View.GONE);
                WeatherNotifyManager.cancelAlertNotification(getApplicationContext());
                PushPreferences.setNotificationPushEnabled(false);
            }
        }

        // Radar types other than 0, 1 or 2 leave the label as it was.
        if (AppSettings.getRadarType() == 0){
            viewBinding.displayRadarContent.setText("GO Radar");
        }else if (AppSettings.getRadarType() == 1){
            viewBinding.displayRadarContent.setText("MSN Radar");
        }else if (AppSettings.getRadarType() == 2){
            viewBinding.displayRadarContent.setText("Other Radar");
        }
        viewBinding.notificationAudioSw.setChecked(WeatherHelper.getBooleanPreference(AppSettings.app, "weather_audio_switch", true));
        // Finishes a deferred temperature-row click: the window opens only once, because the flag
        // is cleared right after.
        if (pushTempPermissionPending && PushPreferences.hasTempPushPermission()) {
            PushPreferences.setTempPushEnabled(true);
            startSettingForResult(0,
                    createTransitionPairs(R.id.push_temp_view, R.id.push_temp_title));
            pushTempPermissionPending = false;
        }
        // Losing the permission resets the stored temperature push to 0, so the label below falls
        // back to entry 0 of temp_remind_entries.
        boolean pushTempEnable = PushPreferences.hasTempPushPermission();
        if (!pushTempEnable) {
            WeatherHelper.setIntPreference(AppSettings.app, "setting_temperature_push", 0);
            PushPreferences.setTempPushEnabled(false);
        } else {
            PushPreferences.setTempPushEnabled(true);
        }
        String[] tempPushArray = getResources().getStringArray(R.array.temp_remind_entries);
        int pushTempIndex = AppSettings.getTemperaturePush();
        // The stored value is used directly as an index, so it must lie within the length of the
        // entries array.
        viewBinding.pushTempContent.setText(tempPushArray[pushTempIndex]);

        // Same deferred completion for the alert row, and the alert type is reset to 0 when the
        // permission is missing.
        if (pushAlertPermissionPending && PushPreferences.hasAlertPushPermission()) {
            PushPreferences.setAlertPushEnabled(true);
            startSettingForResult(1,
                    createTransitionPairs(R.id.push_alert_view, R.id.push_alert_title));
            pushAlertPermissionPending = false;
        }
        boolean pushAlertEnable = PushPreferences.hasAlertPushPermission();
        if (!pushAlertEnable) {
            AppSettings.setAlertPushType(0);
            PushPreferences.setAlertPushEnabled(false);
        } else {
            PushPreferences.setAlertPushEnabled(true);
        }
        String[] alertPushArray = getResources().getStringArray(R.array.alert_remind_entries);
        int pushAlertIndex = AppSettings.getAlertPushType();
        viewBinding.pushAlertContent.setText(alertPushArray[pushAlertIndex]);

        // The daily time is kept only while the app may draw overlays; without that, it is cleared
        // to the empty string, and the empty string is shown as Off.
        boolean canDaily = Settings.canDrawOverlays(this);
        if (!canDaily) {
            AppSettings.setDailyPushTime("");
        }
        String notifyTime = AppSettings.getDailyPushTime();
        if ("".equals(notifyTime)) {
            viewBinding.pushDailyContent.setText(getResources().getString(R.string.fenvaro_capital_off));
        } else {
            boolean format24 = AppSettings.isTimeFormat24();
            if (format24) {
                viewBinding.pushDailyContent.setText(notifyTime);
            } else {
                // Converts a stored "H:MM" time for 12-hour display. For example, "14:05" gives
                // hour 14, which becomes 2, shown as "2:05 PM"; "12:30" stays "12:30 PM"; "09:15"
                // becomes "09:15 AM"; and "00:10" becomes "00:10 AM" because hours below 12 are
                // kept as written. A value without a colon or with a non-numeric part throws.
                String twelveTime = "";
                if (notifyTime != null) {
                    twelveTime = "";
                    String[] temp = notifyTime.split(":");
                    int hour = Integer.parseInt(temp[0]);
                    int minute = Integer.parseInt(temp[1]);
                    if (hour < 12) {
                        twelveTime = notifyTime + " AM";
                    } else {
                        hour = hour == 12 ? 12 : hour - 12;
                        twelveTime = hour + ":" + temp[1] + " PM";
                    }
                }
                viewBinding.pushDailyContent.setText(twelveTime);
            }
        }
        // Units
        // temp
        String[] tempArray = getResources().getStringArray(R.array.temp_entries);
        int tempIndex = AppSettings.getTemperatureUnit();
        viewBinding.unitTempContent.setText(tempArray[tempIndex]);
        // wind
        String[] windArray = getResources().getStringArray(R.array.wind_speed_entries);
        int windIndex = AppSettings.getWindUnit();
        viewBinding.unitWindContent.setText(windArray[windIndex]);
        // precipitation
        String[] precipitationArray = getResources().getStringArray(R.array.precipitation_entries);
        int precipitationIndex = AppSettings.getRainfallUnit();
        viewBinding.unitPrecipitationContent.setText(precipitationArray[precipitationIndex]);
        // visibility
        String[] visibilityArray = getResources().getStringArray(R.array.visibility_entries);
        int visibilityIndex = AppSettings.getVisibilityUnit();
        viewBinding.unitVisibilityContent.setText(visibilityArray[visibilityIndex]);
        // pressure
        String[] pressureArray = getResources().getStringArray(R.array.pressure_entries);
        // Pressure is the only unit whose stored index is checked here: a value beyond the entries
        // array is reset to 0 and saved before it is used.
        if (AppSettings.getPressureUnit() >= pressureArray.length) {
            AppSettings.setPressureUnit(0);
        }
        viewBinding.unitPressureContent.setText(pressureArray[AppSettings.getPressureUnit()]);
        // Display
        // date
        String dateFormat = AppSettings.getDateFormat();
        viewBinding.displayDateFormatContent.setText(DateFormats.format(dateFormat));
        // font size
        int fontSizePosition = 2;
        String[] fontSizeArray = getResources().getStringArray(R.array.font_size_entries);
        float scaleSize = AppSettings.getFontScale();
        if (scaleSize == 0.85f) {
            fontSizePosition = 1;
        } else if (scaleSize == 1.0f) {
            fontSizePosition = 2;
        } else if (scaleSize == 1.15f) {
            fontSizePosition = 3;
        } else if (scaleSize == 1.3f) {
            fontSizePosition = 4;
        } else if (scaleSize == 1.45f) {
            fontSizePosition = 5;
        } else if (scaleSize == -1) {
            fontSizePosition = 0;
        }
        viewBinding.displayFontSizeContent.setText(fontSizeArray[fontSizePosition]);
        // time format switch
        viewBinding.displayTimeFormatContent.setChecked(AppSettings.isTimeFormat24());

        viewBinding.notificationAudioSw.setChecked(WeatherHelper.getBooleanPreference(AppSettings.app, "weather_audio_switch", true));
        float alpha = AppSettings.getBackgroundAlpha();
        // The fraction is shown as a truncated percent: 0.5 gives "50 %", and 0.756 gives "75 %".
        String colorAlpha = ((int) (alpha * 100)) + " %";
        viewBinding.displayShadowAlphaContent.setText(colorAlpha);

        // Only data sources 1 to 4 have labels; any other value leaves the label unchanged.
        int dataSource = WeatherDataModule.getDataSource();
        if (dataSource == 1){
            viewBinding.displayDatasourceContent.setText("AccuWeather");
        }else if (dataSource == 2){
            viewBinding.displayDatasourceContent.setText("World Weather Online");
        }else if (dataSource == 3){
            viewBinding.displayDatasourceContent.setText("Weather Bit");
        }else if (dataSource == 4){
            viewBinding.displayDatasourceContent.setText("Open Weather");
        }

        // Lists whichever of the three carry-along reminders are on, always in the order
        // sunscreen, coat, umbrella, joined with "/". When none are on, the label shows Off.
        if (AppSettings.isBringSunscreen() && AppSettings.isBringCoast() && AppSettings.isBringUmbrella()) {
            String inforStr = getString(R.string.co_sunscreens)  + "/" + getString(R.string.co_coat) + "/" + getString(R.string.co_umbrella);
            viewBinding.notificationReadyContent.setText(inforStr);
        }  else if (AppSettings.isBringSunscreen() && AppSettings.isBringCoast()) {
            String inforStr = getString(R.string.co_sunscreens) + "/" + getString(R.string.co_coat);
            viewBinding.notificationReadyContent.setText(inforStr);
        }else if (AppSettings.isBringSunscreen() && AppSettings.isBringUmbrella()) {
            String inforStr = getString(R.string.co_sunscreens)  + "/" + getString(R.string.co_umbrella);
            viewBinding.notificationReadyContent.setText(inforStr);
        }else if (AppSettings.isBringCoast() && AppSettings.isBringUmbrella()) {
            String inforStr = getString(R.string.co_coat) + "/" + getString(R.string.co_umbrella);
            viewBinding.notificationReadyContent.setText(inforStr);
        } else if (AppSettings.isBringSunscreen()){
            viewBinding.notificationReadyContent.setText(getString(R.string.co_sunscreens));
        } else if (AppSettings.isBringCoast()){
            viewBinding.notificationReadyContent.setText(getString(R.string.co_coat));
        }else if (AppSettings.isBringUmbrella()){
            viewBinding.notificationReadyContent.setText(getString(R.string.co_umbrella));
        } else {
            viewBinding.notificationReadyContent.setText(getString(R.string.fenvaro_capital_off));
        }
    }

    /**
     * Called from onActivityResult when the setting window returns type 13, so the theme change
     * applies without a restart.
     */
    public abstract void refreshTheme();
}
