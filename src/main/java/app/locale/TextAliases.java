/*
 * Swaps known text strings for registered replacements through a static lookup table filled at
 * class load, while unknown text and null pass through unchanged.
 */
package app.locale;

import java.util.HashMap;

public final class TextAliases {

    public static final HashMap<String, String> aliases = new HashMap<>();

    static {
        aliases.put("近くで所により雨", "所により雨");
    }

    public static String resolveAlias(final String text) {
        if (text == null) return null;
        final String mapping = aliases.get(text);
        return mapping != null ? mapping : text;
    }

}
