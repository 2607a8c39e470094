/*
 * Marker client type for the scoped auth API, adding nothing to ApiSpec.Client.
 */
package app.auth.api;

import api.ApiSpec;

public interface ScopedAuthApi extends ApiSpec.Client {}
