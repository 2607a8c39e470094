/*
 * Receives either a dismissal notice or an error message string.
 */
package app.promotion;

public interface DismissListener {
    void onDismissed();

    void onError(String msg);
}
