/*
 * Adds nothing to WidgetThemeListFragment except a public no-argument constructor.
 */
package ui.dialog;

import widget.theme.WidgetThemeListFragment;

public class BaseAlertFragment extends WidgetThemeListFragment {

    public BaseAlertFragment() {
    }

}
