/*
 * Dialog button handler that marks the manage activity as enabled, then dismisses the dialog.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

public final class ManageAcceptListener implements DialogInterface.OnClickListener {
    public final ActivityWeatherManageBase activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Set before dismiss, so any dismiss listener reading isEnabled sees the new value.
        this.activity.isEnabled = true;
        dialogInterface.dismiss();
    }

    public ManageAcceptListener(ActivityWeatherManageBase activityWeatherManageBase) {
        this.activity = activityWeatherManageBase;
    }
}
