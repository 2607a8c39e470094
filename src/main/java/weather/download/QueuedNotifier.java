package weather.download;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Posted to the main thread when a theme joins the download queue (status 4): every registered
 * listener gets onPaused for themeId, the theme waiting for its turn.
 */
public final class QueuedNotifier implements Runnable {
    public final String themeId;

    @Override
    public final void run() {
        HashSet hashSet = ThemeDownloader.listeners;
        synchronized (hashSet) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((ThemeDownloader.DownloadListener) it.next()).onPaused(this.themeId);
            }
        }
    }

    public QueuedNotifier(String themeId) {
        this.themeId = themeId;
    }
}
