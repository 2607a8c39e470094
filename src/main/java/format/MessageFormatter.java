package format;

/** Texts joined from parts, for messages and format patterns. */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** The three parts as text, one after another: ("Banner ", "id", " not exit") gives "Banner id not exit". */
    public static String format(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
