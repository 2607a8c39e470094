/*
 * Holds the fields of one article, all set once in the constructor. Equality and hashing use the
 * id when it is present and fall back to the url when it is null.
 */
package news;

/**
 * One article of the MSN feed. Two items are the same article when their ids match.
 */
public final class NewsItem {
    public final String id;
    public final String publishedDateTime;
    public final String imageUrl;
    public final String title;
    public final String text;
    public final String source;
    public final String iconUrl;
    public final String url;

    public NewsItem(String id, String publishedDateTime, String imageUrl, String title, String text,
                    String source, String iconUrl, String url) {
        this.id = id;
        this.publishedDateTime = publishedDateTime;
        this.imageUrl = imageUrl;
        this.title = title;
        this.text = text;
        this.source = source;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewsItem)) {
            return false;
        }
        NewsItem other = (NewsItem) o;
        // With a null id, two items match only if both ids are null and both urls are equal and
        // non-null. Two items with neither id nor url are never equal unless they are the same
        // object.
        return id != null ? id.equals(other.id) : other.id == null && url != null && url.equals(other.url);
    }

    @Override
    public int hashCode() {
        // Uses the same key as equals, so equal items share a hash. Items with neither an id nor a
        // url all hash to 0.
        return id != null ? id.hashCode() : (url != null ? url.hashCode() : 0);
    }
}
