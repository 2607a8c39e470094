/*
 * Builds and caches the single ApiService. A static block prepares one shared RestClient.Builder
 * with an OkHttpClient and a call adapter factory that wraps a converter factory running a
 * RequestInterceptor. getApiService returns the cached service if one is set. Otherwise it takes a
 * lock and checks again so only one caller builds it, picks a debug or production base URL, and
 * publishes the result through the volatile field.
 */
package api;

import android.app.Application;
import android.content.Context;

import com.fenvaro.promotion.statistics.api.ApiService;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import calladapter.CallAdapterFactory;

import config.DebugConfig;

import converter.ConverterFactory;

import interceptor.RequestInterceptor;

import okhttp3.OkHttpClient;

import rest.RestClient;

import util.ContextUtils;

public final class ApiProvider {
    public static final ApiProvider INSTANCE = new ApiProvider();

    public static final RestClient.Builder retrofitBuilder;

    public static volatile ApiService apiService;

    static {
        // The call, read and connect limits are all 5 seconds, so a stalled request fails instead
        // of hanging.
        OkHttpClient client = new OkHttpClient.Builder()
                .callTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();
        ConverterFactory.Builder converterBuilder = new ConverterFactory.Builder();
        converterBuilder.interceptors.add(new RequestInterceptor());
        ConverterFactory converterFactory = new ConverterFactory(converterBuilder);
        RestClient.Builder builder = new RestClient.Builder();
        Objects.requireNonNull(client, "client == null");
        builder.client = client;
        builder.callAdapterFactories.add(new CallAdapterFactory(converterFactory));
        retrofitBuilder = builder;
    }

    public final ApiService getApiService(Context context) {
        ApiService apiService = ApiProvider.apiService;
        if (apiService != null) {
            return apiService;
        }
        ApiService apiService2;
        synchronized (this) {
            apiService2 = ApiProvider.apiService;
            if (apiService2 == null) {
                final RestClient.Builder builder = retrofitBuilder;
                final Application application = ContextUtils.getApplication(context);
                boolean debug = true;
                // Debug applies only when the application exists, implements DebugConfig and
                // reports isDebug(); anything else uses the production URL.
                if (application == null || !(application instanceof DebugConfig) || !((DebugConfig) application).isDebug()) {
                    debug = false;
                }
                // Later calls return the cached service, so the first context to arrive fixes the
                // base URL.
                builder.baseUrl(debug ? "https://files.appvendor.example/" : "https://pro.appvendor.example/");
                apiService2 = builder.build().create(ApiService.class);
                ApiProvider.apiService = apiService2;
            }
        }
        return apiService2;
    }
}
