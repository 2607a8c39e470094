/*
 * When a dialog is cancelled, the callback is cast to ManageRefresher and refreshed, so any
 * non-null callback must have that type; with a null callback, cancelling does nothing.
 */
package app.dialog;

import android.content.DialogInterface;

import app.weather.ui.ManageRefresher;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCloseCallback callback;

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (callback != null) ((ManageRefresher) callback).refresh();
    }

    public DialogCancelListener(DialogCloseCallback callback) {
        this.callback = callback;
    }
}
