package format;

import java.util.Locale;

/** Whole numbers as text in the device's digits, with a unit or label after them. */
public final class LocalizedNumbers {

    private LocalizedNumbers() {
    }

    /** The number in the default locale's digits, then the suffix: (25, "%") gives "25%". */
    public static String withSuffix(int value, String suffix) {
        return String.format(Locale.getDefault(), "%d", value) + suffix;
    }

    /** A builder that starts with the two texts, for more to be appended. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
