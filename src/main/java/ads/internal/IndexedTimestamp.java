/*
 * Immutable pairing of an int index with a long timestamp.
 */
package ads.internal;

public final class IndexedTimestamp {

  public final int index;
  public final long timeUs;

  public IndexedTimestamp(int index, long timeUs) {
    this.index = index;
    this.timeUs = timeUs;
  }
}
