package util;

/** Small text helpers. */
public final class Helper {

    private Helper() {
    }

    /** prefix followed by index, e.g. "unknown:" and 7 give "unknown:7". */
    public static String concatWithIndex(String prefix, int index) {
        return prefix + index;
    }
}
