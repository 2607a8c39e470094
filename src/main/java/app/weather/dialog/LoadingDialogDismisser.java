package app.weather.dialog;

/**
 * Runnable posted with a 3-second delay each time {@link LoadingDialog#show(java.lang.ref.WeakReference)}
 * is called.
 *
 * <p>If a dialog is current, this runnable:
 * <ol>
 *   <li>Keeps outside taps from cancelling it, but makes it cancelable.</li>
 *   <li>Sets {@link LoadingDialog#backEnabled} to {@code true} so that
 *       {@link LoadingDialogKeyListener} cancels the ongoing update on back-key presses.</li>
 * </ol>
 */
public final class LoadingDialogDismisser implements Runnable {
    /**
     * Each show() posts this same instance, so a post left from an earlier show can run before a
     * later show's 3 seconds are up.
     */
    public static final LoadingDialogDismisser INSTANCE = new LoadingDialogDismisser();

    @Override
    public final void run() {
        // Does nothing if the dialog was dismissed first, since dismiss() clears current.
        if (LoadingDialog.current != null) {
            LoadingDialog.current.setCanceledOnTouchOutside(false);
            LoadingDialog.current.setCancelable(true);
            LoadingDialog.current.backEnabled = true;
        }
    }
}
