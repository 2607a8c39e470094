/*
 * Handles taps in the theme popup menu: the row id, one of the MenuAction ids, picks an action on
 * the fragment's selectedTheme. Download queues the theme, cancel takes it out of
 * ThemeDownloader's pending list, and apply goes through selectTheme. Delete moves every widget
 * that uses the theme back to its default before a delete task runs. The popup is dismissed after
 * every tap.
 */
package theme.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import weather.core.AppGlobals;
import remoteview.ThemeInfo;
import app.widget.remote.BaseWeatherWidget;
import weather.download.ThemeDownloader;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final ThemeWidgetFragment fragment;

    public MenuItemClickListener(ThemeWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThemeInfo theme = fragment.selectedTheme;
        if (theme != null) {
            ThemeInfo earliest;
            // Ids come from ThemeMenuAdapter.getItemId: 1 is download, 2 cancel, 3 apply and 4
            // delete. Any other id does nothing.
            switch ((int) id) {
                case 1:
                    AppGlobals.ensureInitialized();
                    if (!ThemeDownloader.enqueue(theme)) {
                        ThemeWidgetFragment.showDownloadBusySnackBar(fragment);
                    }
                    break;
                case 2:
                    // Holding the pendingTasks lock makes the contains check, the head read and
                    // the removal one step for any code that locks the same list.
                    synchronized (ThemeDownloader.pendingTasks) {
                        if (ThemeDownloader.pendingTasks.contains(theme)) {
                            earliest = ThemeDownloader.pendingTasks.get(0);
                            // The head of the list is not removed; it only gets status 3, which
                            // showMenu still answers with Cancel. Any later entry is removed and
                            // set to status 0, which showMenu answers with Download.
                            if (earliest.equals(theme)) {
                                ThemeInfo.DownloadState state = earliest.downloadState;
                                if (state != null) {
                                    state.status = 3;
                                    ThemeDownloader.notifyReset(theme.themeId);
                                }
                            } else {
                                ThemeInfo.DownloadState state = ThemeDownloader.pendingTasks
                                        .remove(ThemeDownloader.pendingTasks.indexOf(theme)).downloadState;
                                if (state != null) {
                                    state.status = 0;
                                    ThemeDownloader.notifyReset(theme.themeId);
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    fragment.selectTheme(theme);
                    break;
                case 4: {
                    // reset widgets that use this theme to their default theme, then delete it
                    ArrayList<BaseWeatherWidget> snapshot = new ArrayList<>(BaseWeatherWidget.helpers);
                    // Looping over a copy leaves the loop unaffected if helpers changes while
                    // widgets are updated.
                    for (BaseWeatherWidget widget : snapshot) {
                        int[] appWidgetIds = widget.manager.getAppWidgetIds(widget.componentName);
                        int index = 0;
                        int count = appWidgetIds.length;

                        while (index < count) {
                            int appWidgetId = appWidgetIds[index];
                            ThemeInfo savedTheme = BaseWeatherWidget.getSavedTheme(appWidgetId);
                            // Only widgets whose saved theme equals the deleted one are switched
                            // and redrawn. For example, with ids 5 and 9 where only 9 uses it,
                            // just 9 changes.
                            if (theme.equals(savedTheme)) {
                                BaseWeatherWidget.saveTheme(appWidgetId, widget.getDefaultTheme());
                                widget.scheduleUpdate(appWidgetId, true);
                            }

                            ++index;
                        }
                    }
                    // Deletion is submitted to AppGlobals.execute only after all widgets have been
                    // moved off the theme.
                    AppGlobals.execute(new ThemeDownloader.DeleteTask(theme));
                    break;
                }
            }
        }
        // Runs even when selectedTheme is null or the id is unknown, so the menu always closes.
        fragment.popupMenu.dismiss();
    }
}
