package callback;

/**
 * Show callback of an app-open ad.
 */
public interface AppOpenShowCallback {
    void onSuccess();

    void onCancel();

    void onFailure(String error);
}
