package forecast.weather.data;

/**
 * Joins the given parts into a StringBuilder that callers go on appending to.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
