package adapi;

/**
 * Load callback of a banner; the result is only rendered while isActive() is true.
 */
public interface BannerLoadCallback extends AdLoadCallback<Object> {
    void onStart();

    boolean isActive();
}
