/*
 * Shows one setting in a small popup window, chosen by the SETTING_TYPE intent extra. Most types
 * show a list of radio rows, while the daily push type swaps the list for hour, minute and AM/PM
 * wheels. initViews reads the stored value and builds the rows, and initData attaches the click
 * and checked-change listeners. onRadioItemSelected writes the chosen value, calls
 * ActivityEventDispatcher.dispatchTrimMemory and usually closes the window. Saving the daily push
 * time first needs the exact-alarm grant and then the overlay grant. Each missing grant opens a
 * system screen with startActivityForResult, and onActivityResult picks the chain up again.
 */
package com.fenvaro.weather.base.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.aqi2.ActionClickListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.ActionClickDispatcher;
import app.aqi2.ButtonClickHandler;
import app.aqi2.ClickDispatcher;
import app.aqi2.DialogClickListener;
import app.aqi2.LongClickDispatcher;
import app.aqi2.NavClickHandler;
import app.aqi2.ScreenActionClickListener;
import app.aqi2.ScreenClickListener;
import app.aqi2.ViewClickHandler;
import app.appbar.ActivityEventDispatcher;
import app.db.ActivityDelayedRunnable;
import app.notify2.WeatherNotifyManager;
import app.settings.AppSettings;
import app.settings.UiUtils;
import app.settings.UnitFormatter;
import app.weather.ui.AlphaFadeListener;
import app.weather.ui.LongClickHintListener;
import app.dialog.NoOpClickListener;
import app.weather.ui.RadioCheckListener;
import app.weather.util.WeatherHelper;

import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.view.WheelView;

import dates.DateFormats;

import forecast.weather.live.R;

import java.util.ArrayList;

import prefs.AppPrefs;

import push.PushPreferences;

import weather2.WeatherDataModule;

/**
 * Implements the wheel listener so the time-picker wheels report to onSelected. The two abstract
 * hooks let subclasses decorate the datasource rows.
 */
public abstract class ActivitySettingWindowBase <T extends ActivitySettingWindowBinding> extends BaseActivity<T> implements WheelView.OnWheelViewListener {
    /**
     * Intent extra that picks which setting is edited. initViews reads it with a default of 0, so
     * a missing extra opens the temperature-change reminder (PUSH_TEMP).
     */
    public static final String SETTING_TYPE = "SETTING_TYPE";
    /**
     * 温度变化提醒
     */
    public static final int PUSH_TEMP = 0;
    /**
     * 预警推送
     */
    public static final int PUSH_ALERT = 1;
    /**
     * 每日推送
     */
    public static final int PUSH_DAILY = 2;
    /**
     * 降水单位
     */
    public static final int UNIT_PRECIPITATION = 5;
    /**
     * 温度
     */
    public static final int UNIT_TEMP = 3;
    /**
     * 风力单位
     */
    public static final int UNIT_WIND = 4;

    /**
     * 气压单位
     */
    public static final int UNIT_PRESSURE = 7;

    /**
     * 能见度单位
     */
    public static final int UNIT_VISIBILITY = 6;

    /**
     * 日期格式
     */
    public static final int FORMAT_DATE = 8;
    /**
     * 字体大小
     */
    public static final int DISPLAY_FONT_SIZE = 9;

    /**
     * 时间格式
     */
    public static final int FORMAT_TIME = 10;

    /**
     * 字体样式
     */
    public static final int DISPLAY_FONT_STYLE = 11;

    /**
     * Unlike the other list types, this one shows cancel and okay together with the radio rows. A
     * selection is only staged in dataSourceType and dataSourceChanged, and the window stays open.
     */
    public static final int DISPLAY_DATASOURCE = 12;

    /**
     * A changed theme is saved and reported back with RESULT_CODE plus the SETTING_TYPE extra.
     */
    public static final int DISPLAY_THEME = 13;

    /**
     * 雨量
     */
    public static final int UNIT_RAIN = 14;

    /**
     * 雪量
     */
    public static final int UNIT_SNOW = 15;

    /**
     * 雷达地图类型
     */
    public static final int DISPLAY_RADAR = 16;

    public static  final int REQUEST_CODE = 0x110;

    /**
     * Request code for the exact-alarm system screen. onActivityResult uses it to continue saving
     * the daily push time.
     */
    public static final int ACTION_REQUEST_PERMISSION_CODE = 0x5600;


