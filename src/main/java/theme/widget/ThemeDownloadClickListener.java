/*
 * Snackbar action that passes its stored theme to the fragment's selectTheme, which applies it
 * through the subclass and refreshes the list.
 */
package theme.widget;

import android.view.View;

import remoteview.ThemeInfo;

public final class ThemeDownloadClickListener implements View.OnClickListener {
    public final ThemeWidgetFragment fragment;
    public final ThemeInfo theme;

    public ThemeDownloadClickListener(ThemeWidgetFragment fragment, ThemeInfo theme) {
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        fragment.selectTheme(theme);
    }
}
