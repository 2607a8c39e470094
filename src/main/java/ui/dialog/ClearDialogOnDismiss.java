/*
 * Dismiss listener that sets AlertDialogHolder.dialog to null, dropping the static reference once
 * the dialog closes; INSTANCE is a shared ready-made listener.
 */
package ui.dialog;

import android.content.DialogInterface;

public final class ClearDialogOnDismiss implements DialogInterface.OnDismissListener {

    public static final ClearDialogOnDismiss INSTANCE = new ClearDialogOnDismiss();

    @Override
    public void onDismiss(DialogInterface dialog) {
        AlertDialogHolder.dialog = null;
    }
}
