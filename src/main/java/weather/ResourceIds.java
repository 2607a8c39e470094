package weather;

/**
 * String resource ids that the app hands to the weather module at start (see
 * weather2.ThemeColorIds).
 */
public final class ResourceIds {
    public static int textRes0;
    public static int textRes1;
    public static int textRes2;
    public static int textRes3;
    public static int textRes4;
    public static int textRes5;
    public static int textRes6;
    public static int textRes7;
    public static int textRes8;
    public static int textRes9;
    public static int textRes10;
    public static int textRes11;
    public static int textRes12;
    public static int textRes13;
}
