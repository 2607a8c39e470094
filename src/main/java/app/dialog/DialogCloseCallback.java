package app.dialog;

/**
 * Told when the manage screen's "pick the location's name" dialog closes, by a pick or by cancel:
 * ManageRefresher is the one that refreshes the list then.
 */
public interface DialogCloseCallback {
}
