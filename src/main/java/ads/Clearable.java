/*
 * Contract with a single clear method, extended by FullScreenAd, NativeAd and PopupAd.
 */
package ads;

public interface Clearable {
    void clear();
}
