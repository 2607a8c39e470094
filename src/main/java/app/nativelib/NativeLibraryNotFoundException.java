/*
 * Unchecked exception whose message names the missing library, the paths searched and the
 * libraries actually found.
 */
package app.nativelib;


import java.util.Arrays;

public final class NativeLibraryNotFoundException extends RuntimeException {
    public NativeLibraryNotFoundException(String name, String[] lookedFor, String[] found) {
        super(new StringBuilder("Could not find '").append(name).append("'. Looked for: ").append(Arrays.toString(lookedFor)).append(", but only found: ").append(Arrays.toString(found)).append(".").toString());
    }
}
