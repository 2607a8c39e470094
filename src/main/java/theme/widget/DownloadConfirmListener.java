/*
 * Positive-button handler of the download prompt. It queues the fragment's selectedTheme with
 * ThemeDownloader, and shows the busy snackbar when enqueue returns false.
 */
package theme.widget;

import android.content.DialogInterface;

import weather.core.AppGlobals;
import weather.download.ThemeDownloader;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final ThemeWidgetFragment fragment;

    public DownloadConfirmListener(ThemeWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppGlobals.ensureInitialized();
        // selectedTheme is read at click time, so showMenu must set it before the dialog opens.
        if (!ThemeDownloader.enqueue(fragment.selectedTheme)) {
            ThemeWidgetFragment.showDownloadBusySnackBar(fragment);
        }
    }

}
