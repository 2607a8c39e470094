package actions;

import app.weather.dialog.LoadingDialog;

/**
 * Hands a running update task to the loading dialog, so back on the dialog can cancel it.
 */
public final class TaskAction implements LoadingDialog.LoadingCallback {
    public final Object target;
    public final int kind;

    public TaskAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
