package app.nativelib;

import androidx.activity.i_2;

import java.util.Arrays;

public final class NativeLibraryNotFoundException extends RuntimeException {
    /**
     * The message names the library, what was looked for and what was found.
     */
    public NativeLibraryNotFoundException(String name, String[] lookedFor, String[] found) {
        super(i_2.g(androidx.activity.result.c_2.c("Could not find '", name, "'. Looked for: ").append(Arrays.toString(lookedFor)).append(", but only found: "), Arrays.toString(found), "."));
    }
}
