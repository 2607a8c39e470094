package app.weather.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import actions.TaskAction;

import weather2.WeatherDataModule;

/**
 * OnKeyListener attached by {@link LoadingDialog#onCreate} to handle hardware back-key
 * presses while the dialog is visible.
 *
 * <p>When {@code KEYCODE_BACK} goes down:
 * <ol>
 *   <li>If a {@link LoadingDialog.LoadingCallback} is set and back cancellation is allowed,
 *       cancels the in-flight update and stores the result in {@code backEnabled}.</li>
 *   <li>Returns {@code true} (event consumed) while {@code backEnabled} is {@code false};
 *       otherwise returns {@code false} so the key event propagates normally.</li>
 * </ol>
 */
public final class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {
    public final LoadingDialog dialog;

    public LoadingDialogKeyListener(final LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent event) {
        // Only the down event of the back key is handled; every other event returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The callback's target must be an UpdateFuture, or the cast throws.
            if (dialog.callback != null && dialog.backEnabled) {
                // If cancel() returns false, backEnabled becomes false and later back presses stay
                // consumed.
                dialog.backEnabled = ((WeatherDataModule.UpdateFuture) ((TaskAction) dialog.callback).target).cancel();
            }

            if (!dialog.backEnabled) {
                return true;
            }
        }

        return false;
    }
}
