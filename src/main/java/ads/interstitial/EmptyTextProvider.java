/*
 * Adds nothing to InterstitialAdManager; it only gives it a final named type.
 */
package ads.interstitial;

import app.ads4.InterstitialAdManager;

public final class EmptyTextProvider extends InterstitialAdManager {
}
