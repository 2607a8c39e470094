package app.dialog;

/**
 * What a city dialog tells when it closes; the managing screen's refresher is the one kind.
 */
public interface DialogCloseCallback {
}
