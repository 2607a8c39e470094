/*
 * Holds one shared AlertDialog in a static field; ClearDialogOnDismiss resets it to null.
 */
package ui.dialog;

import android.app.AlertDialog;

public final class AlertDialogHolder {
    public static AlertDialog dialog;
}
