/*
 * Wraps the Play Core AppUpdateManager. Each check creates a manager, asks it for AppUpdateInfo
 * and acts in a completion listener tied to the activity, skipping activities that are finishing.
 * The flexible path registers one install-state listener, which releases itself on download,
 * failure or cancel and raises the restart dialog after a download. The restart dialog is held in
 * a static field so repeated checks cannot stack dialogs, and onUpdateDialogDismissed clears it.
 */
package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import config.AppConfig;

import forecast.weather.live.R;

import ui.dialog.DismissListener;

/**
 * In-app updates through Google Play. checkForUpdate (the main screen's check) downloads an
 * available update in the background and then offers to restart into it; checkInAppUpdate (the
 * settings row) runs the full-screen update, or says the app is up to date;
 * checkInAppUpdateState (on resume) offers the restart for a finished download and resumes a
 * full-screen update that was left. Where Play cannot answer, there is no update.
 */
public class UpdateManager {
    /**
     * Request code passed with every update flow, so the activity's result callback can tell the
     * update result apart from others.
     */
    public static final int REQUEST_CODE_UPDATE = 0x7d0;

    /** The restart offer on show, so only one is shown at a time. */
    private static DialogInterface restartDialog;

    private InstallStateUpdatedListener installListener;

    /** The manager that installListener is registered with. */
    private AppUpdateManager listenerManager;

    public void checkForUpdate(Activity activity) {
        // this manager answers the resume checks from now on
        AppConfig.updateManager = this;
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        Task<AppUpdateInfo> infoTask = appUpdateManager.getAppUpdateInfo();
        // The listener is scoped to the activity, so Play's answer is dropped once that activity
        // stops.
        infoTask.addOnCompleteListener(activity, task -> onUpdateTaskComplete(this, infoTask, activity, appUpdateManager, task));
    }

    /** Starts the background download of an available update that may be installed flexibly. */
    public static void onUpdateTaskComplete(UpdateManager updateManager, Task<AppUpdateInfo> infoTask, Activity activity,
                                            AppUpdateManager appUpdateManager, Task<?> task) {
        // A failed query or a closing activity ends the check quietly, with no update offered.
        if (!task.isSuccessful() || activity.isFinishing()) {
            return;
        }
        AppUpdateInfo info = infoTask.getResult();
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // Only one listener is registered per UpdateManager; a second check while a download
            // runs reuses it and just starts the flow again.
            if (updateManager.installListener == null) {
                updateManager.installListener = state -> {
                    int status = state.installStatus();
                    // Terminal states unregister the listener first, so no later state reaches the
                    // activity it captured.
                    if (status == InstallStatus.DOWNLOADED || status == InstallStatus.FAILED
                            || status == InstallStatus.CANCELED) {
                        updateManager.releaseListener();
                    }
                    if (status == InstallStatus.DOWNLOADED) {
                        showRestartDialog(activity, appUpdateManager);
                    }
                };
                updateManager.listenerManager = appUpdateManager;
                appUpdateManager.registerListener(updateManager.installListener);
            }
            startFlow(appUpdateManager, info, activity, AppUpdateType.FLEXIBLE);
        }
    }

    public void checkInAppUpdate(Activity activity) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        Task<AppUpdateInfo> infoTask = appUpdateManager.getAppUpdateInfo();
        infoTask.addOnCompleteListener(activity, task -> {
            if (activity.isFinishing()) {
                return;
            }
            // A failed query falls through to the up-to-date toast, the same as when no immediate
            // update is allowed.
            if (task.isSuccessful()) {
                AppUpdateInfo info = task.getResult();
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startFlow(appUpdateManager, info, activity, AppUpdateType.IMMEDIATE);
                    return;
                }
            }
            Toast.makeText(activity, R.string.xmlparser_update_latest, Toast.LENGTH_SHORT).show();
        });
    }

    public void checkInAppUpdateState(Activity activity) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity.getApplicationContext());
        appUpdateManager.getAppUpdateInfo().addOnCompleteListener(activity, task -> {
            if (!task.isSuccessful() || activity.isFinishing()) {
                return;
            }
            AppUpdateInfo info = task.getResult();
            // Checked in this order, so a finished flexible download wins over a pending immediate
            // update.
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                showRestartDialog(activity, appUpdateManager);
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startFlow(appUpdateManager, info, activity, AppUpdateType.IMMEDIATE);
            }
        });
    }

    /** Unregisters the download listener, so the activity it holds can go. */
    public void releaseListener() {
        if (installListener != null) {
            // listenerManager is set together with installListener, so it is non-null whenever
            // installListener is.
            listenerManager.unregisterListener(installListener);
            installListener = null;
            listenerManager = null;
        }
    }

    public static void onUpdateDialogDismissed(DialogInterface dialog) {
        // Compared by identity, so dismissing an older dialog does not clear a newer one that is
        // on show.
        if (restartDialog == dialog) {
            restartDialog = null;
        }
    }

    private static void startFlow(AppUpdateManager appUpdateManager, AppUpdateInfo info, Activity activity, int type) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(type), REQUEST_CODE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private static void showRestartDialog(Activity activity, AppUpdateManager appUpdateManager) {
        // Only one restart dialog is shown at a time, and a finishing activity cannot host a
        // dialog.
        if (restartDialog != null || activity.isFinishing()) {
            return;
        }
        // Restart calls completeUpdate to install the downloaded update. Cancel leaves the
        // download in place, so the next resume check offers the restart again.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.xmlparser_update_downloaded)
                .setPositiveButton(R.string.xmlparser_update_restart, (d, which) -> appUpdateManager.completeUpdate())
                .setNegativeButton(R.string.co_cancel, null)
                .create();
        dialog.setOnDismissListener(DismissListener.updateDismiss);
        restartDialog = dialog;
        dialog.show();
    }
}
