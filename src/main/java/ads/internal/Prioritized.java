/*
 * Comparable items that expose a source type, a numeric level and an enabled flag.
 */
package ads.internal;

public interface Prioritized extends Comparable {
  SourceType getSource();
  int getLevel();
  boolean isEnabled();
}
