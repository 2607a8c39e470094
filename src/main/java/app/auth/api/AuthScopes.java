package app.auth.api;

import com.google.android.gms.common.api.Scope;

public final class AuthScopes {

    /**
     * Shared API key and builder, created once when the class loads.
     */
    public static final AuthApiKey API = new AuthApiKey();
    public static final ClientBuilder CLIENT_BUILDER = new ClientBuilder();

    // The scopes are created but not stored.
    static {
        new Scope("profile");
        new Scope("email");
    }
}
