package ui;

import android.content.res.Resources;
import android.view.View;

/**
 * A view that recolours itself from the attributes of a theme.
 */
public interface ThemeAware {

    void setTheme(Resources.Theme theme);

    View getView();
}
