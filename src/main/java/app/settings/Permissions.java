/*
 * Location-permission helpers: a static check over a permission result, plus two dialog fragments
 * that explain why fine location is needed. PermissionRationaleDialog asks the system for the
 * permission again, while LocationSettingsDialog sends the user to this app's system details
 * screen. Both dialogs read a finish flag from their arguments. On dismissal they finish the host
 * activity, unless the positive button has already cleared that flag.
 */
package app.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import androidx.core.app.ActivityCompat;

import forecast.weather.live.R;

public abstract class Permissions {

    /**
     * Walks the parallel permission and result arrays. The first entry equal to
     * requestedPermission decides the result, and a permission that is not listed counts as not
     * granted. grantResults needs an entry at the matched index.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String requestedPermission) {
        for (int i = 0; i < permissions.length; i++) {
            if (requestedPermission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    public static class PermissionRationaleDialog extends DialogFragment {
        public static final int DIALOG_ID = 0;

        /**
         * Loaded from the finish argument in onCreateDialog and checked in onDismiss, which also
         * runs when the dialog is cancelled by back press or an outside touch.
         */
        public boolean finishOnDismiss = false;
        /**
         * Optional; it is invoked only from the cancel button, after the dialog has been
         * dismissed.
         */
        public CancelCallback callback;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            // args is used without a null check, so the fragment must be created with arguments
            // that carry requestCode and finish.
            final int requestCode = args.getInt("requestCode");
            finishOnDismiss = args.getBoolean("finish");
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.co_location_permission_explain)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(
                                    getActivity(),
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    requestCode);
                            // Cleared so that the dismissal following this click does not finish
                            // the activity while the permission request is pending.
                            finishOnDismiss = false;
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    }).create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (finishOnDismiss) {
                getActivity().finish();
            }
        }
    }

    public static class LocationSettingsDialog extends DialogFragment {
        public static final int DIALOG_ID = 0;
        public boolean finishOnDismiss = false;
        public boolean returnedFromSettings = false;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            finishOnDismiss = args.getBoolean("finish");
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.co_location_permission_explain)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Context context = getActivity();
                            Intent i = new Intent();
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The application-details action, together with a package URI built
                            // from this app's package name, opens the system settings page for
                            // this app.
                            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            i.setData(uri);
                            context.startActivity(i);
                            returnedFromSettings = true;
                            // Close the dialog without finishing the activity
                            finishOnDismiss = false;
                            dismiss();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null).create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (finishOnDismiss) {
                Toast.makeText(getActivity(), R.string.co_location_permission, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }

    /**
     * Called when the user declines the rationale dialog.
     */
    public interface CancelCallback {
        void onCancel();
    }

}
