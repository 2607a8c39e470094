/*
 * Subclasses WidgetThemeFragment and adds only a public no-argument constructor.
 */
package ui.dialog;

import widget.theme.WidgetThemeFragment;

public class BaseDialogActivity extends WidgetThemeFragment {

    public BaseDialogActivity() {
    }
}
