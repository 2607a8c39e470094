package app.mainscreen;

import androidx.lifecycle.r;

public final class IntegerStateHolder {

    /**
     * Static, so every caller shares this one instance for the process.
     */
    public static final r<Integer> integerState = new r<>();

}
