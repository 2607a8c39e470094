package ads.internal;

/**
 * Told how the ads web view, which signal collection runs in, came up.
 */
public interface InitCallback {
    void onInitialized(Object result);

    void onInitializationFailed(Throwable throwable);
}
