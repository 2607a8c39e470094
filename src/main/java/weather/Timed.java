/*
 * Contract for items that expose a start time as a long.
 */
package weather;

public interface Timed {
    long getStart();
}
