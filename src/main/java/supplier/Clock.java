package supplier;

/**
 * A clock handed out through ClockHolder.
 */
public interface Clock {
}
