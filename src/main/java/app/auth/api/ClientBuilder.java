/*
 * Client builder for the auth API. It extends the spec's abstract client builder and receives the
 * context, looper, client settings, options and connection callbacks for a new client.
 */
package app.auth.api;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ApiSpec;
import common.ClientSettings;

public final class ClientBuilder extends ApiSpec.AbstractClientBuilder {

    @Override
    public final ApiSpec.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ApiClient.ConnectionCallbacks callbacks, ApiClient.ConnectionFailedListener failedListener) {
        UnusedOptions unusedOptions = (UnusedOptions) options;
        throw null;
    }
}
