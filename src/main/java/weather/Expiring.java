/*
 * Contract for items that report whether they have expired and carry a long timestamp.
 */
package weather;

public interface Expiring {

    boolean isExpired();

    long getTimestamp();
}
