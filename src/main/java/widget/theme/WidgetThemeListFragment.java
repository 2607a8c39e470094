/*
 * Theme list screen with one group, the themes of type -1, whose chosen theme is stored through
 * NotificationWeatherHelper rather than applied to app widgets. applyTheme saves the choice and
 * then runs every listener registered in IntentFactoryHolder.
 */
package widget.theme;

import notification.NotificationWeatherHelper;

import theme.widget.ThemeWidgetFragment;

import java.util.ArrayList;
import java.util.HashSet;

public class WidgetThemeListFragment extends ThemeWidgetFragment {

    @Override
    public final ArrayList<remoteview.ThemeInfo>[] getThemeLists() {
        return new ArrayList[]{
                remoteview.ThemeInfo.getThemesOfType(-1),
        };
    }

    @Override
    public final String[] getThemeNames() {
        return new String[]{remoteview.ThemeInfo.getTypeName(-1)};
    }

    @Override
    public final remoteview.ThemeInfo getCurrentTheme() {
        return NotificationWeatherHelper.loadTheme();
    }

    @Override
    public final void applyTheme(remoteview.ThemeInfo themeInfo) {
        NotificationWeatherHelper.saveTheme(themeInfo);
        HashSet<remoteview.IntentFactoryHolder.Listener> entries = remoteview.IntentFactoryHolder.listeners;
        // Holding the set's lock while iterating stops other code that locks the set from changing
        // it mid-loop. Each listener runs while that lock is held.
        synchronized (entries) {
            for (remoteview.IntentFactoryHolder.Listener iterator : entries) {
                iterator.run();
            }
        }
    }
}
