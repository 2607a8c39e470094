/*
 * Keeps one shared AlertDialog in a static field; DismissListener.clearHolder sets it back to null
 * on dismiss.
 */
package ui.dialog;

import android.app.AlertDialog;

public final class WeatherDialogHolder {
    public static AlertDialog dialog;
}
