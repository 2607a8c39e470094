/*
 * Runs the first-run settings screen as a non-cancelable dialog fragment. onViewCreated finds four
 * switches, unchecks the temperature switch for an en-US locale, and hands them to
 * SettingsOkClickListener, which saves them and calls applyAndDismiss. applyAndDismiss closes the
 * dialog and, when listener is set, finishes the main activity's first-run setup, then enables or
 * requests notifications from the saved notify setting. onKey with key code 4 also reaches
 * applyAndDismiss, but it skips saving the switches.
 */
package app.weather.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.notify2.WeatherNotifyManager;
import app.settings.AppSettings;
import app.weather.ui.WeatherCallback;
import app.weather.util.WeatherHelper;
import app.widget.remote.BaseWeatherWidget;

import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.ui.activity.ActivityIntentStation;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import forecast.weather.live.R;

import push.PushPreferences;

import weather2.WeatherDataModule;

import java.util.Locale;

public class FirstSettingDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    public static final int DEFAULT_OPTION = 0;
    /**
     * Must be set before the dialog closes for setup to run. applyAndDismiss casts it to
     * WeatherCallback and its target to ActivityWeatherMain, so any other implementation throws
     * ClassCastException.
     */
    public SettingsListener listener;

    /**
     * Dismisses the dialog. If a listener is set, finishes the first-run setup of the main
     * activity (theme, shortcuts, first-open flags, layout) and then either requests the
     * notification permission or schedules notifications, depending on the settings.
     */
    public final void applyAndDismiss() {
        dismiss();
        SettingsListener sl1 = listener;
        // With a null listener only dismiss runs; nothing changes on the activity or in
        // preferences.
        if (sl1 != null) {
            ActivityWeatherMain activity = (ActivityWeatherMain) ((WeatherCallback) sl1).target;
            activity.clearFullscreenFlags();
            activity.setTheme(R.style.AppTheme);
            activity.setCityNotification(WeatherDataModule.copyCities());
            activity.createShortcuts(ActivityIntentStation.class);
            WeatherHelper.setBooleanPreference(AppSettings.app, "first_open_setting", false);
            WeatherHelper.setBooleanPreference(AppSettings.app, "first_open_app", false);
            // Push is switched off here in every case and is only switched back on below when the
            // notify setting is on and permission is already held.
            PushPreferences.setNotificationPushEnabled(false);
            BaseWeatherWidget.updateAllWidgets();
            activity.getDataListener().onTrimMemory(3);
            activity.getDataListener().onTrimMemory(4);
            activity.getDataListener().onTrimMemory(10);
            ((ActivityWeatherMainBinding) activity.viewBinding).activityRoot.setVisibility(0);
            activity.setCurrentPager(activity.getCurrentPage());

            // On the OK path, this is the value SettingsOkClickListener saved just before calling
            // this method.
            boolean notifyEnabled = AppSettings.isNotifySwitchOn();

            if (notifyEnabled) {
                if (!PushPreferences.hasNotificationPermission()) {
                    // Without permission, push stays off and no periodic notify is scheduled here;
                    // only the activity's permission request is made.
                    activity.requestNotificationPermission(true, 4113);
                } else {
                    PushPreferences.setNotificationPushEnabled(true);
                    WeatherNotifyManager.schedulePeriodicNotify(activity);
                }
            } else {
                PushPreferences.setNotificationPushEnabled(false);
            }
        }

        // Clearing the field means a second call, such as OK followed by key code 4, only
        // dismisses again and does not rerun the setup.
        this.listener = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        this.setStyle(0, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog can be null when the fragment is not shown as a dialog; the window setup is
        // then skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(1280);
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(0);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is 95% of the display width, truncated: a 1080-pixel display gives
                // 1026, and 1081 also gives 1026 (1026.95 truncated).
                params.width = (int)((double) display.getWidth() * 0.95);
                window.setAttributes(params);
            }
        }

        View root = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_first_setting, container, false);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwitchCompat tempSwitch = (SwitchCompat)view.findViewById(R.id.switch_temp);
        SwitchCompat windSpeedSwitch = (SwitchCompat)view.findViewById(R.id.switch_wind_speed);
        SwitchCompat timeFormatSwitch = (SwitchCompat)view.findViewById(R.id.switch_time_format);
        SwitchCompat notificationSwitch = (SwitchCompat)view.findViewById(R.id.switch_notification);
        Locale locale = this.getResources().getConfiguration().locale;
        String language = locale.getLanguage().toLowerCase();
        String country = locale.getCountry().toLowerCase();
        // Both parts are lower-cased first, so the match ignores case. Only en together with us
        // qualifies; en-GB, for example, keeps the layout's default state.
        boolean isUs = false;
        if ("en".equals(language) && "us".equals(country)) {
            isUs = true;
        }

        if (isUs) {
            // SettingsOkClickListener later saves an unchecked temperature switch as unit 1.
            tempSwitch.setChecked(false);
        }

        // The listener keeps the switch views, so their states are read when OK is clicked, not
        // now.
        view.findViewById(R.id.okay_btn).setOnClickListener(new SettingsOkClickListener(this, tempSwitch, windSpeedSwitch, timeFormatSwitch, notificationSwitch));
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Any other key code returns false and is handled normally.
        if (keyCode == 4) {
            this.applyAndDismiss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Listener whose implementation supplies the main activity that
     * {@link #applyAndDismiss()} finishes setting up.
     */
    public interface SettingsListener {
    }
}
