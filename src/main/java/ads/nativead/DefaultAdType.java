/*
 * Adds nothing of its own; all behaviour comes from NativeAdManager.
 */
package ads.nativead;

import app.ads4.NativeAdManager;

public final class DefaultAdType extends NativeAdManager {
}
