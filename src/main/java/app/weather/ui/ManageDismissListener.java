/*
 * When the dialog is dismissed and isEnabled is not set, sends the activity's task to the
 * background and schedules CacheClearRunnable.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

public final class ManageDismissListener implements DialogInterface.OnDismissListener {
    public final ActivityWeatherManageBase activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActivityWeatherManageBase activityWeatherManageBase = this.activity;
        if (!activityWeatherManageBase.isEnabled) {
            try {
                activityWeatherManageBase.moveTaskToBack(true);
                // Runs 80 ms later through the activity's handler, after the task has been moved
                // back.
                activityWeatherManageBase.handler.postDelayed(CacheClearRunnable.INSTANCE, 80L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ManageDismissListener(ActivityWeatherManageBase activityWeatherManageBase) {
        this.activity = activityWeatherManageBase;
    }
}
