package app.ads4;

/**
 * An ad manager held by an ads source: it lets go of every ad it holds on release.
 */
public interface AdApi {
    void release();
}
