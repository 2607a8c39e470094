package forecast.weather.data;

/** Starts a text from several parts, to be appended to further. */
public final class StringConcat {

    private StringConcat() {
    }

    /** A StringBuilder holding the parts one after another, each as String.valueOf gives it. */
    public static StringBuilder concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }
}