    /**
     * Below Android 12 (S) exact alarms need no grant, so this returns true. From S onward it asks
     * AlarmManager.
     */
    public static boolean hasExactAlarmPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return am.canScheduleExactAlarms();
    }

    /**
     * Does nothing below S, which matches hasExactAlarmPermission returning true there. The result
     * arrives in onActivityResult under ACTION_REQUEST_PERMISSION_CODE.
     */
    public static void requestAlarmPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri);
        activity.startActivityForResult(intent, ACTION_REQUEST_PERMISSION_CODE);
    }


    /**
     * Set together with a SETTING_TYPE extra when the font scale or theme changes, so the caller
     * can tell which setting moved.
     */
    public static final int RESULT_CODE = 0x111;

    public static final int RESULT_CODE_FINISH = 0x112;

    /**
     * All of these are filled by initViews and are null before it runs. initData, onBackPressed
     * and the time-saving code dereference them.
     */
    public TextView titleView;
    public View contentLayout;
    public View timerPickerView;
    public RadioGroup radioGroup;
    /**
     * The wheels of the daily push picker. amPmWheel is only filled and shown in 12-hour mode.
     */
    public WheelView hourWheel, minuteWheel, amPmWheel;
    public TextView offButton;
    public TextView cancelButton;
    public TextView okayButton;

    /**
     * 需要设置的类型
     */
    public int settingType;

    /**
     * Wheel item strings such as "8" and "05". saveSelectedTime reads the wheels again before
     * building the stored "H:mm" text.
     */
    public String selectedHour;
    public String selectedMinute;

    /**
     * 当前选中在radioButton编号
     */
    public int selectionIndex = 0;

    /**
     * 标记设置是否发生变化
     */
    public boolean hasPendingChange = false;

    /**
     * 数据源
     */
    public int dataSourceType =WeatherDataModule.getDataSource();

    /**
     * 数据源是否改变
     */
    public boolean dataSourceChanged = false;

    /**
     * 雷达地图显示类型
     */
    public int radarOption;

    /**
     * Binds the views, then picks a title, option labels and a checked row index for the current
     * setting type, and finally configures the radio rows from those labels.
     */
    @Override
    public final void initViews() {
        settingType = getIntent().getIntExtra(SETTING_TYPE, 0);
        titleView = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.setting_content_layout);
        timerPickerView = findViewById(R.id.setting_timer_picker);
        radioGroup = findViewById(R.id.setting_radio_group);
        hourWheel = findViewById(R.id.hour_wheel_view);
        minuteWheel = findViewById(R.id.minute_wheel_view);
        amPmWheel =  findViewById(R.id.am_pm_wheel_view);
        offButton = findViewById(R.id.setting_off_button);
        cancelButton = findViewById(R.id.setting_cancel_button);
        okayButton = findViewById(R.id.setting_okay_button);

        // Seeded from the stored radar type, so confirming without picking a row keeps the saved
        // value.
        radarOption = AppSettings.getRadarType();
        String[] itemsDate = null;
        hasPendingChange = false;
        // Hidden by default; only the daily push and datasource branches show these buttons again.
        cancelButton.setVisibility(View.GONE);
        okayButton.setVisibility(View.GONE);

        // The row index to mark as checked. It stays 0 for types that don't set it.
        int checked = 0;
        switch (settingType) {
            case PUSH_TEMP: {
                titleView.setText(getString(R.string.temperture_change_notification));
                itemsDate = getResources().getStringArray(R.array.temp_remind_entries);
                checked = AppSettings.getTemperaturePush();
                titleView.setOnClickListener(new ActionClickListener2(this, 5));
                titleView.setOnLongClickListener(new LongClickDispatcher(this, 1));
                break;
            }
            case PUSH_ALERT: {
                titleView.setText(getString(R.string.weather_alert_push));
                itemsDate = getResources().getStringArray(R.array.alert_remind_entries);
                checked = AppSettings.getAlertPushType();
                titleView.setOnClickListener(new ActionClickListener(this, 2));
                titleView.setOnLongClickListener(new LongClickHintListener(this));
                break;
            }
            case PUSH_DAILY: {
                titleView.setText(getString(R.string.daily_push));
                // Daily push hides the radio list and shows the time picker together with the off,
                // cancel and okay buttons.
                radioGroup.setVisibility(View.GONE);
                timerPickerView.setVisibility(View.VISIBLE);
                offButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                okayButton.setVisibility(View.VISIBLE);

                // View.post queues the runnable until contentLayout has been attached and laid
                // out.
                contentLayout.post(new ActivityDelayedRunnable(this, 2));
                int selectedItemHour, selectedItemMinute;
                int amPm = 0;
                //当前数据
                boolean is24Hour = AppSettings.isTimeFormat24();
                // The stored time is 24-hour "H:mm" text, as saveSelectedTime writes it, and split
                // needs the colon for times[1]. Example: "21:30" gives hour 21, minute 30 and amPm
                // 1; in 12-hour mode the hour wheel then shows 9.
                if (!TextUtils.isEmpty(AppSettings.getDailyPushTime())) {
                    String[] times = AppSettings.getDailyPushTime().split(":");
                    selectedHour = times[0];
                    selectedMinute = times[1];
                    selectedItemHour = Integer.parseInt(selectedHour);
                    selectedItemMinute = Integer.parseInt(selectedMinute);
                    // amPm is worked out in both formats but is only used by the AM/PM wheel.
                    if (selectedItemHour >= 12) {
                        amPm = 1;
                    }
                    if (!is24Hour) {
                        if (selectedItemHour >= 12) {
                            selectedItemHour -= 12;
                        }
                    }
                } else {
                    // With no stored time, the default is 20:00 in 24-hour mode, or wheel hour 8
                    // with PM in 12-hour mode; both mean the same clock time.
                    selectedItemHour = is24Hour ? 20: 8;
                    selectedHour = is24Hour ? "20" : "8";
                    selectedMinute = "00";
                    amPm =  1;
                    selectedItemMinute = 0;
                }
                String[][] windSpeedTable = UnitFormatter.windSpeedTable;
                ArrayList<String> items = new ArrayList<>();
                // The 12-hour wheel lists 0 to 11, so noon shows as 0 with PM. In every mode the
                // selection index equals the hour value.
                int size = is24Hour ? 24 : 12;
                for (int i = 0; i < size; i++) {
                    items.add("" + i);
                }
                hourWheel.setOffset(1);
                hourWheel.setItems(items);
                hourWheel.setSelection(selectedItemHour);
                hourWheel.setOnWheelViewListener(this);

                ArrayList<String> items2 = new ArrayList<>();
                // Minutes are zero-padded to two digits, so the item text drops straight into
                // "H:mm" and the index equals the minute.
                for (int i = 0; i < 60; i++) {
                    if (i < 10) {
                        items2.add("0" + i);
                    } else {
                        items2.add("" + i);
                    }
                }
                minuteWheel.setOffset(1);
                minuteWheel.setItems(items2);
                minuteWheel.setSelection(selectedItemMinute);
                minuteWheel.setOnWheelViewListener(this);

                // In 24-hour mode the AM/PM wheel keeps its layout state, and saveSelectedTime
                // never reads it.
                if (!AppSettings.isTimeFormat24()) {
                    amPmWheel.setVisibility(View.VISIBLE);
                    ArrayList<String> items3 = new ArrayList<>();
                    items3.add("AM");
                    items3.add("PM");
                    amPmWheel.setOffset(1);
                    amPmWheel.setItems(items3);
                    amPmWheel.setSelection(amPm);
                    amPmWheel.setOnWheelViewListener(this);
                }
                break;
            }
            case UNIT_TEMP: {
                titleView.setText(getString(R.string.Accu_Temperature));
                itemsDate = getResources().getStringArray(R.array.temp_entries);
                checked = AppSettings.getTemperatureUnit();
                break;
            }
            case UNIT_WIND: {
                titleView.setText(getString(R.string.wind_speed));
                itemsDate = getResources().getStringArray(R.array.wind_speed_entries);
                checked = AppSettings.getWindUnit();
                break;
            }
            case UNIT_PRECIPITATION: {
                titleView.setText(getString(R.string.precipitation_unit));
                itemsDate = getResources().getStringArray(R.array.precipitation_entries);
                checked = AppSettings.getRainfallUnit();
                break;
            }
            case UNIT_VISIBILITY: {
                titleView.setText(getString(R.string.Accu_Visibility));
                itemsDate = getResources().getStringArray(R.array.visibility_entries);
                checked = AppSettings.getVisibilityUnit();
                break;
            }

            case UNIT_PRESSURE: {
                titleView.setText(getString(R.string.Accu_Pressure));
                itemsDate = getResources().getStringArray(R.array.pressure_entries);
                checked = AppSettings.getPressureUnit();
                break;
            }
            case FORMAT_DATE: {
                titleView.setText(getString(R.string.date_format));
                // Each label is rendered through DateFormats.format. Rows 0, 1 and 2 must stay in
                // the same order as the patterns written in onRadioItemSelected.
                itemsDate = new String[]{DateFormats.format("yyyy/MM/dd"), DateFormats.format("dd/MM/yyyy"), DateFormats.format("MM/dd/yyyy")};
                // Any stored pattern other than these two falls back to row 0.
                if(AppSettings.getDateFormat().equals("dd/MM/yyyy")){
                    checked = 1;
                }else if(AppSettings.getDateFormat().equals("MM/dd/yyyy")){
                    checked = 2;
                }else{
                    checked = 0;
                }

                break;
            }

            case DISPLAY_FONT_SIZE: {
                titleView.setText(getString(R.string.co_text_FontSize));
                itemsDate = getResources().getStringArray(R.array.font_size_entries);
                // Uses exact float equality against the same constants that getFontScale returns.
                // The -1 sentinel maps to row 0, and an unknown stored value selects row 2 (scale
                // 1.0).
                float scale = AppSettings.getFontScale();
                if(scale == -1f){
                    checked = 0;
                }else if(scale == 0.85f){
                    checked = 1;
                }else if(scale == 1.0f){
                    checked = 2;
                }else if(scale == 1.15f){
                    checked = 3;
                }else if(scale == 1.3f){
                    checked = 4;
                }else if(scale == 1.45f){
                    checked = 5;
                }else{
                    checked = 2;
                }
                break;
            }
            case DISPLAY_DATASOURCE: {
                viewBinding.tvTitle.setText(getString(R.string.co_weather_datasource));
                itemsDate = getResources().getStringArray(R.array.datasource_entries);
                cancelButton.setVisibility(View.VISIBLE);
                okayButton.setVisibility(View.VISIBLE);
                // Maps the source id to a row: 2→0, 3→1, 4→2, 1→3, and anything else to 0.
                // onRadioItemSelected applies the reverse mapping.
                int datasource = WeatherDataModule.getDataSource();
                if(datasource == 2){
                    checked = 0;
                }else if(datasource == 3){
                    checked = 1;
                }else if(datasource == 4){
                    checked = 2;
                }else if(datasource == 1){
                    checked = 3;
                }else{
                    checked = 0;
                }
                break;
            }
            case DISPLAY_THEME: {
                titleView.setText(getString(R.string.fenvaro_themes));
                itemsDate = getResources().getStringArray(R.array.themes_entries);
                checked = AppSettings.getTheme();
                break;
            }
            case UNIT_RAIN: {
                titleView.setText(getString(R.string.Accu_Rain));
                itemsDate = getResources().getStringArray(R.array.rain_entries);
                // Rain and snow read raw preference keys with a default of 0; onRadioItemSelected
                // writes the same keys.
                checked = WeatherHelper.getIntPreference(AppSettings.app, "setting_rain_unit", 0);
                break;
            }
            case UNIT_SNOW: {
                titleView.setText(getString(R.string.Accu_Snow));
                itemsDate = getResources().getStringArray(R.array.snow_entries);
                checked = WeatherHelper.getIntPreference(AppSettings.app, "setting_snow_unit", 0);
                break;
            }
            case DISPLAY_RADAR:{
                titleView.setText(getString(R.string.radar_map));
                // On API 23 and below a separate radar list is used. Stored type 2 is shown on row
                // 1, and onRadioItemSelected maps row 1 back to type 2.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
                    itemsDate = getResources().getStringArray(R.array.radar_entries_sdk_23);
                }else {
                    itemsDate = getResources().getStringArray(R.array.radar_entries);
                }
                checked = AppSettings.getRadarType();
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && checked == 2) {
                    checked = 1;
                }
                break;
            }
            default: break;
        }
        // The first itemsDate.length children get labels and are shown, and the rest are hidden.
        // Options beyond the number of radio children are dropped. Daily push leaves itemsDate
        // null, so the list is left as laid out.
        if (itemsDate != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                if (i < itemsDate.length) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                    radioButton.setText(itemsDate[i]);
                    radioButton.setVisibility(View.VISIBLE);
                    // Each font-size label is drawn at 14dp times its own scale, with the -1 row
                    // drawn at 1x. Example: row 4 gives 14dp × 1.3 = 18.2dp, converted to pixels.
                    if(DISPLAY_FONT_SIZE == settingType){
                        float scale = getFontScale(i);
                        if(scale == -1f){
                            scale = 1f;
                        }
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dpToPx(14f) * scale);
                    } else if(DISPLAY_DATASOURCE == settingType){
                        // The subclass hook runs once for every visible row. Row 0 then gets the
                        // thumb-up drawable at its end, and the other rows have their drawables
                        // cleared.
                        refreshDatasourceIcons();
                        if(i == 0){
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null,getDrawable(R.drawable.ic_round_thumb_up_24), null);
                        }else{
                            if(i == 0){
                                clearDatasourceIcons();
                            }
                            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }

                    }
                    // If checked is beyond the visible rows, no row gets marked.
                    if (i == checked)
                        radioButton.setChecked(true);
                    // Only the first four rows have a background view that is toggled along with
                    // them; later rows have none.
                    if (i == 0) {
                        viewBinding.settingRadioButton1Bg.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        viewBinding.settingRadioButton2Bg.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        viewBinding.settingRadioButton3Bg.setVisibility(View.VISIBLE);
                    } else if (i == 3){
                        viewBinding.settingRadioButton4Bg.setVisibility(View.VISIBLE);
                    }
                } else {
                    radioGroup.getChildAt(i).setVisibility(View.GONE);
                    if (i == 0) {
                        viewBinding.settingRadioButton1Bg.setVisibility(View.GONE);
                    } else if (i == 1) {
                        viewBinding.settingRadioButton2Bg.setVisibility(View.GONE);
                    } else if (i == 2) {
                        viewBinding.settingRadioButton3Bg.setVisibility(View.GONE);
                    } else if (i == 3) {
                        viewBinding.settingRadioButton4Bg.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Once the shared-element transition has settled, the title turns from the list's white
        // to the window's black: the reverse of onBackPressed.
        new Handler().postDelayed(() -> ObjectAnimator.ofArgb(titleView, "textColor", Color.WHITE, Color.BLACK).setDuration(300).start(), 500);
    }

    @Override
    public final void initData() {
        // 1. 选中的回调
        // 2. 取消(点击两边或取消)
        // 3. 关闭按钮
        // 4. 完成按钮
        findViewById(R.id.setting_outside).setOnClickListener(new ClickDispatcher(this, 3));
        // Giving the content panel its own click listener means taps on it are consumed there
        // instead of reaching the outside view behind it.
        contentLayout.setOnClickListener(NoOpClickListener.INSTANCE);
        offButton.setOnClickListener(new ActionClickDispatcher(this, 3));
        cancelButton.setOnClickListener(new NavClickHandler(this, 7));
        okayButton.setOnClickListener(new ViewClickHandler(this, 4));
        viewBinding.settingRadioButton1Bg.setOnClickListener(new ButtonClickHandler(this, 4));
        viewBinding.settingRadioButton2Bg.setOnClickListener(new ScreenClickListener(this, 3));
        viewBinding.settingRadioButton3Bg.setOnClickListener(new ScreenActionClickListener(this, 5));
        viewBinding.settingRadioButton4Bg.setOnClickListener(new DialogClickListener(this, 6));
        radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
    }

    /**
     * Called for each visible row while the datasource list is built, before that row's end
     * drawable is set.
     */
    public abstract void refreshDatasourceIcons();

    public abstract void clearDatasourceIcons();


    /**
     * Overlay-permission request codes. The alert code resumes selecting row 2, and the daily code
     * resumes saving the time.
     */
    public static final int GRANT_OVERLAY_ALERT_PUSH = 0x102;
    public static final int GRANT_OVERLAY_DAILY_PUSH = 0x103;

    /**
     * Resumes whichever permission chain opened a system screen. The overlay state read here
     * decides the branch for every request code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Settings.canDrawOverlays(this)) {
            // With the overlay granted on the daily-push path, the time is saved and then applied
            // again from the stored value.
            if (requestCode == GRANT_OVERLAY_DAILY_PUSH){
                saveSelectedTime();
                PushPreferences.applyDailyPushTime(AppSettings.getDailyPushTime());
            }else {
                if (requestCode == GRANT_OVERLAY_ALERT_PUSH) {
                    ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                    // Row 2 is the alert option that needed the overlay grant. Once the grant
                    // exists, it is checked and stored.
                    AppSettings.setAlertPushType(2);
                } else if (requestCode == ACTION_REQUEST_PERMISSION_CODE && hasExactAlarmPermission(this)) {
                    saveSelectedTime();
                }
            }

        } else {
            if (requestCode == GRANT_OVERLAY_ALERT_PUSH) {
                // The flag is set before the previous row is re-checked, so the checked-change
                // this causes is skipped once for PUSH_ALERT instead of being handled as a new
                // choice.
                ignoreNextSelection = true;
                int index = AppSettings.getAlertPushType();
                ((RadioButton) radioGroup.getChildAt(index)).setChecked(true);
            } else if (requestCode == ACTION_REQUEST_PERMISSION_CODE) {
                // The user came back without the exact-alarm grant, so nothing is saved and the
                // window stays open.
                if (!hasExactAlarmPermission(this)) {
                    return;
                }

                if (!Settings.canDrawOverlays(this)) {
                    // Exact alarm is now granted, so the overlay grant is the next step. Its
                    // result comes back under GRANT_OVERLAY_DAILY_PUSH.
                    requestOverlayPermission(GRANT_OVERLAY_DAILY_PUSH);
                    return;
                }
                saveSelectedTime();

            }
        }
    }


    /**
     * Final and empty, so subclasses can't add work at this point.
     */
    @Override
    public final void beforeCreate() {

    }

    /**
     * Over 300 ms the title goes from black to white. Six evenly spaced keyframes hold black until
     * about 120 ms, blend until about 180 ms, then hold white. ArgbEvaluator blends per channel;
     * plain int interpolation of packed colors would produce the wrong hues.
     */
    @Override
    public void onBackPressed() {
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(titleView, "textColor", Color.BLACK, Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.WHITE);
        colorAnim.setDuration(300);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.start();

        // A value running from 0 to 1 over 500 ms is handed to AlphaFadeListener with the panel
        // background. This is skipped when the panel has no background. The super call then
        // performs the normal back handling.
        Drawable drawable = contentLayout.getBackground();
        if (drawable != null) {
            ValueAnimator alphaAnima = ValueAnimator.ofFloat(0.f, 1.f);
            alphaAnima.setDuration(500);
            alphaAnima.addUpdateListener(new AlphaFadeListener(drawable));
            alphaAnima.start();
        }

        super.onBackPressed();
    }

    /**
     * Wheels are matched by view id, so the three wheels need distinct ids. AM/PM is only logged
     * here, because saveSelectedTime reads amPmWheel directly.
     */
    @Override
    public void onSelected(int id, int selectedIndex, String item) {
        if (hourWheel.getId() == id) {
            Log.d("WheelView", "selectedIndex hour: " + selectedIndex + ", item: " + item);
            selectedHour = item;
        } else if (minuteWheel.getId() == id) {
            Log.d("WheelView", "selectedIndex minu: " + selectedIndex + ", item: " + item);
            selectedMinute = item;
        } else if (amPmWheel.getId() == id) {
            Log.d("WheelView", "selectedIndex ampm: " + selectedIndex + ", item: " + item);
        }
    }

    /**
     * Daily push skips the row lookup and goes straight to the permission chain. Other types map
     * the checked id to a row, store the value when it differs, dispatch, and then usually close.
     */
    @SuppressLint("MissingPermission")
    public final void onRadioItemSelected(int checkedId) {
        if (settingType == PUSH_DAILY) {
            requestPermissionsThenSave();
            return;
        }

        // The index is the position among the radio children. An id that matches no child leaves
        // it at -1, and the call returns.
        int index = -1;
        for (int i = 0; i < radioGroup.getChildCount(); i++){
            if (checkedId == radioGroup.getChildAt(i).getId()) {
                index = i;
                break;
            }
        }
        if (index == -1) return;

        // PUSH_ALERT is handled here, ahead of the switch, which has no case for it. After
        // storing, it still falls through to the close at the end.
        if (settingType == PUSH_ALERT) {
            if (ignoreNextSelection) {
                ignoreNextSelection = false;
                return;
            }

            // Row 2 needs the overlay grant. Without it, the permission screen opens and
            // onActivityResult decides which row ends up checked.
            if (index == 2) {
                if (!Settings.canDrawOverlays(this)) {
                    requestOverlayPermission(GRANT_OVERLAY_ALERT_PUSH);
                    return;
                }
            }

            AppSettings.setAlertPushType(index);
            ActivityEventDispatcher.dispatchTrimMemory(settingType);
        }
        switch (settingType) {
            case PUSH_TEMP: {
                int temperaturePush = AppSettings.getTemperaturePush();
                if (index != temperaturePush) {
                    WeatherHelper.setIntPreference(AppSettings.app, "setting_temperature_push", index);
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);

                    // Row 0 turns temperature push off. Any other row stores a symmetric range of
                    // ±(row + 5): row 1 gives max 6 and min -6, row 3 gives ±8. The push
                    // preference itself keeps the raw row index.
                    if (index == 0) {
                        PushPreferences.setTempPushEnabled(false);
                    } else {
                        index = index + 5;
                        // Two separate editors, each written with commit, which blocks until the
                        // preference file is updated.
                        SharedPreferences.Editor layers = AppPrefs.getPreferences().edit();
                        layers.putInt("key_data_temp_range_max", index);
                        layers.commit();

                        layers = AppPrefs.getPreferences().edit();
                        layers.putInt("key_data_temp_range_min", -index);
                        layers.commit();
                    }
                }
                break;
            }
            case UNIT_TEMP: {
                int temperature = AppSettings.getTemperatureUnit();
                if (index != temperature) {
                    AppSettings.setTemperatureUnit(index);

                    // A changed temperature unit also calls
                    // WeatherNotifyManager.scheduleTemperatureChange with the application context.
                    WeatherNotifyManager.scheduleTemperatureChange(getApplicationContext());
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);
                }
                break;
            }
            case UNIT_WIND: {
                int wind = AppSettings.getWindUnit();
                if (index != wind) {
                    AppSettings.setWindUnit(index);
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);
                }
                break;
            }
            case UNIT_PRECIPITATION: {
                int precipitation = AppSettings.getRainfallUnit();
                if (index != precipitation) {
                    WeatherHelper.setIntPreference(AppSettings.app, "setting_rainfall_unit", index);
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);
                }

                break;
            }
            case UNIT_VISIBILITY: {
                int visibility = AppSettings.getVisibilityUnit();
                if (index != visibility) {
                    WeatherHelper.setIntPreference(AppSettings.app, "setting_visibility_unit", index);
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);
                }
                break;
            }
            case UNIT_PRESSURE: {
                int pressureUnit = AppSettings.getPressureUnit();
                if(index != pressureUnit){
                    AppSettings.setPressureUnit(index);
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);
                }
                break;
            }
            // Unlike the unit cases, the format is written and dispatched even when it hasn't
            // changed.
            case FORMAT_DATE: {
                if(index == 0){
                    AppSettings.setDateFormat("yyyy/MM/dd");
                }else if(index == 1){
                    AppSettings.setDateFormat("dd/MM/yyyy");
                }else if(index == 2){
                    AppSettings.setDateFormat("MM/dd/yyyy");
                }
                WeatherNotifyManager.schedulePeriodicNotify(getApplicationContext());
                ActivityEventDispatcher.dispatchTrimMemory(settingType);

                break;
            }
            case DISPLAY_FONT_SIZE: {
                // The exact float comparison works because both sides come from the same set of
                // constants.
                float fontScale = getFontScale(index);
                if (fontScale != AppSettings.getFontScale()) {
                    WeatherHelper.setFloatPreference(AppSettings.app, "setting_font_scale", fontScale);
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);
                    Intent intent = new Intent();
                    intent.putExtra(SETTING_TYPE, settingType);
                    setResult(RESULT_CODE, intent);
                }
                break;
            }
            // Nothing is saved here. A row other than the current source sets the flag and the
            // reverse-mapped id (0→2, 1→3, 2→4, 3→1). Picking the current row clears the flag and
            // restores the stored id.
            case DISPLAY_DATASOURCE: {
                int checked = 0;
                int datasource = WeatherDataModule.getDataSource();
                if(datasource == 2){
                    checked = 0;
                }else if(datasource == 3){
                    checked = 1;
                }else if(datasource == 4){
                    checked = 2;
                }else if(datasource == 1) {
                    checked = 3;
                }else{
                    checked = 0;
                }
                if(checked != index){
                    dataSourceChanged = true;
                    if(index == 0){
                        dataSourceType = 2;
                    }else if(index == 1){
                        dataSourceType = 3;
                    }
                    else if(index == 2){
                        dataSourceType = 4;
                    }
                    else if(index == 3){
                        dataSourceType = 1;
                    }
                }else{
                    dataSourceChanged = false;
                    dataSourceType = datasource;
                }
                break;

            }
            // A changed theme is saved and reported through setResult, with no dispatch call.
            case DISPLAY_THEME:{
                int theme= AppSettings.getTheme();
                if(theme != index){
                    WeatherHelper.setIntPreference(AppSettings.app, "setting_theme", index);
                    Intent intent = new Intent();
                    intent.putExtra(SETTING_TYPE, settingType);
                    setResult(RESULT_CODE, intent);
                }
                break;
            }
            case UNIT_RAIN: {
                int rainfall = WeatherHelper.getIntPreference(AppSettings.app, "setting_rain_unit", 0);
                if (index != rainfall) {
                    WeatherHelper.setIntPreference(AppSettings.app, "setting_rain_unit", index);
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);
                }

                break;
            }
            case UNIT_SNOW:{
                int snow = WeatherHelper.getIntPreference(AppSettings.app, "setting_snow_unit", 0);
                if (index != snow){
                    WeatherHelper.setIntPreference(AppSettings.app, "setting_snow_unit", index);
                    ActivityEventDispatcher.dispatchTrimMemory(settingType);
                }
                break;
            }
            // Only staged in radarOption, and the window stays open. On API 23 and below, row 1
            // stands for type 2.
            case DISPLAY_RADAR:{
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
                    if (index == 1) {
                        radarOption = 2;
                    } else {
                        radarOption = index;
                    }
                }else {
                    radarOption = index;
                }
                break;
            }

            default: break;
        }
        // Every other type closes the window right after its handling, even when nothing changed.
        if(settingType!= DISPLAY_DATASOURCE && settingType != DISPLAY_RADAR){
            onBackPressed();
        }
    }

    /**
     * 请求盖获取权限
     */
    public final void requestOverlayPermission(int requestCode) {
        // Opens the system overlay-permission screen for this package. The request code tells
        // onActivityResult which flow to resume.
        Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        overlayIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(overlayIntent, requestCode);
    }

    /**
     * 保存选中的时间
     */
    public final void saveSelectedTime() {
        // The wheels are read again instead of relying on the onSelected fields. In 12-hour mode
        // PM adds 12: "9", "30", PM gives "21:30", and "0" with PM gives "12:30". AM keeps the
        // hour, e.g. "0:15". Hours are not padded.
        selectedHour = hourWheel.getSelectedItem();
        selectedMinute = minuteWheel.getSelectedItem();

        String pushTime = selectedHour +":" + selectedMinute;
        if (!AppSettings.isTimeFormat24()) {
            int hour = Integer.parseInt(selectedHour);
            if (amPmWheel.getSelectedItem().equals("PM") && hour < 12) {
                pushTime = (hour + 12) + ":" + selectedMinute;
            }
        }
        // The time is stored first, then the stored value is read back and applied, then
        // dispatched, and finally the window closes.
        AppSettings.setDailyPushTime(pushTime);
        PushPreferences.applyDailyPushTime(AppSettings.getDailyPushTime());

        ActivityEventDispatcher.dispatchTrimMemory(settingType);
        onBackPressed();
    }

    /**
     * Each missing grant stops here, and onActivityResult later resumes the flow. Below S the
     * alarm step always passes.
     */
    public final void requestPermissionsThenSave() {
        // 1. 先确保精确闹钟权限（Android 12+）
        if (!hasExactAlarmPermission(this)) {
            requestAlarmPermission(this);
            return;
        }
        // 2. 再确保悬浮窗权限
        if (!Settings.canDrawOverlays(this)) {
            requestOverlayPermission(GRANT_OVERLAY_DAILY_PUSH);
            return;
        }

        // 3. 都拿到了，再保存时间
        saveSelectedTime();
    }

    /**
     * Maps rows 0 to 5 onto scales, with row 0 giving the -1 sentinel. Any index outside 0 to 5
     * gives 1.0. initViews uses the inverse of this mapping.
     */
    public final float getFontScale(int index) {
        float scale = 1.0f;
        if (index == 0) scale = -1f;
        else if (index == 1) scale = 0.85f;
        else if (index == 2) scale = 1.0f;
        else if (index == 3) scale = 1.15f;
        else if (index == 4) scale = 1.3f;
        else if (index == 5) scale = 1.45f;
        return scale;
    }

    /**
     * Only delegates to the superclass, and final blocks overriding.
     */
    @Override
    public final void onRefreshData() {
        super.onRefreshData();
    }

    /**
     * One-shot flag: onActivityResult sets it before restoring a row, and the next PUSH_ALERT
     * selection consumes it and clears it.
     */
    public boolean ignoreNextSelection;
}
