package supplier;

/**
 * Holds the clock that ForecastUtils.get() reads; whoever supplies the clock sets instance.
 */
public final class ClockHolder {
    public static Clock instance;
}
