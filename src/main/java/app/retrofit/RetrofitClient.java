/*
 * Builds the Retrofit instance for the air-quality API. Each construction replaces the static
 * retrofit field with a new instance. That instance uses a lazily built OkHttp client with
 * logging, retry and a network interceptor, plus a Gson converter and an RxJava3 call adapter. If
 * building throws, the exception is printed and retrofit keeps its previous value, which is null
 * on the first run.
 */
package app.retrofit;

import fenvaro.lib.weather.weather_data_api.ApiHttp;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class RetrofitClient {
    /**
     * Static, so it is shared across instances; each new RetrofitClient overwrites it.
     */
    public static Retrofit retrofit = null;
    public static final Object lock = new Object();
    public OkHttpClient client = null;

    public RetrofitClient() {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Relative endpoint paths are resolved against this base URL, which ends in a slash.
            // The system property weather.stub.url, when set, points it at the stand-in server.
            builder.baseUrl(ApiHttp.base("https://api.waqi.info") + "/");
            OkHttpClient buildClient = buildClient();
            builder.client(buildClient);
            Gson gson = new Gson();
            GsonConverterFactory gsonConverterFactory = new GsonConverterFactory(gson);
            builder.addConverterFactory(gsonConverterFactory);
            RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
            builder.addCallAdapterFactory(callAdapterFactory);
            retrofit = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created at most once per RetrofitClient, and later calls return the same client.
     */
    public final OkHttpClient buildClient() {
        if (this.client == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new RetrofitLogger());
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order added, so logging wraps retry and sees the
            // final response. The network interceptor runs once for each network attempt, retries
            // included.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).addInterceptor(new RetryInterceptor()).addNetworkInterceptor(new NetworkErrorInterceptor());
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Connect, read and write each time out after 6 seconds.
            this.client = builder.connectTimeout(6L, timeUnit).readTimeout(6L, timeUnit).writeTimeout(6L, timeUnit).build();
        }
        return this.client;
    }
}
