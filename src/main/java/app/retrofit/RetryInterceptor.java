package app.retrofit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {
    public int retryCount = 0;

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Counted per call, so concurrent calls do not share the count.
        int count = 0;
        Response proceed = chain.proceed(request);
        Log.i("Retry", new StringBuilder("num:").append(count).toString());
        // Retries an unsuccessful response up to three times.
        while (!proceed.isSuccessful() && count < 3) {
            int i = count + 1;
            count = i;
            Log.i("Retry", new StringBuilder("num:").append(i).toString());
            proceed.close();
            proceed = chain.proceed(request);
        }
        return proceed;
    }
}
