/*
 * Reads the switch states only when OK is clicked and writes every setting before applyAndDismiss
 * runs. That order matters because applyAndDismiss reads the notify setting back to decide whether
 * to schedule notifications or request permission.
 */
package app.weather.dialog;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.settings.AppSettings;

/**
 * Click listener for the OK button in the first-run settings dialog.
 *
 * <p>Saves the four switch states to {@link app.settings.AppSettings} and then calls
 * {@link FirstSettingDialog#applyAndDismiss()}.
 */
public final class SettingsOkClickListener implements View.OnClickListener{
    public final FirstSettingDialog dialog;
    public final SwitchCompat tempSwitch;
    public final SwitchCompat windSpeedSwitch;
    public final SwitchCompat timeFormatSwitch;
    public final SwitchCompat notificationSwitch;

    @Override
    public final void onClick(View view) {
        // The mapping is inverted: a checked temperature switch saves 0 and an unchecked one saves
        // 1, so the en-US default of unchecked saves 1.
        AppSettings.setTemperatureUnit(!this.tempSwitch.isChecked() ? 1 : 0);
        // Wind does not use 0/1: a checked switch saves 2 and an unchecked one saves 0.
        AppSettings.setWindUnit(this.windSpeedSwitch.isChecked() ? 2 : 0);
        AppSettings.setTimeFormat24(this.timeFormatSwitch.isChecked());
        // This value must be saved before the call below, which reads it back.
        AppSettings.setNotifySwitch(this.notificationSwitch.isChecked());
        this.dialog.applyAndDismiss();
    }

    public SettingsOkClickListener(FirstSettingDialog dialog, SwitchCompat tempSwitch, SwitchCompat windSpeedSwitch, SwitchCompat timeFormatSwitch, SwitchCompat notificationSwitch) {
        this.dialog = dialog;
        this.tempSwitch = tempSwitch;
        this.windSpeedSwitch = windSpeedSwitch;
        this.timeFormatSwitch = timeFormatSwitch;
        this.notificationSwitch = notificationSwitch;
    }
}
