package adresult;

/**
 * A loaded ad kept for its container: the wrapped ad object, destroyed when the container lets
 * it go.
 */
public abstract class AdsResult {
    public abstract Object getDelegate();

    public abstract void destroy();
}
