/*
 * Writes a debug log line under the tutorial dialog's tag when the dialog is shown and does
 * nothing else.
 */
package widget.theme;

import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.NonNull;

public final class TutorialShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(@NonNull DialogInterface dialog) {
        Log.d(WidgetThemeFragment.WidgetTutorialDialogFragment.TAG, "AppWidgetThemeFragment.AddWidgetDialogFragment.onShow: ");
    }
}
