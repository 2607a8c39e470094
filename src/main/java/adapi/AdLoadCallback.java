package adapi;

/**
 * Result of an ad load: the loaded value or a failure message.
 */
public interface AdLoadCallback<T> {
    void onLoaded(T result);

    void onFailed(String errorMsg);
}
