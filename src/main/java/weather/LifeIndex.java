/*
 * Immutable index record identified by id, start and a composite string key, and treated as
 * expired one day after its timestamp. The key joins id, indexId and the timestamp in whole
 * seconds, so timestamps that differ only in milliseconds give the same key.
 */
package weather;

import java.util.Objects;

public final class LifeIndex implements Expiring, Timed {

    public final String title;
    public final String url;
    public final int id;
    public final long start;
    public final long timestamp;
    public final String key;
    public final int version;
    public final String description;

    public LifeIndex(final int id, final long start, final long timestamp, final String title,
                     final int indexId, final String description, final String url, final int version) {
        this.id = id;
        this.start = start;
        this.timestamp = timestamp;
        this.title = title;
        this.description = description;
        this.url = url;
        this.version = version;
        // indexId survives only inside this key; e.g. id 3, indexId 7 and timestamp 1500999 give
        // "LifeIndex-3-7-1500", since 1500999 / 1000 is 1500.
        this.key = "LifeIndex-" + id + "-" + indexId + "-" + timestamp / 1000L;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final LifeIndex that = (LifeIndex) o;
        // title, url, description and version play no part in equality, matching hashCode, which
        // hashes the same three fields.
        return id == that.id && start == that.start && key.equals(that.key);
    }

    @Override
    public final boolean isExpired() {
        // 86400000 ms is 24 hours, so the entry counts as expired once the clock passes timestamp
        // plus one day.
        return System.currentTimeMillis() > timestamp + 86400000L;
    }

    @Override
    public final long getStart() {
        return start;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, start, key);
    }
}
