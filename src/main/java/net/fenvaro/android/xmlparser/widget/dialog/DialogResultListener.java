package net.fenvaro.android.xmlparser.widget.dialog;

/**
 * Told the choice the user made in one of the library's dialogs.
 */
public interface DialogResultListener<T> {
    void onResult(T result);
}
