/*
 * Dismiss listener that picks its action by kind. clearHolder sets WeatherDialogHolder.dialog to
 * null, while updateDismiss passes the dismissed dialog to UpdateManager.onUpdateDialogDismissed.
 * The two static instances cover both cases without new construction.
 */
package ui.dialog;

import android.content.DialogInterface;

import net.fenvaro.android.xmlparser.update.UpdateManager;

public final class DismissListener implements DialogInterface.OnDismissListener {
    // 0 clears the weather dialog holder, any other value forwards to UpdateManager
    public final int kind;
    public static final DismissListener clearHolder = new DismissListener(0), updateDismiss = new DismissListener(1);

    public DismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                WeatherDialogHolder.dialog = null;
                break;
            // Every kind other than 0 takes this branch, not only 1.
            default:
                UpdateManager.onUpdateDialogDismissed(dialog);
        }
    }
}
