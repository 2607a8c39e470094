/*
 * Dialog button handler that clears the activity's isEnabled flag, then dismisses the dialog.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

public final class ManageDeclineListener implements DialogInterface.OnClickListener {
    public final ActivityWeatherManageBase activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cleared before dismiss, so a dismiss listener reading isEnabled sees false.
        this.activity.isEnabled = false;
        dialogInterface.dismiss();
    }

    public ManageDeclineListener(ActivityWeatherManageBase activityWeatherManageBase) {
        this.activity = activityWeatherManageBase;
    }
}
