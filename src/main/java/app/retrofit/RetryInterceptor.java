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
        // Reset per call, since the counter lives on the interceptor instance.
        this.retryCount = 0;
        Response proceed = chain.proceed(request);
        Log.i("Retry", new StringBuilder("num:").append(this.retryCount).toString());
        // Retries an unsuccessful response up to three times.
        while (!proceed.isSuccessful() && this.retryCount < 3) {
            int i = this.retryCount + 1;
            this.retryCount = i;
            Log.i("Retry", new StringBuilder("num:").append(i).toString());
            proceed = chain.proceed(request);
        }
        return proceed;
    }
}
