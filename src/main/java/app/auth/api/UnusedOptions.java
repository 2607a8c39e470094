/*
 * Options type that ClientBuilder casts its options argument to; it declares no fields.
 */
package app.auth.api;

import api.ApiSpec;

public final class UnusedOptions implements ApiSpec.Options {

    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
