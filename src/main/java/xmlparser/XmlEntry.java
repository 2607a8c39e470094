package xmlparser;

/**
 * One app of a promotion feed: its package, the name shown for it, its icon and, for the dialog
 * and EQ feeds, a picture.
 */
public final class XmlEntry {
    public String packageName;
    public String title;
    public String iconUrl;
    public String imageUrl;
    /** The store page of the app; more query parameters are appended with "&". */
    public String link;

    public XmlEntry(String packageName, String title, String iconUrl, String imageUrl) {
        this.packageName = packageName;
        this.title = title;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.link = "market://details?id=" + packageName;
    }
}
