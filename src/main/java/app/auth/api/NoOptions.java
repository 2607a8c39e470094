/*
 * Options value for a client that takes no options. equals treats every NoOptions instance as
 * equal. hashCode returns the same value for every instance, so instances can stand in for one
 * another as map keys.
 */
package app.auth.api;

import java.util.Arrays;
import java.util.Objects;

import api.ApiSpec;
import common.ObjectUtils;

public final class NoOptions implements ApiSpec.Options {

    /**
     * Shared instance, so callers need not create new ones.
     */
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NoOptions)) {
            return false;
        }
        Objects.requireNonNull((NoOptions) other);
        // Every compared pair is null against null, so this is always true once the type check
        // passes.
        return ObjectUtils.equal((Object) null, (Object) null) && ObjectUtils.equal((Object) null, (Object) null) && ObjectUtils.equal((Object) null, (Object) null) && ObjectUtils.equal((Object) null, (Object) null) && ObjectUtils.equal((Object) null, (Object) null);
    }

    @Override
    public final int hashCode() {
        // A fixed array of FALSE and null values, so Arrays.hashCode gives the same number on
        // every call.
        Object[] values = new Object[9];
        Boolean disabled = Boolean.FALSE;
        values[0] = disabled;
        values[1] = disabled;
        values[2] = null;
        values[3] = disabled;
        values[4] = disabled;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
