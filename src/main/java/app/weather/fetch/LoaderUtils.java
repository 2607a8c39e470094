/*
 * Small string helpers for cache paths and names, plus checks and display names for a task state
 * coded as 1 to 4.
 */
package app.weather.fetch;

public final class LoaderUtils {

    public static String appendTimestamp(String base, long timeMillis) {
        return base + timeMillis;
    }

    /**
     * Appends to the given builder and returns its whole content, so a reused builder would put
     * earlier text in front of the path. Callers pass a fresh one.
     */
    public static String buildCachePath(String cityKey, String source, StringBuilder builder, String fileSuffix) {
        String baseDir = WeatherCacheUtil.cityCachePath(cityKey, source);
        builder.append(baseDir).append(fileSuffix);
        return builder.toString();
    }

    public static String appendIndexAndText(StringBuilder builder, int index, String text) {
        builder.append(index);
        return builder.append(text).toString();
    }

    public static StringBuilder charBuilder(char c) {
        return new StringBuilder().append(c);
    }

    public static void appendClassName(Class<?> clazz, StringBuilder builder, String suffix) {
        String className = clazz.getName();
        builder.append(className).append(suffix);
    }

    /**
     * Any value outside 1 to 4 throws NullPointerException rather than returning false. stateName
     * is the only state helper here that accepts such values; it returns the string "null".
     */
    public static boolean isQueuingOrRunning(int state) {
        switch (state) {
            case 2:  // QUEUING
            case 4:  // RUNNING
                return true;
            case 1:  // IDLE
            case 3:  // QUEUED
                return false;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Differs from isQueuingOrRunning only for states 2 and 3: here 3 counts and 2 does not.
     */
    public static boolean isQueuedOrRunning(int state) {
        switch (state) {
            case 3:  // QUEUED
            case 4:  // RUNNING
                return true;
            case 1:  // IDLE
            case 2:  // QUEUING
                return false;
            default:
                throw new NullPointerException();
        }
    }

    public static String stateName(int state) {
        switch (state) {
            case 1:  // IDLE
                return "IDLE";
            case 2:  // QUEUING
                return "QUEUING";
            case 3:  // QUEUED
                return "QUEUED";
            case 4:  // RUNNING
                return "RUNNING";
            default:
                return "null";
        }
    }
}
