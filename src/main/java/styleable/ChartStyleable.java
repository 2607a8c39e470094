package styleable;

/**
 * The attributes line charts read from their layout: none of their own.
 */
public final class ChartStyleable {
    public static final int[] chartAttrs = new int[0];
}
