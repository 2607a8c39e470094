package adapi;

/**
 * Application that configures the ads: debug logging, muted ads, the ad unit key of a source and
 * type, and whether ads are shown at all.
 */
public interface AdsApplication {
    boolean isDebug();

    boolean isAdsMuted();

    String getAdsKey(int source, int type);

    boolean hasAds();
}
