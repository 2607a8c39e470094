package callback;

/**
 * Load callback of an app-open ad.
 */
public interface AppOpenLoadCallback {
    void onFailed(String errorMsg);
}
