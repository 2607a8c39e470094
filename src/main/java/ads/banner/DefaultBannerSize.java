/*
 * Adds nothing to BannerAdManager beyond a public no-argument constructor.
 */
package ads.banner;

import app.ads4.BannerAdManager;

public final class DefaultBannerSize extends BannerAdManager {
    public DefaultBannerSize() {
    }
}
