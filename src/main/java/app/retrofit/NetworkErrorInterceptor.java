/*
 * Concrete network interceptor with all behavior inherited unchanged.
 */
package app.retrofit;

public final class NetworkErrorInterceptor extends HandleErrorInterceptor {
}
