/*
 * Single-method callback a caller implements to learn an ad finished.
 */
package app.ads.base;

public interface AdCompletionCallback {
    void onFinished();
}
