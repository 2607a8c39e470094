/*
 * Runnable posted to the main thread when a theme download begins. It calls onStart with the theme
 * id on every listener in ThemeDownloader.listeners.
 */
package weather.download;

import java.util.HashSet;
import java.util.Iterator;

public final class ListenerNotifier implements Runnable {
    public final String themeId;

    @Override
    public final void run() {
        // Iterating while holding the set's monitor stops changes made under the same lock from
        // interleaving with the loop.
        HashSet hashSet = ThemeDownloader.listeners;
        synchronized (hashSet) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((ThemeDownloader.DownloadListener) it.next()).onStart(this.themeId);
            }
        }
    }

    public ListenerNotifier(String themeId) {
        this.themeId = themeId;
    }
}
