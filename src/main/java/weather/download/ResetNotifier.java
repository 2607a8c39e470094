package weather.download;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Posted to the main thread by ThemeDownloader.DeleteTask once a downloaded theme's file is gone
 * and its status is back to 0: every registered listener gets onVerifyFailed for themeId. Widgets
 * still showing the theme queue it again; the theme list reports it deleted.
 */
public final class ResetNotifier implements Runnable {
    public final String themeId;

    @Override
    public final void run() {
        HashSet hashSet = ThemeDownloader.listeners;
        synchronized (hashSet) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((ThemeDownloader.DownloadListener) it.next()).onVerifyFailed(this.themeId);
            }
        }
    }

    public ResetNotifier(String themeId) {
        this.themeId = themeId;
    }
}
