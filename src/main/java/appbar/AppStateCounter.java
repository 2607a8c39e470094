package appbar;

/**
 * A count of the app's state and the threshold it is compared with; the launcher reads both when
 * the main screen is already open.
 */
public final class AppStateCounter {
    public static int current;
    public static int threshold;
}
