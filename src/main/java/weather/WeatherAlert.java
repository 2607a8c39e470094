package weather;

/**
 * One weather warning for a city, as a provider's alert feed gives it. Times are epoch
 * milliseconds; 0 means the feed gave none.
 */
public final class WeatherAlert {
    /**
     * Colour of the warning marker in lists (the red of the alert and earthquake markers).
     */
    public static final int ALERT_COLOR = 0xffff3333;

    public final String id;
    /**
     * The event, e.g. "Flood Warning".
     */
    public final String title;
    /**
     * A second title line; the feeds give none.
     */
    public final String subtitle;
    public final String area;
    public final long startTime;
    public final long endTime;
    /**
     * The warning no longer applies after this time; the feeds give it as the end time.
     */
    public final long expireTime;
    /**
     * The headline.
     */
    public final String summary;
    /**
     * The full text of the warning.
     */
    public final String text;
    public final String description;
    public final String content;
    /**
     * Who issued the warning; the feeds name nobody.
     */
    public final String source;
    /**
     * The name of the data source the warning came with, named instead of the issuer.
     */
    public final String fallbackSource;
    public final int color;

    public WeatherAlert(int cityId, long createdTime, String id, String title, String area,
                        long startTime, long endTime, String summary, String text, String fallbackSource) {
        this.id = id;
        this.title = title;
        this.subtitle = null;
        this.area = area;
        this.startTime = startTime;
        this.endTime = endTime;
        this.expireTime = endTime;
        this.summary = summary;
        this.text = text;
        // The banner shows the headline, the full texts show the warning text.
        this.description = summary;
        this.content = text;
        this.source = null;
        this.fallbackSource = fallbackSource;
        this.color = ALERT_COLOR;
    }
}
